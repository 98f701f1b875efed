/*
 * Drives the account screens against the shared backend stub under Robolectric. It covers the mine
 * tab before and after login, a refused login, registering with a sent code, and resetting the
 * password by phone or by email. Each test starts logged out. Tests that change the seeded user's
 * password set it back to 123456 through the change screen, so logIn() keeps working for every
 * later test.
 */
package com.zenleto.dobogi.activities;

import static com.zenleto.dobogi.TestBackend.open;
import static com.zenleto.dobogi.TestBackend.type;
import static com.zenleto.dobogi.TestBackend.waitFor;
import static com.zenleto.dobogi.TestBackend.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.webkit.WebView;

import com.zenleto.androiddeveloper.dobogiplayer.R;
import com.zenleto.dobogi.TestBackend;
import com.zenleto.dobogi.beans.RecordOfPlay;
import com.zenleto.dobogi.beans.UserInfoBean;
import com.zenleto.dobogi.commenvalue.UserInfo;
import com.zenleto.dobogi.commenvalue.Values;

import dobogi.backend.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * The shared stub, read for the verification codes it sent.
     */
    private BackendStub backend;

    @Before
    public void loggedOut() throws Exception {
        // start() also re-applies the stub as proxy, in case an earlier test pointed the network
        // elsewhere.
        backend = TestBackend.start();
        // Removing the stored user makes every test begin logged out.
        TestBackend.db().clearUserInfoBean();
    }

    private MainActivity mine() {
        // A fresh MainActivity each call, so the mine page reflects the login state at that
        // moment.
        MainActivity main = open(MainActivity.class, null);
        ((android.widget.RadioGroup) main.findViewById(R.id.rg_main)).check(R.id.rb_mine_main);
        // Idling lets the tab switch and the work it posts finish before the caller reads views.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void minePageOpensLoginThenShowsTheUserAndHisLists() throws Exception {
        MainActivity main = mine();
        // Logged out, the name field shows the login prompt and the user row leads to
        // LoginActivity.
        assertEquals("点击登录", ((TextView) main.findViewById(R.id.tv_name_mine)).getText().toString());
        main.findViewById(R.id.ll_user_mine).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        UserInfoBean user = TestBackend.logIn();
        // deleteall empties the play history, so the one record added next is the only row.
        TestBackend.db().deleteall();
        // A fixed epoch-millisecond value. The expected row text formats it with the same pattern
        // in the JVM's default zone, so the check holds in any zone.
        long opened = 1700000000000L;
        TestBackend.db().add(new RecordOfPlay(opened, 1, "k1", "星之恋", "http://pic.media.example/cover_k1"));
        main = mine();
        // After login the name comes from the seeded user's profile as the stub returns it.
        assertEquals("追剧达人", ((TextView) main.findViewById(R.id.tv_name_mine)).getText().toString());
        ListView history = (ListView) main.findViewById(R.id.lv_jilu_mine);
        assertEquals(1, history.getAdapter().getCount());
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(opened), ((TextView) history.getAdapter()
                .getView(0, null, history).findViewById(R.id.time_jilu_item)).getText().toString());
        // Clicking row 0 opens KoreanDetail with the record's id and name as extras.
        history.performItemClick(null, 0, 0);
        Intent show = shadowOf(main).getNextStartedActivity();
        assertEquals(KoreanDetail.class.getName(), show.getComponent().getClassName());
        assertEquals("k1", show.getStringExtra("id"));
        assertEquals("星之恋", show.getStringExtra("name"));
        final ListView collections = (ListView) main.findViewById(R.id.lv_shoucang_mine);
        // The collections list fills from a background request, so its adapter is awaited, not
        // read at once.
        waitFor(() -> collections.getAdapter() != null);
        // Logged in, the same user row now opens Editmine instead of the login screen.
        main.findViewById(R.id.ll_user_mine).performClick();
        assertEquals(Editmine.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Each of these rows must start some activity, but which one is not checked.
        for (int id : new int[]{R.id.rl_inte_mine, R.id.rl_receive_mine, R.id.rl_setting_mine}) {
            main.findViewById(id).performClick();
            assertTrue(shadowOf(main).getNextStartedActivity() != null);
        }
        // Login stores the openid in two places: the static UserInfo field and the userinfo shared
        // preferences.
        assertEquals(user.getOpenid(), UserInfo.openid);
        assertEquals(user.getOpenid(), RuntimeEnvironment.getApplication()
                .getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("openid", null));
    }

    @Test
    public void loginRefusesAWrongPassword() throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.et_phone_login, "13800000001");
        type(login, R.id.et_pwd_login, "wrong");
        login.findViewById(R.id.btn_login).performClick();
        waitForToast("手机号或密码错误");
        // A refused login must leave no stored user.
        assertTrue(TestBackend.db().queryUserInfoBean().isEmpty());
    }

    @Test
    public void registerWithTheCodeThenLogIn() throws Exception {
        RegisterActivity register = open(RegisterActivity.class, null);
        // A short number draws the wrong-number toast, and the seeded number draws the
        // account-exists toast.
        type(register, R.id.et_phunenum_register, "1380000");
        register.findViewById(R.id.btn_getchechcode_register).performClick();
        waitForToast("您输入的手机号有误");
        type(register, R.id.et_phunenum_register, "13800000001");
        register.findViewById(R.id.btn_getchechcode_register).performClick();
        waitForToast("账户已存在");

        // A fresh number with an empty invite code registers through the helper. Logging in with
        // it then shows the stub keeps the new account and password.
        TestBackend.register("13911112222", "secret1", "");
        assertEquals("13911112222", TestBackend.logIn("13911112222", "secret1").getPhone());

        // The agreement link's intent is replayed into AgreementActivity, whose WebView must load
        // Values.AGREEMENT.
        register.findViewById(R.id.tv_agreement_regist).performClick();
        Intent agreement = shadowOf(register).getNextStartedActivity();
        AgreementActivity page = open(AgreementActivity.class, agreement);
        assertEquals(Values.AGREEMENT, shadowOf((WebView) page.findViewById(R.id.wv_copyright)).getLastLoadedUrl());
    }

    @Test
    public void newPasswordByPhoneLogsIn() throws Exception {
        FindpwdByphone find = open(FindpwdByphone.class, null);
        type(find, R.id.et_phone_findbyphone, "13800000001");
        find.findViewById(R.id.btn_getchechcode_findbyphone).performClick();
        waitForToast("获取成功，请耐心等待");
        // The typed code is the one the stub recorded for this phone when the code was requested.
        type(find, R.id.et_ic_findbyphone, backend.lastCode("13800000001"));
        find.findViewById(R.id.btn_next_findbyphone).performClick();
        // peek leaves the intent queued, so getNextStartedActivity can pass it on to
        // ChangepwdByphone.
        waitFor(() -> shadowOf(find).peekNextStartedActivity() != null);
        ChangepwdByphone change = open(ChangepwdByphone.class, shadowOf(find).getNextStartedActivity());
        type(change, R.id.et_pwd_changebyphone, "newpass1");
        type(change, R.id.et_pwd2_changebyphone, "newpass1");
        change.findViewById(R.id.btn_commit_changebyphone).performClick();
        waitForToast("修改成功");
        // Logging in with the new password shows the stub stored it.
        assertEquals("13800000001", TestBackend.logIn("13800000001", "newpass1").getPhone());
        // Restores 123456, so later tests can log in.
        restoreSeededPassword("newpass1");
    }

    @Test
    public void newPasswordByEmailLogsIn() throws Exception {
        FindByemail find = open(FindByemail.class, null);
        type(find, R.id.et_email_findbyemail, "fan@mail.example");
        find.findViewById(R.id.btn_next_findbyemail).performClick();
        waitFor(() -> shadowOf(find).peekNextStartedActivity() != null);
        CheckpwdByemail check = open(CheckpwdByemail.class, shadowOf(find).getNextStartedActivity());
        // The stub records codes sent to an email address the same way as those sent to a phone.
        type(check, R.id.et_code_changebyemail, backend.lastCode("fan@mail.example"));
        check.findViewById(R.id.btn_next_changebyemail).performClick();
        waitFor(() -> shadowOf(check).peekNextStartedActivity() != null);
        ChangepwdByemail change = open(ChangepwdByemail.class, shadowOf(check).getNextStartedActivity());
        // A quote and an & in the password check that it reaches the stub unchanged through form
        // encoding.
        type(change, R.id.et_pwd_changebyemail, "mail'pass&1");
        type(change, R.id.et_pwd2_changebyemail, "mail'pass&1");
        change.findViewById(R.id.btn_commit_changebyemail).performClick();
        waitForToast("修改成功");
        assertEquals("13800000001", TestBackend.logIn("13800000001", "mail'pass&1").getPhone());
        restoreSeededPassword("mail'pass&1");
    }

    /** The seeded user's password goes back to 123456 through the app's own change screen. */
    private void restoreSeededPassword(String current) throws Exception {
        Changepwd change = open(Changepwd.class, null);
        // The empty form is refused with the fill-in toast before any field is typed.
        change.findViewById(R.id.btn_commit_changebyoldpwd).performClick();
        waitForToast("请先填写信息");
        type(change, R.id.et_pwd_changebyoldpwd, current);
        type(change, R.id.et_newpwd_changebyoldpwd, "123456");
        type(change, R.id.et_newpwd2_changebyoldpwd, "123456");
        change.findViewById(R.id.btn_commit_changebyoldpwd).performClick();
        waitForToast("修改密码成功");
        // logIn() uses 123456, so a successful login confirms the restore.
        assertEquals("13800000001", TestBackend.logIn().getPhone());
    }
}
