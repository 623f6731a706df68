// Stand-in for the DBFlow runtime (not served by any registry): only what this app calls.
package com.raizlabs.android.dbflow.converter;

/**
 * Stores a Boolean as 1 or 0 (INTEGER column).
 */
public class BooleanConverter extends TypeConverter<Integer, Boolean> {

    @Override
    public Integer getDBValue(Boolean model) {
        return model == null ? null : (model ? 1 : 0);
    }

    @Override
    public Boolean getModelValue(Integer data) {
        return data == null ? null : data != 0;
    }
}
