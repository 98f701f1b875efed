/*
 * Opens KoreanDetail, VarietyDetail, MovieDetail, MusicDetail and LandMvActivity with the extras a
 * list would pass, and checks against the backend stub what they load, play and post. The playback
 * test follows an episode split into segment files. A seek maps to a segment and an offset, a
 * second player holds the next segment, and completion hands playback across. The controller's
 * polling thread must end when the screen is destroyed. Other tests cover comments and replies,
 * subscribe and collect boxes, the login gate on movies, and a failed network giving the play
 * button back. Nothing here resets the stub's data between tests.
 */
package com.zenleto.dobogi.activities;

import static com.zenleto.dobogi.TestBackend.open;
import static com.zenleto.dobogi.TestBackend.type;
import static com.zenleto.dobogi.TestBackend.waitFor;
import static com.zenleto.dobogi.TestBackend.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dou361.ijkplayer.widget.IjkVideoView;
import com.zenleto.androiddeveloper.dobogiplayer.R;
import com.zenleto.dobogi.TestBackend;
import com.zenleto.dobogi.beans.RecordOfPlay;
import com.zenleto.dobogi.selfdefinationclass.SelfDefinVideoControler4;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest {

    @Before
    public void backend() throws Exception {
        // Also re-applies the stub as proxy, undoing a proxy port changed by an earlier test.
        TestBackend.start();
    }

    /**
     * Builds the intent a list screen would send: id and name, a cover URL from the id (cover_k1
     * for k1), and updateto 16.
     */
    private static Intent show(Class<?> screen, String id, String name) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("id", id).putExtra("name", name)
                .putExtra("imageurl", "http://pic.media.example/cover_" + id).putExtra("updateto", 16);
    }

    /**
     * Reads a TextView's text by id from any view, whether a screen's decor view or an adapter
     * row.
     */
    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Opens show k1 and waits until its name field is filled, which marks the detail request as
     * answered.
     */
    private KoreanDetail korean() throws Exception {
        KoreanDetail detail = open(KoreanDetail.class, show(KoreanDetail.class, "k1", "星之恋"));
        waitFor(() -> "星之恋".equals(text(detail.getWindow().getDecorView(), R.id.tv_name_korean)));
        return detail;
    }

    @Test
    public void koreanDetailShowsTheShowAndKeepsTheOpening() throws Exception {
        // Empties the play history, so the record written on opening is the first row.
        TestBackend.db().deleteall();
        KoreanDetail detail = korean();
        assertEquals("主演：金演员, 朴演员", text(detail.getWindow().getDecorView(), R.id.tv_performer_koreandetail));
        // The episode grid is awaited because it only becomes findable once the detail answer has
        // arrived.
        waitFor(() -> detail.findViewById(R.id.gv_drama_variety) != null);
        // The grid holds 16 episodes, and show() passes updateto 16.
        assertEquals(16, ((GridView) detail.findViewById(R.id.gv_drama_variety)).getAdapter().getCount());
        // Opening the screen writes a play record with the intent's name and cover URL.
        List<RecordOfPlay> history = TestBackend.db().query();
        assertEquals("星之恋", history.get(0).getName());
        assertEquals("http://pic.media.example/cover_k1", history.get(0).getImagurl());
    }

    @Test
    public void pickedEpisodePlaysAndASeekLandsInItsSegmentAndGoesFullScreen() throws Exception {
        // Built through a controller rather than open(), so the test can later change the
        // configuration and destroy this same activity.
        ActivityController<KoreanDetail> screen = Robolectric.buildActivity(KoreanDetail.class, show(KoreanDetail.class, "k1", "星之恋")).setup();
        KoreanDetail detail = screen.get();
        waitFor(() -> "星之恋".equals(text(detail.getWindow().getDecorView(), R.id.tv_name_korean)));
        waitFor(() -> detail.findViewById(R.id.gv_drama_variety) != null);
        GridView episodes = (GridView) detail.findViewById(R.id.gv_drama_variety);
        // Picks position 2. Its video id is k1v3, as the segment URLs below show.
        episodes.performItemClick(null, 2, 2);
        // Snapshot of the controller's threads already alive, so only those started by this screen
        // are counted later.
        Set<Thread> before = TestBackend.threadsOf(SelfDefinVideoControler4.class, new HashSet<>());
        detail.findViewById(R.id.iv_play_korean).performClick();
        IjkVideoView player = (IjkVideoView) detail.findViewById(R.id.vv_korean);
        waitFor(() -> player.getVideoURI() != null);
        // Play starts at segment 0.mp4, while the total time shows the whole episode, 00:30:00,
        // not one segment.
        assertEquals("http://video.media.example/k1v3/0.mp4", player.getVideoURI().toString());
        assertTrue(player.isPlaying());
        assertEquals("00:30:00", text(detail.getWindow().getDecorView(), R.id.tv_totaltime));

        SeekBar seek = (SeekBar) detail.findViewById(R.id.seekBar);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(seek).getOnSeekBarChangeListener();
        // The drag is replayed by calling the listener with fromUser true. The bar is expected to
        // go back to 0 before the release is sent.
        seek.setProgress(50);
        listener.onProgressChanged(seek, 50, true);
        waitFor(() -> seek.getProgress() == 0);
        // Segments are 600 s long, as the times below show. Releasing at 50 of 100 means 900 s
        // into 1800 s, which is segment 1 at 900 − 600 = 300 s, so 1.mp4 at 300000 ms.
        listener.onStopTrackingTouch(seek);
        assertEquals("http://video.media.example/k1v3/1.mp4", player.getVideoURI().toString());
        assertEquals(300000, player.getCurrentPosition());
        // The second player already holds the following segment, 2.mp4, ready to take over.
        IjkVideoView second = (IjkVideoView) detail.findViewById(R.id.vv_korean2);
        assertEquals("http://video.media.example/k1v3/2.mp4", second.getVideoURI().toString());

        // Full screen requests landscape. assertSame shows the configuration change keeps the same
        // activity instead of recreating it, and playback goes on.
        detail.findViewById(R.id.iv_fullscreen_DetailOfKorean).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, detail.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+land");
        screen.configurationChange();
        assertSame(detail, screen.get());
        assertTrue(player.isPlaying());

        // Completing segment 1 starts the second player on 2.mp4. Its clock shows segment start
        // plus offset: 1200 s + 5 s is 00:20:05, and 1200 s + 65 s is 00:21:05.
        player.getOnCompletionListener().onCompletion(null);
        assertTrue(second.isPlaying());
        second.seekTo(5000);
        waitFor(() -> "00:20:05".equals(text(detail.getWindow().getDecorView(), R.id.tv_currenttime)));
        second.seekTo(65000);
        waitFor(() -> "00:21:05".equals(text(detail.getWindow().getDecorView(), R.id.tv_currenttime)));
        // After the hand-over the second player is shown and the first is hidden.
        assertEquals(View.VISIBLE, second.getVisibility());
        assertEquals(View.INVISIBLE, player.getVisibility());

        // Played from the start, the last segment follows the one before it.
        detail.findViewById(R.id.iv_play_korean).performClick();
        // Tapping play again restarts segment 0 on the first player.
        waitFor(() -> "http://video.media.example/k1v3/0.mp4".equals(String.valueOf(player.getVideoURI())));
        // Exactly one new polling thread must be running after the restart, not one per play.
        waitFor(() -> TestBackend.threadsOf(SelfDefinVideoControler4.class, before).size() == 1);
        // Completing 0 and then 1 brings playback back to the first player, now on 2.mp4, so the
        // two players alternate.
        player.getOnCompletionListener().onCompletion(null);
        second.getOnCompletionListener().onCompletion(null);
        assertTrue(player.isPlaying());
        assertEquals("http://video.media.example/k1v3/2.mp4", player.getVideoURI().toString());
        // Destroying the screen must end every polling thread started during this test.
        screen.pause().stop().destroy();
        waitFor(() -> TestBackend.threadsOf(SelfDefinVideoControler4.class, before).isEmpty());
    }

    @Test
    public void varietyCommentsBelongToTheVideoShown() throws Exception {
        // Posting comments needs a logged-in user.
        TestBackend.logIn();
        VarietyDetail variety = open(VarietyDetail.class, show(VarietyDetail.class, "v1", "周末跑男"));
        waitFor(() -> ((GridView) variety.findViewById(R.id.gv_drama_variety)).getAdapter() != null);
        variety.findViewById(R.id.rl_commen_varity).performClick();
        // Idling lets the comment tab settle before the field is typed into.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        type(variety, R.id.et_coment_variety, "笑死我了");
        variety.findViewById(R.id.btn_sendcomm_variety).performClick();
        ListView comments = (ListView) variety.findViewById(R.id.lv_common_korean);
        // The posted comment comes back from the stub as the first row.
        waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getCount() > 0
                && "笑死我了".equals(text(comments.getAdapter().getView(0, null, comments), R.id.content_comment)));
        // Picking another episode changes the video the comments belong to. The list must then be
        // empty or not lead with the comment just posted.
        variety.findViewById(R.id.rl_episode_varity).performClick();
        ((GridView) variety.findViewById(R.id.gv_drama_variety)).performItemClick(null, 1, 1);
        variety.findViewById(R.id.rl_commen_varity).performClick();
        waitFor(() -> comments.getAdapter().getCount() == 0
                || !"笑死我了".equals(text(comments.getAdapter().getView(0, null, comments), R.id.content_comment)));

        // A different show must not list the comment on any row.
        VarietyDetail other = open(VarietyDetail.class, show(VarietyDetail.class, "v2", "美食之旅"));
        waitFor(() -> ((GridView) other.findViewById(R.id.gv_drama_variety)).getAdapter() != null);
        other.findViewById(R.id.rl_commen_varity).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ListView theirs = (ListView) other.findViewById(R.id.lv_common_korean);
        waitFor(() -> theirs.getAdapter() != null);
        for (int row = 0; row < theirs.getAdapter().getCount(); row++) {
            assertTrue(!"笑死我了".equals(text(theirs.getAdapter().getView(row, null, theirs), R.id.content_comment)));
        }
    }

    @Test
    public void subscribeFollowsTheBox() throws Exception {
        TestBackend.logIn();
        KoreanDetail detail = korean();
        CheckBox box = (CheckBox) detail.findViewById(R.id.cb_dingyue_korean);
        // Each toggle is checked on a freshly opened screen, so the box state comes from the stub,
        // not from the old view.
        box.performClick();
        waitForToast("订阅成功！");
        assertTrue(((CheckBox) korean().findViewById(R.id.cb_dingyue_korean)).isChecked());
        box.performClick();
        waitForToast("取消订阅成功！");
        assertTrue(!((CheckBox) korean().findViewById(R.id.cb_dingyue_korean)).isChecked());

        VarietyDetail variety = open(VarietyDetail.class, show(VarietyDetail.class, "v2", "美食之旅"));
        waitFor(() -> "美食之旅".equals(text(variety.getWindow().getDecorView(), R.id.tv_name_varitydetail)));
        variety.findViewById(R.id.cb_dingyue_varity).performClick();
        waitForToast("订阅成功！");
        // With the static openid cleared, the reopened screen must still show the subscription as
        // checked.
        com.zenleto.dobogi.commenvalue.UserInfo.openid = null;
        VarietyDetail again = open(VarietyDetail.class, show(VarietyDetail.class, "v2", "美食之旅"));
        waitFor(() -> "美食之旅".equals(text(again.getWindow().getDecorView(), R.id.tv_name_varitydetail)));
        assertTrue(((CheckBox) again.findViewById(R.id.cb_dingyue_varity)).isChecked());
    }

    @Test
    public void aPostedCommentShowsAndARepliedThreadOpens() throws Exception {
        TestBackend.logIn();
        KoreanDetail detail = korean();
        // Opens the comment panel. The first send has empty text and is refused with a toast.
        detail.findViewById(R.id.btn_commen_korean).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        detail.findViewById(R.id.btn_sendcomm_korean).performClick();
        waitForToast("评论失败，内容不能为空！");
        // Quotes and an & check that the comment comes back unchanged.
        type(detail, R.id.et_coment_korean, "这一集'太好看'了 & 感人");
        detail.findViewById(R.id.btn_sendcomm_korean).performClick();
        ListView comments = (ListView) detail.findViewById(R.id.lv_common_korean);
        waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getCount() > 0
                && "这一集'太好看'了 & 感人".equals(text(comments.getAdapter().getView(0, null, comments), R.id.content_comment)));

        View first = comments.getAdapter().getView(0, null, comments);
        // Tapping a comment makes the next send a reply to it, shown in the row's content2_comment
        // line.
        first.findViewById(R.id.content_comment).performClick();
        type(detail, R.id.et_coment_korean, "同意");
        detail.findViewById(R.id.btn_sendcomm_korean).performClick();
        waitFor(() -> "同意".equals(text(comments.getAdapter().getView(0, null, comments), R.id.content2_comment)));

        // The load-more link opens CommentListActivity for that comment, which must list its one
        // reply.
        comments.getAdapter().getView(0, null, comments).findViewById(R.id.loadmore_conmment).performClick();
        CommentListActivity thread = open(CommentListActivity.class, shadowOf(detail).getNextStartedActivity());
        ListView replies = (ListView) thread.findViewById(R.id.lv_commentlist);
        waitFor(() -> replies.getAdapter() != null);
        assertEquals(1, replies.getAdapter().getCount());
    }

    @Test
    public void movieNeedsALoginAndIsCollected() throws Exception {
        // Logged out: both the stored user and the static openid are cleared.
        TestBackend.db().clearUserInfoBean();
        com.zenleto.dobogi.commenvalue.UserInfo.openid = null;
        MovieDetail movie = open(MovieDetail.class, show(MovieDetail.class, "m1", "长夜"));
        waitFor(() -> "长夜".equals(text(movie.getWindow().getDecorView(), R.id.tv_name_moviedetail)));
        movie.findViewById(R.id.iv_play_movie).performClick();
        waitForToast("此视频需要登录后才能观看");
        // A refused play leaves the play button visible.
        assertEquals(View.VISIBLE, movie.findViewById(R.id.iv_play_movie).getVisibility());

        TestBackend.logIn();
        MovieDetail again = open(MovieDetail.class, show(MovieDetail.class, "m1", "长夜"));
        waitFor(() -> "长夜".equals(text(again.getWindow().getDecorView(), R.id.tv_name_moviedetail)));
        again.findViewById(R.id.cb_id_movie).performClick();
        waitForToast("收藏成功！");
        // Clears recorded toasts, so the check below sees only toasts shown from here on.
        ShadowToast.reset();
        MovieDetail collected = open(MovieDetail.class, show(MovieDetail.class, "m1", "长夜"));
        // The reopened screen reads the collect state from the stub and checks the box.
        waitFor(() -> ((CheckBox) collected.findViewById(R.id.cb_id_movie)).isChecked());
        collected.findViewById(R.id.cb_id_movie).performClick();
        waitForToast("取消收藏成功！");
        // Unchecking must not raise a collect toast.
        assertTrue(!ShadowToast.showedToast("收藏成功！"));
        // The comment is sent from the earlier screen, which is still open.
        type(again, R.id.et_coment_movie, "it's 经典 & 永恒");
        again.findViewById(R.id.btn_sendcomm_movie).performClick();
        ListView comments = (ListView) again.findViewById(R.id.lv_common_korean);
        waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getCount() > 0
                && "it's 经典 & 永恒".equals(text(comments.getAdapter().getView(0, null, comments), R.id.content_comment)));

        MusicDetail music = open(MusicDetail.class, show(MusicDetail.class, "s2", "夏夜"));
        waitFor(() -> "夏夜".equals(text(music.getWindow().getDecorView(), R.id.tv_name_musicdetail)));
        music.findViewById(R.id.cb_id_music).performClick();
        // Music shows the same collect toast as movies.
        waitForToast("收藏成功！");
    }

    @Test
    public void playWithoutAnAnswerGivesThePlayButtonBack() throws Exception {
        KoreanDetail korean = korean();
        VarietyDetail variety = open(VarietyDetail.class, show(VarietyDetail.class, "v1", "周末跑男"));
        MovieDetail movie = open(MovieDetail.class, show(MovieDetail.class, "m2", "归途"));
        MusicDetail music = open(MusicDetail.class, show(MusicDetail.class, "s2", "夏夜"));
        // All four screens finish loading before the network is cut, so only the play requests
        // fail.
        waitFor(() -> "夏夜".equals(text(music.getWindow().getDecorView(), R.id.tv_name_musicdetail))
                && "归途".equals(text(movie.getWindow().getDecorView(), R.id.tv_name_moviedetail))
                && "周末跑男".equals(text(variety.getWindow().getDecorView(), R.id.tv_name_varitydetail)));
        // Changing http.proxyPort breaks the route to the stub. The finally block's start()
        // re-applies the stub for later tests even if a wait fails.
        System.setProperty("http.proxyPort", "9");
        try {
            for (View play : new View[] {korean.findViewById(R.id.iv_play_korean), variety.findViewById(R.id.iv_play_variety),
                    movie.findViewById(R.id.iv_play_movie), music.findViewById(R.id.iv_play_music)}) {
                play.performClick();
                // Each screen must show its play button again once its request fails.
                waitFor(() -> play.getVisibility() == View.VISIBLE);
            }
        } finally {
            TestBackend.start();
        }
    }

    @Test
    public void varietyEpisodePickMarksItAndPlaysIt() throws Exception {
        VarietyDetail variety = open(VarietyDetail.class, show(VarietyDetail.class, "v3", "音乐对决"));
        waitFor(() -> "音乐对决".equals(text(variety.getWindow().getDecorView(), R.id.tv_name_varitydetail)));
        GridView episodes = (GridView) variety.findViewById(R.id.gv_drama_variety);
        // Picking an episode installs a new adapter, so a different adapter object marks the pick
        // as handled.
        Object before = episodes.getAdapter();
        episodes.performItemClick(null, 4, 4);
        waitFor(() -> episodes.getAdapter() != before);
        variety.findViewById(R.id.iv_play_variety).performClick();
        IjkVideoView player = (IjkVideoView) variety.findViewById(R.id.vv_variety);
        waitFor(() -> player.getVideoURI() != null);
        // Position 4 plays as v3v5, starting at segment 0.
        assertEquals("http://video.media.example/v3v5/0.mp4", player.getVideoURI().toString());
    }

    @Test
    public void landscapeScreenPlaysFromTheGivenPoint() throws Exception {
        // currenttime 601000 ms is 1000 ms into the second 600 s segment. The test expects 1.mp4
        // at position 1000, matching vtime.
        Intent land = new Intent(RuntimeEnvironment.getApplication(), LandMvActivity.class).putExtra("id", "k2v4")
                .putExtra("pagername", 2).putExtra("num", 1).putExtra("vtime", 1000).putExtra("currenttime", 601000);
        LandMvActivity activity = open(LandMvActivity.class, land);
        IjkVideoView player = (IjkVideoView) activity.findViewById(R.id.vv_korean_land);
        waitFor(() -> player.getVideoURI() != null && player.getCurrentPosition() == 1000);
        assertEquals("http://video.media.example/k2v4/1.mp4", player.getVideoURI().toString());
        // The total time is the whole episode, 00:30:00.
        assertEquals("00:30:00", text(activity.getWindow().getDecorView(), R.id.tv_totaltime_land));

        // CommDetail opened with no intent must still inflate its name field.
        assertTrue(open(CommDetail.class, null).findViewById(R.id.tv_name_commdetail) != null);
    }
}
