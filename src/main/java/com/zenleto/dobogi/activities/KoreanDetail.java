/*
 * Shows the detail screen for one drama episode: its text details, a poster that turns into a
 * video player, an episode list and a comment list in two switchable tabs, a subscribe checkbox
 * and a comment box. onCreate reads the intent extras and binds the views, writes a play-history
 * row and loads the stored user's openid. It then fires the detail request, whose callback fills
 * the text, picks the first video and attaches the episode fragment. Fragments call back into
 * fragcall to switch episode and commcall to reply to a comment. Play, subscribe and send-comment
 * clicks each start their own async request against the shared UserInfo.openid.
 */
package com.zenleto.dobogi.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ant.liao.GifView;
import com.dou361.ijkplayer.widget.IjkVideoView;
import com.zenleto.androiddeveloper.dobogiplayer.R;
import com.zenleto.dobogi.beans.CommResultBean;
import com.zenleto.dobogi.beans.DCResultBean;
import com.zenleto.dobogi.beans.DetailBean;
import com.zenleto.dobogi.beans.DingyueList;
import com.zenleto.dobogi.beans.MusicDetailBean;
import com.zenleto.dobogi.beans.RecordOfPlay;
import com.zenleto.dobogi.beans.ShouCangList;
import com.zenleto.dobogi.beans.UserInfoBean;
import com.zenleto.dobogi.beans.VideoUrl;
import com.zenleto.dobogi.commenvalue.UserInfo;
import com.zenleto.dobogi.fragments.CommonFrag;
import com.zenleto.dobogi.fragments.KoreanDramaDetailFrag;
import com.zenleto.dobogi.selfdefinationclass.SelfDefinVideoControler;
import com.zenleto.dobogi.selfdefinationclass.SelfDefinVideoControler4;
import com.zenleto.dobogi.utils.CommResultCallBack;
import com.zenleto.dobogi.utils.DCCallBack;
import com.zenleto.dobogi.utils.DataVideoCallBack;
import com.zenleto.dobogi.utils.DetaildataCallback;
import com.zenleto.dobogi.utils.MDCTask;
import com.zenleto.dobogi.utils.MDetailAsyncTask;
import com.zenleto.dobogi.utils.MSendCommentTask;
import com.zenleto.dobogi.utils.MVideolAsyncTask;
import com.zenleto.dobogi.utils.MyDbUtils;
import com.umeng.analytics.MobclickAgent;

import it.sephiroth.android.library.picasso.Picasso;

import java.util.Date;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.x;

public class KoreanDetail extends AppCompatActivity {

    /**
     * Episode id taken from the intent extra "id"; it goes into the detail request, the subscribe
     * requests and the play-history row.
     */
    public String id;

    /**
     * Loading animation, shown over the player from the play click until the controllers take over
     * or the play-list request fails.
     */
    private GifView gfv_loading_korean;

    private KoreanDramaDetailFrag koreanDramaDetailFrag;
    private CommonFrag commonFrag;
    private FragmentManager fragmentManager;
    /**
     * Fragment currently shown in the R.id.fl_koreandetail container; replaceContainerView hides
     * it and then points it at the new one.
     */
    private Fragment flgFragment;
    /**
     * Begun in init and committed only once, in the detail callback, to attach the first fragment;
     * replaceContainerView later replaces it with a fresh transaction for each tab switch.
     */
    private FragmentTransaction transaction;
    private ImageView iv_play_korean;
    private EditText et_coment_korean;
    private Button btn_sendcomm_korean;

    private RelativeLayout rl_episode;
    private RelativeLayout rl_commen;
    private RelativeLayout rl_mv;
    private Button btn_drama_korean;
    private Button btn_commen_korean;
    private TextView tv_episode_korean;
    private TextView tv_commen_korean;

    private IjkVideoView vv_korean;
    private IjkVideoView vv_korean2;
    private SeekBar sb_korean;
    private ImageView iv_mv_korean;
    private CheckBox iv_play_DetailOfKorean;
    private TextView tv_currenttime_korean;
    private TextView tv_total_korean;
    private LinearLayout ll_progressbar;
    private ImageView iv_fullscreen;
    private CheckBox cb_dingyue_korean;

    /**
     * Height of the player container as laid out, saved in init so leaving fullscreen can put it
     * back.
     */
    private int height;

