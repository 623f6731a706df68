package com.gallarel.gallarel.db.dao;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.gallarel.gallarel.db.model.SalonInfo;

import java.util.List;

/**
 * <Br>Description : SalonInfo Dao
 */

public class SalonInfoDao {

    /**
     * SalonCodeで取得
     */
    public SalonInfo select(String salonCode) {
        // This ignores isTemp. If a salon has both a temporary and a regular row, querySingle
        // returns only one of them, and null when none exists.
        return new Select()
                .from(SalonInfo.class)
                .where(Condition.column("salonCode").eq(salonCode))
                .querySingle();
    }

    /**
     * SalonCodeで取得
     */
    public SalonInfo select(String salonCode, boolean isTemp) {
        // Use this overload to choose the temporary or regular row explicitly.
        return new Select()
                .from(SalonInfo.class)
                .where(Condition.column("salonCode").eq(salonCode))
                .and(Condition.column("isTemp").eq(isTemp))
                .querySingle();
    }

    /**
     * 全件取得 (臨時店舗含まず)
     */
    public List<SalonInfo> selectAll() {
        // None of these queries read UserSalonSetting, so they cover all salons.
        return new Select()
                .from(SalonInfo.class)
                .where(Condition.column("isTemp").eq(false))
                .queryList();
    }

    /**
     * The counterpart of selectAll: it returns only the temporary salons.
     */
    public List<SalonInfo> selectAllByTemp() {
        return new Select()
                .from(SalonInfo.class)
                .where(Condition.column("isTemp").eq(true))
                .queryList();
    }

    public void insert(SalonInfo salonInfo) {
        salonInfo.insert();
    }

    public void update(SalonInfo salonInfo) {
        salonInfo.update();
    }

    public void delete(SalonInfo salonInfo) {
        salonInfo.delete();
    }
}
