/*
 * Checks that UnreadCountDao creates one unread-count row per salon and kind when it is first
 * read, and that an update to that row is stored. The DAO keys rows by the salon code of the
 * stored UserSalonSetting, so that setting is inserted first. The table is confirmed empty before
 * selectByMessage creates the first row.
 */
package com.gallarel.gallarel.db.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.gallarel.gallarel.db.enums.KindEnum;
import com.gallarel.gallarel.db.model.UnreadCount;
import com.gallarel.gallarel.db.model.UserSalonSetting;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnreadCountDaoTest {

    @Test
    public void getOrCreateStoresRowPerSalonAndKind() {
        UserSalonSetting setting = new UserSalonSetting();
        setting.salonCode = "S001";
        setting.insertDate = new Date();
        new UserSalonSettingDao().insert(setting);
        assertNull(new Select().from(UnreadCount.class).querySingle());

        UnreadCountDao dao = new UnreadCountDao();
        UnreadCount created = dao.selectByMessage();
        created.unreadCount = 3L;
        dao.update(created);

        assertEquals(Long.valueOf(3L), dao.selectByMessage().unreadCount);
        // The reserve kind gets its own row, created at zero, so the message row's 3 does not
        // spill into it.
        assertEquals(Long.valueOf(0L), dao.selectByReserve().unreadCount);
        // The table is queried directly, not through the DAO, to show that the row exists under
        // salon S001 and the MESSAGE kind.
        UnreadCount stored = new Select().from(UnreadCount.class)
                .where(Condition.column("salonCode").eq("S001"))
                .and(Condition.column("kind").eq(KindEnum.MESSAGE.getKind()))
                .querySingle();
        assertEquals(Long.valueOf(3L), stored.unreadCount);
    }
}