    private TextView tv_name_koreandtial;
    private TextView tv_dramanum_koreandetail;
    private TextView tv_performer_koreandetail;
    private TextView tv_info_koreandetail;
    private TextView tv_from_koreandetail;

    /**
     * Bar holding the comment box and send button, shown only while the comments tab is selected.
     */
    private LinearLayout ll_commop;

    /**
     * Episode data from the detail response; fragcall reads its video list, so it must be set
     * before an episode is picked.
     */
    private DetailBean.EpisodeBean episodeBean;
    /**
     * Reply target for the next comment: status 0 with empty toid, cid and firstid means a
     * top-level comment; commcall sets them and losing focus on the comment box clears them.
     */
    private int status = 0;
    /**
     * Index of the episode last chosen in fragcall.
     */
    private int vnum = 1;

    /**
     * Video id sent as 'vid' with each comment; it follows videoid at both places where videoid is
     * changed.
     */
    private String vid = "";
    private String toid = "";
    private String cid = "";
    private String firstid = "";
    private String text;

    /**
     * First user-info row read from the local database, or null when the table is empty.
     */
    UserInfoBean bean;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The screen stays on for the whole activity so playback is not cut by the screen timeout.
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // immersion() calls requestFeature, which must run before setContentView adds the content.
        immersion();
        setContentView(R.layout.activity_detail_of_korean);
        // init must run before aboutdb, because the history row uses the id, name and imageurl it
        // reads from the intent.
        init();
        // aboutdb sets UserInfo.openid, which inform and aboutcomm put into every request, so it
        // has to come first.
        aboutdb();
        // Each setup step is wrapped on its own, so a failure in one is only printed and does not
        // stop the other or crash onCreate.
        try {
            inform();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            aboutcomm();
        } catch (Exception e) {
        e.printStackTrace();
    }
    }

    /**
     * Called when the user picks a comment to reply to: stores the reply fields that the next send
     * puts in p2 and moves focus to the comment box. The fields last only while the box keeps
     * focus.
     */
    public void commcall(int cstatus, String ctoid, String ccid, String cfirstid) {
        status = cstatus;
        toid = ctoid;
        cid = ccid;
        firstid = cfirstid;
        et_coment_korean.requestFocus();
    }

    /**
     * Wires the comment box and send button; the focus listener and the send callback together
     * decide when a reply target is dropped.
     */
    private void aboutcomm() throws Exception{
        et_coment_korean.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // On focus loss the reply target is reset, so anything typed after tapping
                // elsewhere is sent as a top-level comment.
                if (!b) {
                    status = 0;
                    toid = "";
                    cid = "";
                    firstid = "";
                }
            }
        });
        btn_sendcomm_korean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The body is built from the box text before the empty check; for empty text it is
                // built and then never sent.
                text = et_coment_korean.getText().toString();

                String url = "http://mobile.videoapp.example/CommentAction/toComment";
                // Form body with three fields: p1 carries the user's openid, p2 the video id,
                // reply target, status and the text after MusicDetail.jsonValue, and p3 is always
                // true. The values sit inside single-quoted pairs, so they are joined in as plain
                // strings.
                String content = "p1={'version':'','uid':'" + UserInfo.openid + "','platform':'','network':''}&" +
                        "p2={'vid':'" + vid + "','toid':'" + toid +
                        "','cid':'" + cid + "','firstid':'" + firstid +
                        "','status':'" + status + "','text':'" + MusicDetail.jsonValue(text) + "'}&p3=true";
                // Empty text only shows a toast and sends nothing.
                if (text == null || "".equals(text)) {
                    Toast.makeText(KoreanDetail.this, "评论失败，内容不能为空！", Toast.LENGTH_LONG).show();
                } else {
                    new MSendCommentTask(new CommResultCallBack() {
                        @Override
                        public void getcommresult(CommResultBean bean) {
                            // The callback ignores the result bean: on any reply the box is
                            // emptied and the comment list reloaded.
                            text = "";
                            et_coment_korean.setText("");
                            // Asks the comment fragment to fetch its list again, so the new
                            // comment can show.
                            commonFrag.inform();
                            // Clearing focus fires the focus listener above, which drops the reply
                            // target for the next comment.
                            et_coment_korean.clearFocus();
                        }
                    }).execute(url, content);
                }
            }
        });
    }

    /**
     * Opens the local xUtils database, records this visit in play history and loads the stored
     * user. It runs on the main thread inside onCreate.
     */
    private void aboutdb() {
        // Database "dobogi", version 1, with transactions allowed.
        DbManager.DaoConfig daoConfig = new DbManager.DaoConfig().setDbName("dobogi");
        daoConfig.setDbVersion(1);
        daoConfig.setAllowTransaction(true);
        DbManager db = x.getDb(daoConfig);
        Date date = new Date(System.currentTimeMillis());

        // History row: the current time in milliseconds, the constant 1, and the id, name and
        // image URL from the intent.
        RecordOfPlay recordofplay = new RecordOfPlay(date.getTime(), 1, id, name, imageurl);

        MyDbUtils dbUtils = new MyDbUtils(db);
        dbUtils.add(recordofplay);

        // Only the first user row counts; if the table is empty or that row is null,
        // UserInfo.openid keeps the value it already had.
        List<UserInfoBean> list = dbUtils.queryUserInfoBean();
        if (list != null && list.size() != 0 && list.get(0) != null) {
            bean = list.get(0);
            UserInfo.openid = bean.getOpenid();
        }
    }

    /**
     * Called by the episode fragment when an episode is chosen: stops playback and puts the player
     * back to its poster with play button, then makes the chosen video the one the next play click
     * loads. Nothing starts playing here.
     */
    public void fragcall(int dramnum) {
                Log.i("jumpto", dramnum + "");
                vnum = dramnum;
                // Both players are stopped, because either may be the one playing.
                vv_korean2.stopPlayback();
                vv_korean.stopPlayback();

                // The ids are the same as in init, so these lookups return the same views again.
                vv_korean = (IjkVideoView) findViewById(R.id.vv_korean);
                vv_korean2 = (IjkVideoView) findViewById(R.id.vv_korean2);

                // Hiding both players and the progress bar and showing the poster and play button
                // returns the player area to its state before the first play.
                vv_korean.setVisibility(View.INVISIBLE);
                vv_korean2.setVisibility(View.INVISIBLE);

                iv_play_korean.setVisibility(View.VISIBLE);

                vv_korean.clearAnimation();
                vv_korean2.clearAnimation();
                iv_mv_korean.setVisibility(View.VISIBLE);
                ll_progressbar.setVisibility(View.INVISIBLE);
                // dramnum indexes the video list directly: 2 selects the third video's id. It must
                // be inside the list of the episode data from the detail callback.
                videoid = episodeBean.getVideos().get(dramnum).getVideoId();
                vid = videoid;
            }

    public String name;
    public String imageurl;
    public String videoid;

    /**
     * Starts the detail request and wires the play and subscribe controls. The play handler reads
     * videoid when clicked, so it uses whatever the detail callback or fragcall set last.
     */
    private void inform() throws Exception{
        // The 1 and the activity go to the task with the callback; only getKoreandetail does work,
        // the other callback methods are empty.
        new MDetailAsyncTask(new DetaildataCallback() {
            @Override
            public void getKoreandetail(DetailBean bean) {
                // A null bean or missing episode leaves the screen empty: no texts, no fragment,
                // and videoid stays null.
                if (bean == null || bean.getEpisode() == null) {

                } else {
                    tv_performer_koreandetail.setText("主演：" + bean.getEpisode().getPerformer());
                    tv_info_koreandetail.setText("简介：" + bean.getEpisode().getDep());
                    tv_from_koreandetail.setText("视频来源：" + bean.getEpisode().getFrom());
                    tv_name_koreandtial.setText(bean.getEpisode().getEpisodeName());
                    tv_dramanum_koreandetail.setText(bean.getEpisode().getNow() + "");
                    tv_from_koreandetail.setText(bean.getEpisode().getFrom());
                    // Gives the episode fragment the current episode count from getNow.
                    koreanDramaDetailFrag.setX(bean.getEpisode().getNow());
                    // Only a non-empty video list sets videoid, vid and episodeBean, with the
                    // first video chosen by default.
                    if (bean.getEpisode().getVideos() != null && bean.getEpisode().getVideos().size() != 0) {
                        videoid = bean.getEpisode().getVideos().get(0).getVideoId();
                        vid = videoid;
                        episodeBean = bean.getEpisode();
                    }
                    try {
                        // Commits the transaction begun in init, attaching the episode fragment
                        // held in flgFragment. It is inside the else branch, so a failed detail
                        // load leaves the container empty.
                        transaction.add(R.id.fl_koreandetail, flgFragment).commit();
                    } catch (Exception e) {
                        Toast.makeText(KoreanDetail.this, "咦?发生了什么？", Toast.LENGTH_LONG).show();
                    }
                    // Subscript 0 shows the box unchecked; any other value shows it checked.
                    if (bean.getEpisode().getSubScript() == 0) {
                        cb_dingyue_korean.setChecked(false);
                    } else {
                        cb_dingyue_korean.setChecked(true);
                    }
                }
            }

            @Override
            public void getVarietydetail(DetailBean bean) {

            }

            @Override
            public void getMoviedetail(DetailBean bean) {

            }

            @Override
            public void getMusicdetail(MusicDetailBean bean) {

            }
        }, 1, this).execute("http://mobile.videoapp.example/EpisodeAction/getEpisodeInfo?p1={'version':'1.0'," +
                "'uid':'" + UserInfo.openid + "','platform':'android','network':'wifi'}&p2={'episodeId':'" + id + "','type':'2'}&p3=true'");

        iv_play_korean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The loading animation replaces the play button while the play list is fetched.
                gfv_loading_korean.setVisibility(View.VISIBLE);
                gfv_loading_korean.bringToFront();
                iv_play_korean.setVisibility(View.INVISIBLE);
                // Requests the play list for the current videoid; the body has the same p1 shape
                // as the other requests and p2 holds 'videoNo'.
                new MVideolAsyncTask(new DataVideoCallBack() {
                    @Override
                    public void getKoreanVideoUrl(VideoUrl bean) {
                        // A null bean or status "user_null" puts the play button back; the login
                        // toast is shown only when a bean came back.
                        if (bean == null || "user_null".equals(bean.getStatus())) {
                            if (bean != null) {
                                Toast.makeText(KoreanDetail.this, "此视频需要登录后才能观看", Toast.LENGTH_LONG).show();
                            }
                            gfv_loading_korean.setVisibility(View.INVISIBLE);
                            iv_play_korean.setVisibility(View.VISIBLE);
                        } else {
                            // The array size picks the controller: 3 entries, or 0, use
                            // SelfDefinVideoControler4; exactly 1 entry, or a null array, uses
                            // SelfDefinVideoControler.
                            if (bean != null && bean.getArray() != null && bean.getArray().size() != 1) {
                                // Both controllers get the same views, the activity and the
                                // play-list bean; aboutvideo starts their work.
                                SelfDefinVideoControler4 sc4 = new SelfDefinVideoControler4(vv_korean, vv_korean2,
                                        iv_play_DetailOfKorean, sb_korean, rl_mv, ll_progressbar, tv_currenttime_korean, tv_total_korean,
                                        KoreanDetail.this, bean, iv_fullscreen, gfv_loading_korean, iv_mv_korean);
                                sc4.aboutvideo();
                                // Shows the first player over the poster and keeps the loading
                                // animation in front after the controller is started.
                                vv_korean.setVisibility(View.VISIBLE);
                                iv_mv_korean.setVisibility(View.INVISIBLE);
                                gfv_loading_korean.setVisibility(View.VISIBLE);
                                gfv_loading_korean.bringToFront();
                                // Fullscreen toggle, rebound after each play: in portrait it asks
                                // for landscape, grows the player to the display height and sets
                                // the fullscreen window flag; otherwise it puts back the saved
                                // height and asks for sensor portrait.
                                iv_fullscreen.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                                            ViewGroup.LayoutParams layoutParams1 = rl_mv.getLayoutParams();
                                            WindowManager wm = getWindowManager();
                                            // Height read from the default display at click time.
                                            layoutParams1.height = wm.getDefaultDisplay().getHeight();
                                            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                            rl_mv.setLayoutParams(layoutParams1);
                                        } else {
                                            ViewGroup.LayoutParams layoutParams1 = rl_mv.getLayoutParams();
                                            // Height saved in init from the original layout
                                            // params.
                                            layoutParams1.height = height;
                                            rl_mv.setLayoutParams(layoutParams1);
                                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

                                        }
                                    }
                                });

                            } else {
                                // The single-video path shows only the first player and hides the
                                // second one entirely.
                                vv_korean.setVisibility(View.VISIBLE);
                                vv_korean2.setVisibility(View.GONE);
                                iv_play_korean.setVisibility(View.INVISIBLE);
                                // The first player's own layout params are set back on it
                                // unchanged.
                                ViewGroup.LayoutParams layoutParams = vv_korean.getLayoutParams();
                                vv_korean.setLayoutParams(layoutParams);
                                SelfDefinVideoControler sc2 = new SelfDefinVideoControler(vv_korean, vv_korean2, iv_play_DetailOfKorean,
                                        sb_korean, rl_mv, ll_progressbar, tv_currenttime_korean, tv_total_korean,
                                        KoreanDetail.this, bean, iv_fullscreen, gfv_loading_korean, iv_mv_korean);
                                sc2.aboutvideo();

                                // Same fullscreen toggle as in the other branch.
                                iv_fullscreen.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                                            ViewGroup.LayoutParams layoutParams1 = rl_mv.getLayoutParams();
                                            WindowManager wm = getWindowManager();
                                            layoutParams1.height = wm.getDefaultDisplay().getHeight();
                                            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                            rl_mv.setLayoutParams(layoutParams1);
                                        } else {
                                            ViewGroup.LayoutParams layoutParams1 = rl_mv.getLayoutParams();
                                            layoutParams1.height = height;
                                            rl_mv.setLayoutParams(layoutParams1);
                                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

                                        }
                                    }
                                });
                            }
                        }

                    }

                    @Override
                    public void getVarietyVideoUrl(VideoUrl bean) {

                    }

                    @Override
                    public void getMovieVideoUrl(VideoUrl bean) {

                    }

                    @Override
                    public void getMusicVideoUrl(VideoUrl bean) {

                    }

                    @Override
                    public void getLandVideoUrl(VideoUrl bean) {

                    }
                }, 1, KoreanDetail.this).execute("http://mobile.videoapp.example/PlayAction/getPlayList",
                        "p1={'version':'1.0'," +
                                "'uid':'" + UserInfo.openid + "','platform':'android','network':'wifi'}&p2={" +
                                "'videoNo':'" + videoid + "'}&p3=true");
            }
        });

        // Subscribe checkbox: the checked state after the click picks the request, subScriptType 1
        // to subscribe and 0 to unsubscribe.
        cb_dingyue_korean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isChecked already shows the new state, because the click has toggled it before
                // onClick runs.
                if (cb_dingyue_korean.isChecked()) {
                    String url = "http://mobile.videoapp.example/SubScriptAction/SubScript";
                    String content = "p1={'version':'1.0','uid':'" + UserInfo.openid + "'," +
                            "'platform':'android','network':'wifi'}&" +
                            "p2={'episodeId':'" + id + "','subScriptType':'1'}&p3=true";

                    new MDCTask(new DCCallBack() {
                        @Override
                        public void getDingyueResultBean(DCResultBean bean) {
                            // "success" and "error_id" each show a toast, any other status shows
                            // nothing, and a null bean gets the network message.
                            if (bean != null) {
                                if ("success".equals(bean.getStatus())) {
                                    Toast.makeText(KoreanDetail.this, "订阅成功！", Toast.LENGTH_SHORT).show();
                                } else if ("error_id".equals(bean.getStatus())) {
                                    Toast.makeText(KoreanDetail.this, "订阅失败，请先登录", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(KoreanDetail.this, "订阅失败，检查网络设置", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void getDingyueList(DingyueList bean) {

                        }

                        @Override
                        public void getShouCangResultBean(DCResultBean bean) {

                        }

                        @Override
                        public void getShouCangList(ShouCangList bean) {

                        }
                    }, 1, KoreanDetail.this).execute(url, content);

                } else {
                    // Unsubscribe uses the same endpoint and body with subScriptType 0.
                    String url = "http://mobile.videoapp.example/SubScriptAction/SubScript";
                    String content = "p1={'version':'1.0','uid':'" + UserInfo.openid + "'," +
                            "'platform':'android','network':'wifi'}&" +
                            "p2={'episodeId':'" + id + "','subScriptType':'0'}&p3=true";

                    new MDCTask(new DCCallBack() {
                        @Override
                        public void getDingyueResultBean(DCResultBean bean) {
                            // Same status handling as subscribing, with unsubscribe messages.
                            if (bean != null) {
                                if ("success".equals(bean.getStatus())) {
                                    Toast.makeText(KoreanDetail.this, "取消订阅成功！", Toast.LENGTH_SHORT).show();
                                } else if ("error_id".equals(bean.getStatus())) {
                                    Toast.makeText(KoreanDetail.this, "取消订阅失败，请先登录", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(KoreanDetail.this, "取消订阅失败，检查网络设置", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void getDingyueList(DingyueList bean) {

                        }

                        @Override
                        public void getShouCangResultBean(DCResultBean bean) {

                        }

                        @Override
                        public void getShouCangList(ShouCangList bean) {

                        }
                    }, 1, KoreanDetail.this).execute(url, content);
                }
            }
        });
    }


    /**
     * Click handler for the two tabs: the tab row and its button act alike. Both tabs are first
     * reset to grey, then the chosen one is coloured and its fragment shown.
     */
    public void episodeorcomment(View view) {
        switch (view.getId()) {
            case R.id.rl_episode:
            case R.id.btn_drama_korean:
                // The comment bar is hidden while the episode list is shown.
                ll_commop.setVisibility(View.INVISIBLE);

                restoreview();
                rl_episode.setBackgroundColor(Color.rgb(235, 119, 138));
                btn_drama_korean.setBackgroundResource(R.drawable.tvdetails_icon_drama_selected);
                tv_episode_korean.setTextColor(Color.WHITE);
                // Picking the tab that is already shown hides and shows the same fragment, so it
                // stays visible.
                replaceContainerView(flgFragment, koreanDramaDetailFrag);
                break;
            case R.id.rl_commen:
            case R.id.btn_commen_korean:
                restoreview();

                // The comment fragment gets the current videoid each time, so after fragcall it
                // lists the comments for the newly chosen video.
                commonFrag.setId(videoid);
                // The first time, the fragment loads the comments itself once its list exists.
                if (commonFrag.isAdded()) {
                    commonFrag.inform();
                }
                // The comment bar is shown only with the comments tab.
                ll_commop.setVisibility(View.VISIBLE);
                rl_commen.setBackgroundColor(Color.rgb(235, 119, 138));
                btn_commen_korean.setBackgroundResource(R.drawable.tvdetails_icon_common_white);
                tv_commen_korean.setTextColor(Color.WHITE);
                replaceContainerView(flgFragment, commonFrag);
                break;
            default:
                break;
        }
    }


    /**
     * Swaps the fragment shown in the container by hiding and showing rather than replacing, so
     * each fragment keeps its state. Each call needs a fresh transaction, since one that is
     * committed cannot be used again.
     */
    private void replaceContainerView(Fragment from, Fragment to) {

        transaction = fragmentManager.beginTransaction();

        if (!to.isAdded()) {
            // The first time a fragment is shown it is added; commit only schedules the
            // transaction, so the setters below run before the fragment is attached.
            transaction.hide(from).add(R.id.fl_koreandetail, to).commit();

            if(to instanceof CommonFrag){
                CommonFrag commonFrag = (CommonFrag) to;
                commonFrag.setId(videoid);
                // Type 2 goes to the comment fragment with the video id; both are set only on this
                // first add.
                commonFrag.setType(2);
            }

        } else {
            // Already added fragments are only shown again, with the one that was visible hidden.
            transaction.hide(from).show(to).commit();
        }
        // The one just shown becomes the one to hide on the next switch.
        flgFragment = to;
    }

    /**
     * Sets both tabs to the grey unselected look (background 236,236,236, text 176,176,176),
     * before episodeorcomment colours the selected tab.
     */
    public void restoreview() {
        rl_episode.setBackgroundColor(Color.rgb(236, 236, 236));
        btn_drama_korean.setBackgroundResource(R.drawable.tvdetails_icon_drama_grey);
        tv_episode_korean.setTextColor(Color.rgb(176, 176, 176));
        rl_commen.setBackgroundColor(Color.rgb(236, 236, 236));
        btn_commen_korean.setBackgroundResource(R.drawable.tvdetails_icon_common_gray);
        tv_commen_korean.setTextColor(Color.rgb(176, 176, 176));
    }

    /**
     * Removes the title bar and, from Lollipop on, lets the layout draw under transparent status
     * and navigation bars.
     */
    public void immersion() {
        // requestFeature throws once content has been added, so this method must run before
        // setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // The translucent flags are cleared so the colours set below on the bars take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // The window must draw the system bar backgrounds for setStatusBarColor and
            // setNavigationBarColor to apply.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Binds the views, reads the intent extras and prepares the fragments and the first
     * transaction. It runs after setContentView and before aboutdb and inform.
     */
    private void init() {
        et_coment_korean = (EditText) findViewById(R.id.et_coment_korean);
        btn_sendcomm_korean = (Button) findViewById(R.id.btn_sendcomm_korean);

        ll_commop = (LinearLayout) findViewById(R.id.ll_commop);
        vv_korean = (IjkVideoView) findViewById(R.id.vv_korean);
        vv_korean2 = (IjkVideoView) findViewById(R.id.vv_korean2);
        iv_play_DetailOfKorean = (CheckBox) findViewById(R.id.iv_play_DetailOfKorean);
        sb_korean = (SeekBar) findViewById(R.id.seekBar);
        ll_progressbar = (LinearLayout) findViewById(R.id.ll_progressbar);
        rl_mv = (RelativeLayout) findViewById(R.id.rl_mv_korean);
        tv_currenttime_korean = (TextView) findViewById(R.id.tv_currenttime);
        tv_total_korean = (TextView) findViewById(R.id.tv_totaltime);
        iv_fullscreen = (ImageView) findViewById(R.id.iv_fullscreen_DetailOfKorean);
        rl_episode = (RelativeLayout) findViewById(R.id.rl_episode);
        rl_commen = (RelativeLayout) findViewById(R.id.rl_commen);
        tv_episode_korean = (TextView) findViewById(R.id.tv_episode_korean);
        tv_commen_korean = (TextView) findViewById(R.id.tv_commen_korean);
        btn_drama_korean = (Button) findViewById(R.id.btn_drama_korean);
        btn_commen_korean = (Button) findViewById(R.id.btn_commen_korean);
        cb_dingyue_korean = (CheckBox) findViewById(R.id.cb_dingyue_korean);

        gfv_loading_korean = (GifView) findViewById(R.id.gfv_loading_korean);
        gfv_loading_korean.setGifImage(R.drawable.loading);
        // The loading animation starts hidden and appears only when play is clicked.
        gfv_loading_korean.setVisibility(View.INVISIBLE);

        tv_performer_koreandetail = (TextView) findViewById(R.id.tv_performer_koreandetail);
        tv_info_koreandetail = (TextView) findViewById(R.id.tv_info_koreandetail);
        tv_from_koreandetail = (TextView) findViewById(R.id.tv_from_koreandetail);
        tv_name_koreandtial = (TextView) findViewById(R.id.tv_name_korean);
        tv_dramanum_koreandetail = (TextView) findViewById(R.id.tv_dramanum_korean);
        iv_mv_korean = (ImageView) findViewById(R.id.iv_mv_korean);
        iv_play_korean = (ImageView) findViewById(R.id.iv_play_korean);

        ViewGroup.LayoutParams layoutParams = rl_mv.getLayoutParams();
        // Taken before any fullscreen change, so it is the normal player height used when leaving
        // fullscreen.
        height = layoutParams.height;
        
        fragmentManager = getSupportFragmentManager();

        // id, name and imageurl come from the intent extras with these keys; aboutdb and the
        // requests depend on them.
        Intent intent = this.getIntent();
        id = intent.getStringExtra("id");
        name = intent.getStringExtra("name");
        imageurl = intent.getStringExtra("imageurl");

        koreanDramaDetailFrag = new KoreanDramaDetailFrag();
        commonFrag = new CommonFrag();
        // The episode fragment is the first one shown; the detail callback adds it with the
        // transaction begun below.
        flgFragment = koreanDramaDetailFrag;
        transaction = fragmentManager.beginTransaction();
        // Loads the poster from imageurl into the image that sits over the player until playback
        // starts.
        Picasso.with(this).
                load(imageurl).
                into(iv_mv_korean);
    }

    /**
     * Both players are paused and the play checkbox unchecked, so it shows a paused state when the
     * user comes back.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Log.i("aa", "pause");
        vv_korean.pause();
        vv_korean2.pause();
        iv_play_DetailOfKorean.setChecked(false);
        MobclickAgent.onResume(this);
    }

    /**
     * Playback on both players is stopped when the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i("aa", "destroy");
        vv_korean.stopPlayback();
        vv_korean2.stopPlayback();
        MobclickAgent.onPause(this);
    }
}
