package com.gallarel.gallarel.db.dao;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.gallarel.gallarel.db.enums.KindEnum;
import com.gallarel.gallarel.db.model.UnreadCount;
import com.gallarel.gallarel.db.model.UserSalonSetting;

/**
 * <Br>Description : UnreadCount Dao
 */

public class UnreadCountDao {

    public UnreadCount selectByMessage() {
        return select(KindEnum.MESSAGE.getKind());
    }

    public UnreadCount selectByReserve() {
        return select(KindEnum.RESERVE.getKind());
    }

    /**
     * Get-or-create for the current salon and kind. A missing row is stored with a count of zero
     * and returned, so the result is never null. Requires a stored UserSalonSetting row.
     */
    private UnreadCount select(int kind) {
        UserSalonSettingDao userSalonSettingDao = new UserSalonSettingDao();
        UserSalonSetting userSalonSetting = userSalonSettingDao.select();
        UnreadCount model = new Select()
                .from(UnreadCount.class)
                .where(Condition.column("salonCode").eq(userSalonSetting.salonCode))
                .and(Condition.column("kind").eq(kind))
                .querySingle();
        if (model == null) {
            model = new UnreadCount();
            model.salonCode = userSalonSetting.salonCode;
            model.kind = kind;
            model.unreadCount = 0L;
            insert(model);
        }
        return model;
    }

    public void insert(UnreadCount model) {
        model.insert();
    }

    public void update(UnreadCount model) {
        model.update();
    }
}
