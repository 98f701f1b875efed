/*
 * Shared helpers for the Robolectric tests. One BackendStub per JVM is created lazily and
 * re-applied as proxy on every start. Every wait idles the main looper before checking, so results
 * posted to the main thread are seen. logIn and register drive the real login and register
 * screens: they type into fields, click, and read the stored user from the app's database and the
 * sent code from the stub.
 */
package com.zenleto.dobogi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.EditText;

import com.zenleto.androiddeveloper.dobogiplayer.R;
import com.zenleto.dobogi.activities.LoginActivity;
import com.zenleto.dobogi.activities.RegisterActivity;
import com.zenleto.dobogi.beans.UserInfoBean;
import com.zenleto.dobogi.utils.MyDbUtils;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.xutils.DbManager;
import org.xutils.x;

import dobogi.backend.BackendStub;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Starts the backend stand-in once and points the app's network at it; waits for the app's
 * background work to reach the screen.
 */
public final class TestBackend {
    /**
     * Created once and reused by every later start, so data the stub holds carries over between
     * tests in the same JVM.
     */
    private static BackendStub stub;

    public static synchronized BackendStub start() throws Exception {
        if (stub == null) {
            stub = new BackendStub(0);
        }
        // Runs on every start, not just the first. A test that redirected the network, such as by
        // changing http.proxyPort, is undone by the next start.
        stub.useAsProxy();
        return stub;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is wall-clock time. A condition that already holds returns after one idle
        // with no sleep.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the screen never reached the expected state");
            }
            // The short pause lets background threads make progress between idles.
            Thread.sleep(20);
        }
    }

    /** Waits until the background tasks started so far have handed their results to the screen. */
    public static void waitForTasks() throws Exception {
        // The one-element array lets the anonymous task set a flag the lambda can read. execute()
        // queues this empty task on AsyncTask's serial executor behind tasks already queued, so
        // its onPostExecute comes after theirs.
        boolean[] done = {false};
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... nothing) {
                return null;
            }

            @Override
            protected void onPostExecute(Void nothing) {
                done[0] = true;
            }
        }.execute();
        waitFor(() -> done[0]);
    }

    /** The live threads of this class's inner classes, such as a player's polling thread, less those given. */
    public static Set<Thread> threadsOf(Class<?> owner, Set<Thread> but) {
        Set<Thread> threads = new HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // A nested class's binary name is owner$..., so only threads whose class is a nested
            // class of owner match; plain Thread instances never do.
            if (thread.isAlive() && thread.getClass().getName().startsWith(owner.getName() + "$")) {
                threads.add(thread);
            }
        }
        // Removing a snapshot taken earlier leaves only threads started since, which lets a test
        // count new ones.
        threads.removeAll(but);
        return threads;
    }

    /** Waits for a toast with this text. */
    public static void waitForToast(String text) throws Exception {
        // Only the latest toast is compared, and a matching toast still on top from an earlier
        // step ends the wait at once.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static MyDbUtils db() {
        // Same database name and version on every call, so each call reaches the same store.
        return new MyDbUtils(x.getDb(new DbManager.DaoConfig().setDbName("dobogi").setDbVersion(1).setAllowTransaction(true)));
    }

    /** Logs in through the login screen; the seeded user unless told otherwise. */
    public static UserInfoBean logIn(String phone, String password) throws Exception {
        start();
        // Clearing stored users first makes the single row read below belong to this login.
        db().clearUserInfoBean();
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.et_phone_login, phone);
        type(login, R.id.et_pwd_login, password);
        login.findViewById(R.id.btn_login).performClick();
        // A successful login finishes the screen. A refused one never does, so the wait fails
        // after ten seconds.
        waitFor(login::isFinishing);
        List<UserInfoBean> users = db().queryUserInfoBean();
        // With no stored user, get(0) throws IndexOutOfBoundsException.
        return users.get(0);
    }

    /** Registers through the register screen with the code the stand-in sent. */
    public static void register(String phone, String password, String inviteCode) throws Exception {
        RegisterActivity register = open(RegisterActivity.class, null);
        type(register, R.id.et_phunenum_register, phone);
        register.findViewById(R.id.btn_getchechcode_register).performClick();
        // The code-sent toast is awaited before the code is read, so lastCode has something to
        // return for this phone.
        waitForToast("获取成功，请耐心等待");
        // start() here only returns the shared stub and re-applies it as proxy.
        type(register, R.id.et_ic_register, start().lastCode(phone));
        type(register, R.id.et_pwd_register, password);
        type(register, R.id.et_invitecode_register, inviteCode);
        register.findViewById(R.id.btn_regist_register).performClick();
        waitForToast("注册成功");
    }

    public static UserInfoBean logIn() throws Exception {
        return logIn("13800000001", "123456");
    }

    private TestBackend() {
    }
}
