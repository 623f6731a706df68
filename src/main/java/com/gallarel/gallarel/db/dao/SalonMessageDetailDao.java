package com.gallarel.gallarel.db.dao;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.gallarel.gallarel.db.model.SalonMessageDetail;

import java.util.List;

/**
 * <Br>Description : SalonMessageDetail Dao
 */

public class SalonMessageDetailDao {

    /**
     * The salon code comes from the caller rather than UserSalonSetting. Rows come back in
     * ascending seqId order.
     */
    public List<SalonMessageDetail> select(String salonCode) {
        return new Select()
                .from(SalonMessageDetail.class)
                .where(Condition.column("salonCode").eq(salonCode))
                .orderBy(true, "seqId")
                .queryList();
    }

    public void insert(SalonMessageDetail salonMessageDetail) {
        salonMessageDetail.insert();
    }

    /**
     * Inserted one at a time in list order; an empty list writes nothing.
     */
    public void insert(List<SalonMessageDetail> salonMessageDetails) {
        for(SalonMessageDetail salonMessageDetail : salonMessageDetails) {
            salonMessageDetail.insert();
        }
    }

    public void delete(SalonMessageDetail salonMessageDetail) {
        salonMessageDetail.delete();
    }

    /**
     * Deleted one at a time; an empty list does nothing.
     */
    public void delete(List<SalonMessageDetail> salonMessageDetails) {
        for(SalonMessageDetail salonMessageDetail : salonMessageDetails) {
            delete(salonMessageDetail);
        }
    }
}
