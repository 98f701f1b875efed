/*
 * Robolectric tests for the points screen (InteActivity) and its rewards, the level table, invite
 * code and bind links, push messages shown in Receive, and comment replies and subscriptions. The
 * tests switch the current user with TestBackend.logIn and register, open screens through
 * TestBackend.open, and read results from labels, adapters, started intents and toasts. Reward
 * checks compare coin totals against a value read before the claims, so they do not depend on the
 * seeded balance. Rewards are claimed on the backend, so a freshly opened points screen shows
 * their state.
 */
package com.zenleto.dobogi.activities;

import static com.zenleto.dobogi.TestBackend.open;
import static com.zenleto.dobogi.TestBackend.type;
import static com.zenleto.dobogi.TestBackend.waitFor;
import static com.zenleto.dobogi.TestBackend.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenleto.androiddeveloper.dobogiplayer.R;
import com.zenleto.dobogi.TestBackend;
import com.zenleto.dobogi.beans.DingyueList;
import com.zenleto.dobogi.beans.UserInfoBean;
import com.zenleto.dobogi.commenvalue.Taskschedule;
import com.zenleto.dobogi.commenvalue.UserInfo;
import com.zenleto.dobogi.utils.HttpWithcn;
import com.zenleto.dobogi.getui.PushDemoReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class PointsAndMessagesTest {

    /**
     * Runs before each test, since every test here talks to the backend.
     */
    @Before
    public void backend() throws Exception {
        TestBackend.start();
    }

    /**
     * Casts the found view to TextView, so a missing id or a view of another type fails the test
     * with an exception.
     */
    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * The level label is filled only once the backend's points data has been shown, so callers
     * read coins only after this wait.
     */
    private static InteActivity points() throws Exception {
        InteActivity inte = open(InteActivity.class, null);
        waitFor(() -> !text(inte.getWindow().getDecorView(), R.id.tv_lv_inte).isEmpty());
        return inte;
    }

    @Test
    public void dailySignWatchRewardAndInviteRewardAreClaimedOnce() throws Exception {
        // The seeded account invites a new user with its own invite code, so its invited count
        // becomes 1; logging in again makes the inviter current before the points screen opens.
        UserInfoBean inviter = TestBackend.logIn();
        TestBackend.register("13933334444", "friend1", inviter.getInvitecode());
        TestBackend.logIn();

        InteActivity inte = points();
        View screen = inte.getWindow().getDecorView();
        assertEquals("已邀请1人", text(screen, R.id.tv_invitefriend_ijnte));
        // Only the part before the first space is parsed, so a label with trailing text still
        // yields the number.
        int coins = Integer.parseInt(text(screen, R.id.tv_coin_inte).split(" ")[0]);
        inte.findViewById(R.id.rl_daylogin_inte).performClick();
        // The daily claim turns its label to the claimed text and adds 2 coins: coins + 2.
        waitFor(() -> "已领取".equals(text(screen, R.id.tv_daylogin_inte)));
        assertEquals(String.valueOf(coins + 2), text(screen, R.id.tv_coin_inte));
        inte.findViewById(R.id.rl_invite_inte).performClick();
        // The invite claim adds 100 more for the one invited friend: coins + 2 + 100 = coins +
        // 102.
        waitFor(() -> String.valueOf(coins + 102).equals(text(screen, R.id.tv_coin_inte)));

        // 2 * 60 * 60 = 7200, two hours counted in seconds, so the next points screen offers the
        // watch reward.
        Taskschedule.untiltime = 2 * 60 * 60;
        // A new screen reloads from the backend: the daily claim stays claimed and the watch
        // reward shows as unclaimed.
        InteActivity watched = points();
        View again = watched.getWindow().getDecorView();
        assertEquals("已领取", text(again, R.id.tv_daylogin_inte));
        assertEquals("未领取", text(again, R.id.tv_witchmvexp_inte));
        watched.findViewById(R.id.rl_witchmvexp_inte).performClick();
        // The watch reward adds 10 more: 102 + 10 = 112 over the starting coins.
        waitFor(() -> String.valueOf(coins + 112).equals(text(again, R.id.tv_coin_inte)));
        // Reopening shows the watch reward as claimed, so the claim was kept on the backend and
        // not only on the screen.
        InteActivity claimed = points();
        assertEquals("已领取", text(claimed.getWindow().getDecorView(), R.id.tv_witchmvexp_inte));

        // Two hours reported, but the claim never arrived: the reward can still be claimed.
        TestBackend.logIn("13933334444", "friend1");
        // The watch time is posted through the same form helper the app uses, for the current
        // user's openid, without going through a points screen.
        HttpWithcn.sendPostRequestByForm("http://mobile.levelservice.example/MyLevelAction/watchVideo",
                "p1={'version':'1.0','uid':'" + UserInfo.openid + "','platform':'android','network':'wifi'}&p2={'type':'0'}&p3=true");
        InteActivity reported = points();
        View half = reported.getWindow().getDecorView();
        int friendCoins = Integer.parseInt(text(half, R.id.tv_coin_inte).split(" ")[0]);
        assertEquals("未领取", text(half, R.id.tv_witchmvexp_inte));
        reported.findViewById(R.id.rl_witchmvexp_inte).performClick();
        // The friend's claim adds 10 to the friend's own starting total.
        waitFor(() -> String.valueOf(friendCoins + 10).equals(text(half, R.id.tv_coin_inte)));
        TestBackend.logIn();
        // Back as the inviter, a second invite claim on the earlier screen must end in the
        // already-claimed toast rather than more coins.
        claimed.findViewById(R.id.rl_invite_inte).performClick();
        waitForToast("您已经领过年高币了哦~~~");

        claimed.findViewById(R.id.rl_gotolvtable_inte).performClick();
        // The level table is opened from the intent the points screen started; its back button
        // must finish it.
        LvTable table = open(LvTable.class, shadowOf(claimed).getNextStartedActivity());
        table.findViewById(R.id.btn_back_lvtable).performClick();
        assertTrue(table.isFinishing());
        claimed.findViewById(R.id.btn_gotoinvite_inte).performClick();
        InviteCode code = open(InviteCode.class, shadowOf(claimed).getNextStartedActivity());
        // The code shown must equal the one stored in the local user row of TestBackend.db().
        assertEquals(TestBackend.db().queryUserInfoBean().get(0).getInvitecode(),
                text(code.getWindow().getDecorView(), R.id.tv_invitecode_invite));
        claimed.findViewById(R.id.btn_gotocheck_inte).performClick();
        // Only the started intent is checked here; BondPhone itself is not opened.
        assertEquals(BondPhone.class.getName(), shadowOf(claimed).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void inviteCodeAsksToLogIn() {
        // With no local user row, the invite code screen shows the log-in prompt in place of a
        // code.
        TestBackend.db().clearUserInfoBean();
        assertEquals("请先登录", text(open(InviteCode.class, null).getWindow().getDecorView(), R.id.tv_invitecode_invite));
    }

    /**
     * Builds the intent the push receiver handles, with action 10001 and the JSON as UTF-8 bytes
     * under payload, and calls onReceive directly instead of broadcasting.
     */
    private static void push(String json) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PushDemoReceiver.class)
                .putExtra("action", 10001).putExtra("taskid", "task").putExtra("messageid", "message")
                .putExtra("payload", json.getBytes(StandardCharsets.UTF_8));
        new PushDemoReceiver().onReceive(RuntimeEnvironment.getApplication(), intent);
    }

    @Test
    public void pushedMessagesAreKeptAndShownInReceive() throws Exception {
        // Because push() bypasses broadcasting, the manifest registration of PushDemoReceiver is
        // checked separately: exactly one receiver must match.
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager()
                .queryBroadcastReceivers(new Intent().setClass(RuntimeEnvironment.getApplication(), PushDemoReceiver.class), 0).size() == 1);
        // Two subscription pushes, drama then song, followed by one system push; rows later depend
        // on this arrival order.
        push("{\"title\":\"新剧上线\",\"dep\":\"星之恋更新了\",\"time\":\"2026-12-16 10:00\",\"type\":\"subMessage\","
                + "\"extend\":{\"episodeId\":\"k1\",\"image\":\"http://pic.media.example/cover_k1\",\"videoType\":\"hanju\"}}");
        push("{\"title\":\"新歌上线\",\"dep\":\"夏夜更新了\",\"time\":\"2026-12-16 09:00\",\"type\":\"subMessage\","
                + "\"extend\":{\"episodeId\":\"s2\",\"image\":\"http://pic.media.example/cover_s2\",\"videoType\":\"music\"}}");
        push("{\"title\":\"系统通知\",\"dep\":\"服务升级\",\"time\":\"2026-12-16 11:00\",\"type\":\"systemMessage\"}");
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification under id 0 carries the system push's title, and its content intent
        // opens MainActivity.
        Notification shown = shadowOf(manager).getNotification(0);
        assertEquals("系统通知", shadowOf(shown).getContentTitle().toString());
        assertEquals(MainActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

        TestBackend.logIn();
        Receive receive = open(Receive.class, null);
        ListView active = (ListView) receive.findViewById(R.id.lv_receiveactive);
        waitFor(() -> active.getAdapter() != null);
        // Row 0 is the drama, pushed first, and row 1 the song.
        assertEquals("星之恋更新了", text(active.getAdapter().getView(0, null, active), R.id.tv_content_receivesystem));
        // A drama's row made from a song's keeps the type bar of a new row.
        View song = active.getAdapter().getView(1, null, active);
        assertEquals("夏夜更新了", text(song, R.id.tv_content_receivesystem));
        // The bar height of a freshly made drama row is compared with a drama row bound into the
        // song row's view; equal heights mean reusing a song row does not change the bar.
        int bar = active.getAdapter().getView(0, null, active).findViewById(R.id.ll_type_receiveactive).getLayoutParams().height;
        assertEquals(bar, active.getAdapter().getView(0, song, active).findViewById(R.id.ll_type_receiveactive).getLayoutParams().height);
        receive.findViewById(R.id.vp_receive);
        ((android.support.v4.view.ViewPager) receive.findViewById(R.id.vp_receive)).setCurrentItem(2);
        waitFor(() -> receive.findViewById(R.id.lv_receivesystem) != null);
        ListView system = (ListView) receive.findViewById(R.id.lv_receivesystem);
        assertEquals("系统通知", text(system.getAdapter().getView(0, null, system), R.id.tv_title_receivesystem));
    }

    @Test
    public void repliesToMeAndMySubscriptionsAreListed() throws Exception {
        // The user is kept so the final check can prove the openid is back to this account.
        UserInfoBean me = TestBackend.logIn();
        MainActivity main = open(MainActivity.class, null);
        android.widget.RadioGroup tabs = (android.widget.RadioGroup) main.findViewById(R.id.rg_main);
        tabs.check(R.id.rb_dingyue_main);
        waitFor(() -> main.findViewById(R.id.lv_dingyue) != null
                && ((ListView) main.findViewById(R.id.lv_dingyue)).getAdapter() != null);
        ListView subscriptions = (ListView) main.findViewById(R.id.lv_dingyue);
        // rowOf returns -1 here, so k5 is not yet subscribed.
        assertEquals(-1, rowOf(subscriptions, "k5"));
        KoreanDetail detail = open(KoreanDetail.class, new Intent(RuntimeEnvironment.getApplication(), KoreanDetail.class)
                .putExtra("id", "k5").putExtra("name", "初雪之约"));
        waitFor(() -> "初雪之约".equals(text(detail.getWindow().getDecorView(), R.id.tv_name_korean)));
        detail.findViewById(R.id.cb_dingyue_korean).performClick();
        waitForToast("订阅成功！");
        detail.findViewById(R.id.btn_commen_korean).performClick();
        // Idling the main looper runs the work posted by opening the comment box, so the text
        // field is ready before typing.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        type(detail, R.id.et_coment_korean, "好期待");
        detail.findViewById(R.id.btn_sendcomm_korean).performClick();
        ListView comments = (ListView) detail.findViewById(R.id.lv_common_korean);
        waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getCount() > 0);

        // A second account, registered with an empty invite code, writes the reply.
        TestBackend.register("13955556666", "friend2", "");
        TestBackend.logIn("13955556666", "friend2");
        KoreanDetail other = open(KoreanDetail.class, new Intent(RuntimeEnvironment.getApplication(), KoreanDetail.class)
                .putExtra("id", "k5").putExtra("name", "初雪之约"));
        waitFor(() -> "初雪之约".equals(text(other.getWindow().getDecorView(), R.id.tv_name_korean)));
        other.findViewById(R.id.btn_commen_korean).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ListView theirs = (ListView) other.findViewById(R.id.lv_common_korean);
        waitFor(() -> theirs.getAdapter() != null && theirs.getAdapter().getCount() > 0);
        // Clicking the first comment's content makes the next comment a reply to it; the reply
        // then shows in that row's second content field.
        theirs.getAdapter().getView(0, null, theirs).findViewById(R.id.content_comment).performClick();
        type(other, R.id.et_coment_korean, "我也是");
        other.findViewById(R.id.btn_sendcomm_korean).performClick();
        waitFor(() -> "我也是".equals(text(theirs.getAdapter().getView(0, null, theirs), R.id.content2_comment)));

        TestBackend.logIn();
        Receive receive = open(Receive.class, null);
        ListView replies = (ListView) receive.findViewById(R.id.lv_receivecomm);
        // The first user's replies list must hold exactly the one reply, showing both the reply
        // and the comment it answered.
        waitFor(() -> replies.getAdapter() != null && replies.getAdapter().getCount() == 1);
        View reply = replies.getAdapter().getView(0, null, replies);
        assertEquals("我也是", text(reply, R.id.tv_text_receivrcomm));
        assertEquals("好期待", text(reply, R.id.tv_mytext_receivrcomm));

        // Switching away and back reloads the subscriptions, which is when k5 appears.
        tabs.check(R.id.rb_home_main);
        tabs.check(R.id.rb_dingyue_main);
        waitFor(() -> rowOf(subscriptions, "k5") >= 0);
        int row = rowOf(subscriptions, "k5");
        // The row is passed as both position and id; the click must start KoreanDetail with id k5.
        subscriptions.performItemClick(null, row, row);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(KoreanDetail.class.getName(), opened.getComponent().getClassName());
        assertEquals("k5", opened.getStringExtra("id"));
        // After the account switches above, the current openid must again be the first user's.
        assertEquals(me.getOpenid(), com.zenleto.dobogi.commenvalue.UserInfo.openid);
    }

    /**
     * Linear scan that casts each adapter item to SubScriptionBean and compares its episode id;
     * returns the first matching row, or -1 if none matches.
     */
    private static int rowOf(ListView subscriptions, String id) {
        for (int row = 0; row < subscriptions.getAdapter().getCount(); row++) {
            if (id.equals(((DingyueList.SubScriptionBean) subscriptions.getAdapter().getItem(row)).getEpiId())) {
                return row;
            }
        }
        return -1;
    }
}
