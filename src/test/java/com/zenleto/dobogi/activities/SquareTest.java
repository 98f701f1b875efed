/*
 * Robolectric tests of the square: its lists and paging, following and commenting on a topic with
 * pictures, replies, unfollowing from MyTopic, the official topic list, and publishing a topic.
 * Pictures are supplied by answering the image selector with files written to the app's files
 * directory; a non-picture file decodes to nothing and must be left out. Stored pictures are
 * checked by downloading them and comparing against the bytes served for an unknown name. Several
 * checks read the backend directly through the app's own HttpWithcn and ParseJson.
 */
package com.zenleto.dobogi.activities;

import static com.zenleto.dobogi.TestBackend.open;
import static com.zenleto.dobogi.TestBackend.type;
import static com.zenleto.dobogi.TestBackend.waitFor;
import static com.zenleto.dobogi.TestBackend.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.support.v7.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenleto.androiddeveloper.dobogiplayer.R;
import com.zenleto.dobogi.TestBackend;
import com.zenleto.dobogi.TestMediaStore;
import com.zenleto.dobogi.beans.TopicCommBean;
import com.zenleto.dobogi.beans.TopicListbean;
import com.zenleto.dobogi.utils.HttpWithcn;
import com.zenleto.dobogi.utils.ParseJson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SquareTest {

    @Before
    public void backend() throws Exception {
        // Runs before each test, since every screen here loads its lists from the backend.
        TestBackend.start();
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Builds the TopicDetail intent with type 4 and the given topic id.
     */
    private static Intent topic(String id) {
        return new Intent(RuntimeEnvironment.getApplication(), TopicDetail.class).putExtra("type", 4).putExtra("topicid", id);
    }

    @Test
    public void squareListsPageAndOpenTheirScreens() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        ((android.widget.RadioGroup) main.findViewById(R.id.rg_main)).check(R.id.rb_square_main);
        View square = main.getWindow().getDecorView();
        // The square header is filled asynchronously, so the test waits until both the top topic
        // name and the official name hold text.
        waitFor(() -> square.findViewById(R.id.tv_officalname1_square) != null
                && text(square, R.id.tv_toptopicname1_square).contains("#本周最好看的韩剧#")
                && !text(square, R.id.tv_officalname1_square).isEmpty());
        ListView latest = (ListView) main.findViewById(R.id.slv_square);
        waitFor(() -> latest.getAdapter() != null);
        // The last row acts as the load-more footer; after it is clicked, the count must grow
        // beyond the first page's count.
        int first = latest.getAdapter().getCount();
        latest.getAdapter().getView(first - 1, null, latest).performClick();
        View footer = latest.getAdapter().getView(first - 1, null, latest);
        footer.performClick();
        waitFor(() -> latest.getAdapter().getCount() > first);
        // Clicking the new last row once more must end in the no-more toast.
        latest.getAdapter().getView(latest.getAdapter().getCount() - 1, null, latest).performClick();
        waitForToast("没有更多了");

        main.findViewById(R.id.ll_toptopic1_square).performClick();
        // The first top topic opens TopicDetail with id t1; the other header parts each start
        // their own screen.
        assertEquals("t1", shadowOf(main).getNextStartedActivity().getStringExtra("topicid"));
        main.findViewById(R.id.iv_officaltopic1_square).performClick();
        assertEquals(Officiallist.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        latest.performItemClick(null, 0, 0);
        assertEquals(TopicDetail.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.iv_head_square).performClick();
        assertEquals(MyTopic.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.iv_create_square).performClick();
        assertEquals(FabuTopic.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void topicIsFollowedDiscussedAndReplied() throws Exception {
        // TestMediaStore is registered under the MediaStore authority, so media queries made while
        // picking pictures resolve in Robolectric.
        Robolectric.setupContentProvider(TestMediaStore.class, MediaStore.AUTHORITY);
        TestBackend.logIn();
        TopicDetail detail = open(TopicDetail.class, topic("t2"));
        waitFor(() -> "综艺名场面".equals(text(detail.getWindow().getDecorView(), R.id.tv_title_topicdetail)));
        detail.findViewById(R.id.cb_guanzhu_topicdetail).performClick();
        waitForToast("关注成功");

        detail.findViewById(R.id.iv_choicephoto_topicdetail).performClick();
        // Opening the photo panel and its add button starts the image selector that choosePicture
        // answers.
        detail.findViewById(R.id.iv_add_photo).performClick();
        choosePicture(detail);
        type(detail, R.id.et_pinglun_topicdetail, "第三期最好笑");
        detail.findViewById(R.id.btn_commit_topicdetail).performClick();
        waitForToast("评论成功");
        ListView posts = (ListView) detail.findViewById(R.id.slv_topicdetail);
        // The new post must be first in the list, with its text in row 0.
        waitFor(() -> posts.getAdapter() != null && posts.getAdapter().getCount() > 0
                && "第三期最好笑".equals(text(posts.getAdapter().getView(0, null, posts), R.id.tv_content_topidetailitem)));

        // Tapping the post opens its reply screen from the started intent.
        posts.performItemClick(null, 0, 0);
        SquareCommDetail replies = open(SquareCommDetail.class, shadowOf(detail).getNextStartedActivity());
        waitFor(() -> "第三期最好笑".equals(text(replies.getWindow().getDecorView(), R.id.tv_content_squarecommdetail)));
        type(replies, R.id.et_pinglun_squarecommdetail, "同感");
        replies.findViewById(R.id.btn_commit_squarecommdetail).performClick();
        ListView list = (ListView) replies.findViewById(R.id.lv_squarecommdetail);
        // Each reply is awaited by count, 1 then 2, so the second is not sent before the first
        // shows.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        type(replies, R.id.et_pinglun_squarecommdetail, "我也是");
        replies.findViewById(R.id.btn_commit_squarecommdetail).performClick();
        waitFor(() -> list.getAdapter().getCount() == 2);
        GridView pictures = (GridView) replies.findViewById(R.id.gv_squarecommdetail);
        String image = (String) pictures.getAdapter().getItem(0);
        // The picture served at the grid's first address must differ from the unknown-name
        // response, so the upload was stored.
        assertTrue(!java.util.Arrays.equals(served("http://pic.media.example/nothing"), served(image)));

        // A post without replies, then the one with two: its row, reused, shows both replies and
        // colours the whole of each name.
        TopicDetail again = open(TopicDetail.class, topic("t2"));
        again.findViewById(R.id.iv_choicephoto_topicdetail).performClick();
        again.findViewById(R.id.iv_add_photo).performClick();
        // Three files in order: one that is no picture, then two pictures.
        choose(again, "not a picture".getBytes(), android.util.Base64.decode(PICTURE, 0), android.util.Base64.decode(
                "iVBORw0KGgoAAAANSUhEUgAAABAAAAAICAIAAAB/FOjAAAAAFElEQVR4nGP4z8BAEiJN9agGIhEAJMZ/gd5KfaIAAAAASUVORK5CYII=", 0));
        type(again, R.id.et_pinglun_topicdetail, "再来一条");
        // Toasts are cleared so the wait below cannot match the success toast from the first
        // comment.
        ShadowToast.reset();
        again.findViewById(R.id.btn_commit_topicdetail).performClick();
        waitForToast("评论成功");
        ListView both = (ListView) again.findViewById(R.id.slv_topicdetail);
        waitFor(() -> both.getAdapter() != null && both.getAdapter().getCount() == 2
                && "再来一条".equals(text(both.getAdapter().getView(0, null, both), R.id.tv_content_topidetailitem)));
        // The unreadable picture is left out; each other keeps its own size.
        List<TopicCommBean.ArticleListBean.ArticleDepBean.DepBean> dep = ParseJson.toTopicCommBean(HttpWithcn.sendPostRequestByForm(
                "http://mobile.memotz.com/TopicAction/getArticleDetails", "p1={'version':'1.0'}&p2={'topicId':'t2','pageNo':'1'}&p3=true"))
                .getArticleList().get(0).getArticleDep().getDep();
        assertEquals(3, dep.size());
        assertEquals("8", dep.get(1).getStyle().getWidth());
        assertEquals("16", dep.get(2).getStyle().getWidth());
        // Row 1 is built from the view made for row 0, which has no replies; both reply lines must
        // still be attached, and the more label visible.
        View row = both.getAdapter().getView(1, both.getAdapter().getView(0, null, both), both);
        assertTrue(row.findViewById(R.id.ll_huifu1_topidetailitem).getParent() != null);
        assertTrue(row.findViewById(R.id.ll_huifu2_topidetailitem).getParent() != null);
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_more_topidetailitem).getVisibility());
        namesColoured(((TextView) row.findViewById(R.id.tv_comm1_topidetailitem)).getText());
        namesColoured(((TextView) row.findViewById(R.id.tv_comm2_topidetailitem)).getText());

        MyTopic mine = open(MyTopic.class, null);
        ListView followed = (ListView) mine.findViewById(R.id.lv_myguanzhu);
        waitFor(() -> followed.getAdapter() != null && followed.getAdapter().getCount() == 1);
        // Long press and confirm unfollows the one followed topic, and the list must empty.
        followed.getOnItemLongClickListener().onItemLongClick(followed, null, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> followed.getAdapter().getCount() == 0);

        // Left before the answer comes, the list asks for nothing more.
        TopicDetail follow = open(TopicDetail.class, topic("t2"));
        waitFor(() -> "综艺名场面".equals(text(follow.getWindow().getDecorView(), R.id.tv_title_topicdetail)));
        follow.findViewById(R.id.cb_guanzhu_topicdetail).performClick();
        waitForToast("关注成功");
        // This MyTopic is driven through a controller so it can be destroyed while its request is
        // out.
        ActivityController<MyTopic> leaving = Robolectric.buildActivity(MyTopic.class).setup();
        ListView gone = (ListView) leaving.get().findViewById(R.id.lv_myguanzhu);
        waitFor(() -> gone.getAdapter() != null && gone.getAdapter().getCount() == 1);
        gone.getOnItemLongClickListener().onItemLongClick(gone, null, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The main looper is run one task at a time until the progress dialog shows, so the screen
        // is left while the answer is still pending; if no ProgressDialog ever appears, this loop
        // does not end.
        while (!(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog)) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        leaving.pause().stop().destroy();
        TestBackend.waitForTasks();
        // A new MyTopic lists nothing followed, so the unfollow sent before leaving still took
        // effect on the backend.
        ListView after = (ListView) open(MyTopic.class, null).findViewById(R.id.lv_myguanzhu);
        waitFor(() -> after.getAdapter() != null && after.getAdapter().getCount() == 0);
    }

    /** In "name回复：name：text", each name is coloured from its first to its last character. */
    private static void namesColoured(CharSequence preview) {
        // Example: "A回复：B：hi" gives label 1 and second 5, so spans [0,1) and [4,5) are required.
        Spanned spanned = (Spanned) preview;
        String text = spanned.toString();
        int label = text.indexOf("回复：");
        // The search starts past the three characters of the label, so the colon inside it is
        // skipped.
        int second = text.indexOf('：', label + 3);
        boolean replier = false;
        boolean target = false;
        for (ForegroundColorSpan span : spanned.getSpans(0, text.length(), ForegroundColorSpan.class)) {
            replier |= spanned.getSpanStart(span) == 0 && spanned.getSpanEnd(span) == label;
            target |= spanned.getSpanStart(span) == label + 3 && spanned.getSpanEnd(span) == second;
        }
        // The full text is the failure message, so a miss shows which preview failed.
        assertTrue(text, replier && target);
    }

    /** An 8x8 PNG. */
    private static final String PICTURE =
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR42mPYsO8oVsQwtCQA+bKMwSwiYvUAAAAASUVORK5CYII=";

    /** Answers the image selector that the screen opened with one new picture. */
    private static void choosePicture(Activity screen) throws Exception {
        choose(screen, android.util.Base64.decode(PICTURE, 0));
    }

    /** Answers the image selector that the screen opened with these files, in order. A file that is no picture decodes to nothing, as on a phone. */
    private static void choose(Activity screen, byte[]... files) throws Exception {
        // This global Robolectric setting makes decoding of invalid bytes return nothing.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // Fails with an exception if the screen has not started an activity for result.
        Intent selector = shadowOf(screen).getNextStartedActivityForResult().intent;
        ArrayList<String> chosen = new ArrayList<>();
        for (byte[] content : files) {
            // Every file is named .png whatever its content, so the screen cannot tell pictures
            // from others by name.
            File picture = File.createTempFile("topic", ".png", screen.getFilesDir());
            try (FileOutputStream out = new FileOutputStream(picture)) {
                out.write(content);
            }
            chosen.add(picture.getPath());
        }
        // The chosen paths are delivered under selector_results, in the order given.
        shadowOf(screen).receiveResult(selector, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selector_results", chosen));
    }

    @Test
    public void officialListShowsItsTopicsAndPages() throws Exception {
        Officiallist list = open(Officiallist.class,
                new Intent(RuntimeEnvironment.getApplication(), Officiallist.class).putExtra("officialtype", 2));
        waitFor(() -> text(list.getWindow().getDecorView(), R.id.tv_title_officiallist).length() > 0);
        ListView topics = (ListView) list.findViewById(R.id.lv_officiallist);
        // Type 2 lists the film topic, and clicking its last row must end in the no-more toast.
        assertTrue(text(list.getWindow().getDecorView(), R.id.tv_title_officiallist).contains("今日官方话题：最爱的电影"));
        assertTrue(topics.getAdapter() != null);
        topics.getAdapter().getView(topics.getAdapter().getCount() - 1, null, topics).performClick();
        waitForToast("没有更多了");

        Officiallist none = open(Officiallist.class,
                new Intent(RuntimeEnvironment.getApplication(), Officiallist.class).putExtra("officialtype", 9));
        // For type 9 nothing is awaited on screen; all background tasks are finished first, then
        // the title must still be empty.
        TestBackend.waitForTasks();
        assertEquals("", text(none.getWindow().getDecorView(), R.id.tv_title_officiallist));
    }

    @Test
    public void newTopicWithAPictureShowsInMyTopicsAndTheSquare() throws Exception {
        Robolectric.setupContentProvider(TestMediaStore.class, MediaStore.AUTHORITY);
        TestBackend.logIn();
        FabuTopic fabu = open(FabuTopic.class, null);
        // An empty title is refused with a toast, and the back button asks first; its negative
        // button keeps the screen open.
        fabu.findViewById(R.id.btn_commit_fabu).performClick();
        waitForToast("标题不能为空");
        fabu.findViewById(R.id.tv_backfabu).performClick();
        AlertDialog leave = (AlertDialog) ShadowDialog.getLatestDialog();
        leave.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(!fabu.isFinishing());

        fabu.findViewById(R.id.iv_addimg_fabutopic).performClick();
        // A picture then a file that is no picture; only one picture entry is expected later.
        choose(fabu, android.util.Base64.decode(PICTURE, 0), "not a picture".getBytes());
        // Requests here are sent as form fields holding single-quoted JSON joined by ampersands,
        // so a title with a quote and an ampersand must come back unchanged.
        type(fabu, R.id.et_title_fabu, "我的'新'话题 & 更多");
        type(fabu, R.id.et_content_fabu, "大家好");
        fabu.findViewById(R.id.btn_commit_fabu).performClick();
        waitForToast("发布话题成功");

        MyTopic mine = open(MyTopic.class, null);
        ListView created = (ListView) mine.findViewById(R.id.lv_mycreate);
        waitFor(() -> created.getAdapter() != null && created.getAdapter().getCount() > 0);
        View row = created.getAdapter().getView(0, null, created);
        assertEquals("我的'新'话题 & 更多", text(row, R.id.tv_title_square2));
        // Tapping the row's picture opens a SelfDialog that must be showing.
        row.findViewById(R.id.iv_p41_square2item).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof com.zenleto.dobogi.selfdefinationclass.SelfDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        MainActivity main = open(MainActivity.class, null);
        ((android.widget.RadioGroup) main.findViewById(R.id.rg_main)).check(R.id.rb_square_main);
        waitFor(() -> main.findViewById(R.id.slv_square) != null
                && ((ListView) main.findViewById(R.id.slv_square)).getAdapter() != null);
        ListView latest = (ListView) main.findViewById(R.id.slv_square);
        assertEquals("我的'新'话题 & 更多", text(latest.getAdapter().getView(0, null, latest), R.id.tv_title_square2));
        // The square's first topic is the new one, with one picture entry: the unreadable file was
        // left out.
        assertEquals(1, ((TopicListbean.HuatilistBean) latest.getAdapter().getItem(0)).getTopicDep().getDep().size());
        String image = ((TopicListbean.HuatilistBean) latest.getAdapter().getItem(0)).getTopicDep().getDep().get(0).getImg();
        assertTrue(!java.util.Arrays.equals(served("http://pic.media.example/nothing"), served(image)));

        // Long press and confirm deletes the topic; the list must then empty.
        created.getOnItemLongClickListener().onItemLongClick(created, null, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("删除话题成功");
        waitFor(() -> created.getAdapter().getCount() == 0);
    }

    /**
     * Reads the whole body at the address in chunks of up to 4096 bytes; try-with-resources closes
     * the stream even on failure.
     */
    private static byte[] served(String url) throws java.io.IOException {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) != -1; ) {
                out.write(b, 0, n);
            }
            return out.toByteArray();
        }
    }
}
