package com.gallarel.gallarel;

import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Looper;

import com.gallarel.gallarel.db.dao.SalonInfoDao;
import com.gallarel.gallarel.db.dao.UserInfoDao;
import com.gallarel.gallarel.db.dao.UserSalonSettingDao;
import com.gallarel.gallarel.db.model.SalonInfo;
import com.gallarel.gallarel.db.model.UserInfo;
import com.gallarel.gallarel.db.model.UserSalonSetting;
import com.gallarel.webapi.WebApiServer;

import java.lang.reflect.Proxy;
import java.util.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.function.Function;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Steps the tests share: the Web API stand-in, waiting on the paused main looper, and a customer
 * registered as registration leaves it.
 */
public final class TestSupport {

    public static final String NAME = "山田 花子";
    public static final String TEL = "090-1234-5678";
    public static final String SALON_NAME = "ギャラレル 渋谷店";
    public static final String ADDRESS = "東京都渋谷区渋谷2-1-1";

    private TestSupport() {
    }

    /** Starts the Web API stand-in, or reloads its data when it already runs. */
    public static void startServer() throws Exception {
        WebApiServer.start();
    }

    /**
     * Idles the main looper, where Volley answers and AsyncTasks report, until the condition holds
     * (at most 20 s).
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 400 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        if (!condition.call()) {
            throw new AssertionError("timed out");
        }
    }

    /**
     * Starts a request by the action while the tasks' queue (AsyncTask's serial executor) is held,
     * leaves the screen (its activity destroyed), then lets the request end: it must show nothing
     * more.
     */
    public static void endsAfterLeaving(ActivityController<?> screen, Runnable action) throws Exception {
        CountDownLatch held = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                held.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });
        action.run();
        Dialog progress = ShadowDialog.getLatestDialog();
        screen.pause().stop().destroy();
        held.countDown();
        waitFor(() -> !progress.isShowing());
        assertSame(progress, ShadowDialog.getLatestDialog());
    }

    /** The Volley dispatcher threads alive: each request queue not stopped keeps five. */
    public static long dispatchers() {
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.isAlive() && t.getClass().getName().startsWith("com.android.volley.")).count();
    }

    /**
     * Runs the task, cancelled before it reports, with a callback of the type, and returns how
     * often the callback heard of the cancel (its methods named cancel...).
     */
    @SafeVarargs
    public static <C, P> int cancels(Class<C> type, Function<C, AsyncTask<P, ?, ?>> task, P... params)
            throws Exception {
        int[] cancels = new int[1];
        AsyncTask<P, ?, ?> running = task.apply(type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> method.getName().startsWith("cancel") ? cancels[0]++ : null)));
        running.execute(params);
        running.cancel(false);
        waitFor(() -> running.getStatus() == AsyncTask.Status.FINISHED);
        return cancels[0];
    }

    /**
     * Registers the customer on the stand-in with salon S001 and stores UserInfo, UserSalonSetting
     * and the salon row as registration does. Returns the customer key.
     */
    public static String register() {
        String salonCode = "S001";
        String key = WebApiServer.addCustomer(NAME, TEL.replace("-", ""), salonCode);
        UserInfo userInfo = new UserInfo();
        userInfo.name = NAME;
        userInfo.phone = TEL;
        userInfo.deviceUniqueKey = key;
        userInfo.insertDate = new Date();
        new UserInfoDao().insert(userInfo);
        UserSalonSetting setting = new UserSalonSetting();
        setting.salonCode = salonCode;
        setting.insertDate = new Date();
        new UserSalonSettingDao().insert(setting);
        SalonInfo salonInfo = new SalonInfo();
        salonInfo.salonCode = salonCode;
        salonInfo.salonName = SALON_NAME;
        salonInfo.address = ADDRESS;
        salonInfo.isTemp = false;
        salonInfo.insertDate = new Date();
        new SalonInfoDao().insert(salonInfo);
        return key;
    }
}
