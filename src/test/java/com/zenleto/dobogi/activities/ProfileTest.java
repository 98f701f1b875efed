/*
 * Robolectric tests of the profile screens with the seeded user logged in: a camera head picture
 * uploaded and stored, name changes, binding a phone and logging in with it, logging out, and
 * settings with their linked pages. Results are checked in three places: the local user row from
 * TestBackend.db(), a fresh TestBackend.logIn, and what the backend serves or records. The bind
 * helper walks BondPhone then BondPhonepwd and is reused to restore the seeded phone.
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

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.zenleto.androiddeveloper.dobogiplayer.R;
import com.zenleto.dobogi.TestBackend;
import com.zenleto.dobogi.commenvalue.UserInfo;
import com.zenleto.dobogi.commenvalue.Values;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Before
    public void loggedIn() throws Exception {
        // Every test starts with the seeded account logged in and its local user row present.
        TestBackend.logIn();
    }

    @Test
    public void newHeadIsUploadedAndShown() throws Exception {
        // External storage is marked mounted and its directory created, so the camera's output
        // file can be written.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Environment.getExternalStorageDirectory().mkdirs();
        Editmine edit = open(Editmine.class, null);
        edit.findViewById(R.id.ll_head_editmine).performClick();
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 of the choice dialog starts the camera; the photo path is read from its
        // EXTRA_OUTPUT.
        choose.getListView().performItemClick(null, 0, 0);
        Intent camera = shadowOf(edit).getNextStartedActivityForResult().intent;
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // The PNG bytes are written where the camera would have saved the photo.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(android.util.Base64.decode(
                    "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR42mPYsO8oVsQwtCQA+bKMwSwiYvUAAAAASUVORK5CYII=", 0));
        }
        // The result carries no data intent, so the screen must read the photo from its own output
        // path.
        shadowOf(edit).receiveResult(camera, Activity.RESULT_OK, null);
        waitForToast("头像上传成功");
        String head = TestBackend.db().queryUserInfoBean().get(0).getProfile_image_url();
        assertTrue(head.startsWith("http://pic.media.example/head"));
        // The downloaded bytes must equal the written file, so the picture reached the backend
        // intact.
        try (java.io.InputStream served = new URL(head).openStream()) {
            assertTrue(java.util.Arrays.equals(java.nio.file.Files.readAllBytes(photo.toPath()), readAll(served)));
        }
        // A fresh log-in returns the same address, so the backend kept the new head.
        assertEquals(TestBackend.logIn().getProfile_image_url(), head);
    }

    /**
     * Reads until read returns -1, in chunks of up to 4096 bytes; the caller closes the stream.
     */
    private static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) != -1; ) {
            out.write(b, 0, n);
        }
        return out.toByteArray();
    }

    @Test
    public void nameChangeIsKeptHereAndThere() throws Exception {
        ChangeName change = open(ChangeName.class, null);
        type(change, R.id.et_newname_changename, "新名字");
        change.findViewById(R.id.tv_commit_changename).performClick();
        waitForToast("修改成功");
        // The new name must be in both the local row and a fresh log-in.
        assertEquals("新名字", TestBackend.db().queryUserInfoBean().get(0).getScreen_name());
        assertEquals("新名字", TestBackend.logIn().getScreen_name());
        type(change, R.id.et_newname_changename, "追剧达人");
        change.findViewById(R.id.tv_commit_changename).performClick();
        // The second change is awaited on the stored name rather than a toast, so the check
        // depends only on this second commit.
        waitFor(() -> "追剧达人".equals(TestBackend.db().queryUserInfoBean().get(0).getScreen_name()));
    }

    /** Binds a phone through BondPhone and BondPhonepwd; returns the password screen. */
    private static BondPhonepwd bind(String phone, String password) throws Exception {
        BondPhone bond = open(BondPhone.class, null);
        type(bond, R.id.et_num_bondphone, phone);
        bond.findViewById(R.id.btn_check_bondphone).performClick();
        waitForToast("获取成功，请耐心等待");
        // The verification code is read from the backend's record for this phone and typed in, as
        // a user would from the message.
        type(bond, R.id.et_code_bondphone, TestBackend.start().lastCode(phone));
        bond.findViewById(R.id.btn_next_bond).performClick();
        // The password screen is opened from the intent BondPhone started once the code was
        // accepted.
        BondPhonepwd pwd = open(BondPhonepwd.class, shadowOf(bond).getNextStartedActivity());
        type(pwd, R.id.et_pwd_bondphonepwd, password);
        // Both password fields get the same value, as the screen requires matching entries.
        type(pwd, R.id.et_pwd2_bondphonepwd, password);
        pwd.findViewById(R.id.btn_commit_bond).performClick();
        waitForToast("绑定成功!!");
        return pwd;
    }

    @Test
    public void bindAPhoneThenLogInWithIt() throws Exception {
        // Binding finishes the password screen, and the new phone and password then log in to an
        // account with that phone.
        assertTrue(bind("13755556666", "bound1").isFinishing());
        assertEquals("13755556666", TestBackend.logIn("13755556666", "bound1").getPhone());
        // the seeded account gets its phone back
        bind("13800000001", "123456");
    }

    @Test
    public void logoutForgetsTheUser() throws Exception {
        Editmine edit = open(Editmine.class, null);
        edit.findViewById(R.id.btn_dellogin_editmine).performClick();
        // Logging out clears the local user row and the openid, and sends the user back to
        // MainActivity.
        assertTrue(TestBackend.db().queryUserInfoBean().isEmpty());
        assertNull(UserInfo.openid);
        assertEquals(MainActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsKeepTheNetSwitchAndOpenTheirPages() throws Exception {
        Setting setting = open(Setting.class, null);
        ((CheckBox) setting.findViewById(R.id.cb_net_setting)).setChecked(true);
        assertEquals(1, TestBackend.db().queryUserInfoBean().get(0).getNetstate());
        assertTrue(((CheckBox) open(Setting.class, null).findViewById(R.id.cb_net_setting)).isChecked());

        setting.findViewById(R.id.ll_aboutus_setting).performClick();
        AboutUs about = open(AboutUs.class, shadowOf(setting).getNextStartedActivity());
        // The About page's WebView must load the Values.ABOUTUS address.
        assertEquals(Values.ABOUTUS, shadowOf((WebView) about.findViewById(R.id.wv_copyright)).getLastLoadedUrl());
        setting.findViewById(R.id.ll_copyright_setting).performClick();
        assertEquals(CopyRightWeb.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());

        setting.findViewById(R.id.ll_feedback_setting).performClick();
        FeedBack feedBack = open(FeedBack.class, shadowOf(setting).getNextStartedActivity());
        // The text holds an ampersand, and the backend's stored feedback must contain it whole, so
        // the form body keeps it intact.
        type(feedBack, R.id.et_text_feedback, "画面很清楚 & 流畅");
        feedBack.findViewById(R.id.btn_commit_feedback).performClick();
        waitForToast("反馈成功");
        assertTrue(TestBackend.start().feedback().contains("画面很清楚 & 流畅"));
    }
}
