/*
 * Shows one movie's details, plays it and handles its comments and favorite toggle. onCreate runs
 * in a fixed order: window setup, view binding and intent reading in init, then aboutdb, which
 * logs a play record and loads the stored openid, then inform, whose requests embed that openid.
 * The detail response fills the labels and gives the video id to both the play request and the
 * comment fragment, and only then commits the fragment transaction begun in init. The comment
 * fields status, toid, cid and firstid are shared by commcall, the focus listener and the send
 * button.
 */
package com.zenleto.dobogi.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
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
import com.zenleto.dobogi.selfdefinationclass.SelfDefinVideoControler;
import com.zenleto.dobogi.selfdefinationclass.SelfDefinVideoControler4;
import com.zenleto.dobogi.utils.CommResultCallBack;
import com.zenleto.dobogi.utils.DCCallBack;
import com.zenleto.dobogi.utils.DataVideoMovieCallBack;
import com.zenleto.dobogi.utils.DetaildataCallback;
import com.zenleto.dobogi.utils.MDCTask;
import com.zenleto.dobogi.utils.MDetailAsyncTask;
import com.zenleto.dobogi.utils.MMovieVideolAsyncTask;
import com.zenleto.dobogi.utils.MSendCommentTask;
import com.zenleto.dobogi.utils.MyDbUtils;

import it.sephiroth.android.library.picasso.Picasso;

import java.util.Date;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.x;

public class MovieDetail extends AppCompatActivity {

    /**
     * Height of the player container as declared in the layout, captured in init before any
     * fullscreen change so the exit branch can restore it.
     */
    private int height;
    private LinearLayout ll_progressbar;
    private ImageView iv_mv_movie;
    private RelativeLayout rl_mv;
    /**
     * Reply target sent with a comment: status 0 with empty ids means a top-level comment;
     * commcall sets other values and losing focus restores these defaults.
     */
    private int status = 0;
    private String vid = "";
    private String toid = "";
    private String cid = "";
    private String firstid = "";
    private TextView tv_name_moviedetail, tv_performer_moviedetail, tv_info_moviedetail, tv_pingfen_moviedetail;
    /**
     * name, id, imageurl and performer come from the launching intent; id is the episode id used
     * by the detail request, the play record and the favorite requests.
     */
    private String name;
    private String id;
    private String imageurl;
    private String performer;
    private FragmentManager fm;
    private CommonFrag commonFrag;
    private FragmentTransaction transaction;
    private IjkVideoView vv_movie;
    private IjkVideoView vv_movie2;
    private ImageView iv_fullscreen;
    private CheckBox iv_play_DetailOfmovie;
    private SeekBar sb_movie;
    private TextView tv_currenttime_movie;
    private TextView tv_total_movie;
    /**
     * Filled from the first video in the detail response, with the same value as vid; the play
     * request reads videoid while comments and the fragment use vid.
     */
    private String videoid;
    private ImageView iv_play_movie;
    private GifView gfv_loading_movie;
    private Button btn_sendcomm_movie;
    private EditText et_coment_movie;
    private LinearLayout ll_commop_movie;
    private CheckBox cb_id_movie;
    /**
     * Last comment text read from the edit box; cleared after each send attempt that reaches the
     * server callback.
     */
    private String text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android only accepts requestFeature before
        // content is set.
        immersion();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_movie_detail);
        // init must come first: aboutdb and inform read the id, name and imageurl it takes from
        // the intent.
        init();
        // Runs before inform so that UserInfo.openid is loaded from the database before the
        // request URLs are built.
        aboutdb();
        try {
            inform();

        } catch (Exception e) {
            e.printStackTrace();
        }
        aboutcomm();
    }

    /**
     * Sets the reply target for the next comment and focuses the edit box; the target only lasts
     * while the box keeps focus, since the focus listener clears it on loss.
     */
    public void commcall(int cstatus, String ctoid, String ccid, String cfirstid) {
        status = cstatus;
        toid = ctoid;
        cid = ccid;
        firstid = cfirstid;
        et_coment_movie.requestFocus();

    }

    private void aboutcomm() {
        et_coment_movie.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    Toast.makeText(MovieDetail.this, "获取焦点", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(MovieDetail.this, "失去焦点", Toast.LENGTH_LONG).show();
                    // Losing focus resets the reply target back to a top-level comment
                    status = 0;
                    toid = "";
                    cid = "";
                    firstid = "";
                }
            }
        });
        btn_sendcomm_movie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                text = et_coment_movie.getText().toString();
                // The request body carries the uid, the reply target fields and the text passed
                // through MusicDetail.jsonValue; it is built before the empty check, so an empty
                // text builds a body that is never sent.
                String content = "p1=" + "{'version':'','uid':'" +
                        UserInfo.openid + "','platform':'','network':''}&p2={'vid':'" + vid + "','toid':'" + toid + "','cid':'" +
                        cid + "','firstid':'" + firstid + "','status':'" + status + "','text':'" + MusicDetail.jsonValue(text) + "'}&p3=true";
                if (text == null || "".equals(text)) {
                    Toast.makeText(MovieDetail.this, "评论失败，内容不能为空！", Toast.LENGTH_LONG).show();
                } else {
                    // On any callback, even with a null bean, the box and text are cleared and the
                    // comment fragment's inform() runs; only a non-null bean shows its status.
                    new MSendCommentTask(new CommResultCallBack() {
                        @Override
                        public void getcommresult(CommResultBean bean) {
                            if (bean != null) {
                                Toast.makeText(MovieDetail.this, bean.getStatus(), Toast.LENGTH_LONG).show();
                            }
                            text = "";
                            et_coment_movie.setText("");
                            commonFrag.inform();

                        }
                    }).execute("http://api.example/CommentAction/toComment", content);
                }
            }
        });

    }

    private void aboutdb() {
        // Opens the local "dobogi" database, version 1, through xUtils with transactions allowed.
        DbManager.DaoConfig dao = new DbManager.DaoConfig();
        dao.setDbName("dobogi");
        dao.setDbVersion(1);
        dao.setAllowTransaction(true);
        DbManager db = x.getDb(dao);
        Date date = new Date(System.currentTimeMillis());
        // A new play record with the current time in milliseconds is added on every open of this
        // screen, using the intent's id, name and image.
        RecordOfPlay recordofplay = new RecordOfPlay(date.getTime(), 3, id, name, imageurl);
        MyDbUtils dbUtils = new MyDbUtils(db);
        dbUtils.add(recordofplay);
        Log.i("dbk", "" + dbUtils.query().size());
        List<UserInfoBean> list1 = dbUtils.queryUserInfoBean();
        // Only the first stored user is used; with no stored users UserInfo.openid keeps whatever
        // value it already had.
        if (list1 != null && list1.size() != 0 && list1.get(0) != null) {
            bean = list1.get(0);
            UserInfo.openid = bean.getOpenid();
        }
    }

    UserInfoBean bean;

    private void inform() throws Exception {
        // The same callback type serves several content kinds; only getMoviedetail does work here.
        new MDetailAsyncTask(new DetaildataCallback() {
            @Override
            public void getKoreandetail(DetailBean bean) {

            }

            @Override
            public void getVarietydetail(DetailBean bean) {
            }

            @Override
            public void getMoviedetail(DetailBean bean) {

                // Any exception while filling the labels, such as an empty video list, shows a
                // toast and leaves vid and videoid unset.
                if (bean != null && bean.getEpisode() != null) {
                    try {
                        tv_name_moviedetail.setText(bean.getEpisode().getEpisodeName());
                        String score = "" + bean.getEpisode().getScorce();
                        try {
                            // Keeps the first three characters, so 8.56 becomes "8.5"; a shorter
                            // value such as "8" makes substring throw and the full string is kept.
                            score = score.substring(0, 3);
                        } catch (Exception e) {
                        }
                        tv_pingfen_moviedetail.setText("评分：" + score);//retaining 1 decimal place
                        tv_info_moviedetail.setText("简介：" + bean.getEpisode().getDep());
                        tv_performer_moviedetail.setText("主演：" + bean.getEpisode().getPerformer());
                        // videoid and vid are both set to the first video's id.
                        videoid = bean.getEpisode().getVideos().get(0).getVideoId();
                        vid = bean.getEpisode().getVideos().get(0).getVideoId();
                        // The fragment's id and type are set before the commit below adds it.
                        commonFrag.setId(vid);
                        commonFrag.setType(4);
                        // The favorite box mirrors the server flag: 0 means unchecked, any other
                        // value checked.
                        if (bean.getEpisode().getVideos().get(0).getIsCollection() == 0) {
                            cb_id_movie.setChecked(false);
                        } else {
                            cb_id_movie.setChecked(true);
                        }
                    } catch (Exception e) {
                        Toast.makeText(MovieDetail.this, "暂时没有该视频", Toast.LENGTH_LONG).show();
                    }

                }

                try {
                    // Commits the transaction begun in init, even when the bean was null; an
                    // exception here, for example if the activity state was already saved, shows a
                    // toast instead.
                    transaction.add(R.id.fl_moviedetail, commonFrag, "comment").commit();
                } catch (Exception e) {
                    Toast.makeText(MovieDetail.this, "咦?发生了什么？", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void getMusicdetail(MusicDetailBean bean) {

            }
        }, 3, MovieDetail.this).execute("http://api.example/EpisodeAction/getEpisodeInfo?p1={'version':'1.0','uid':'" + UserInfo.openid + "','platform':'android','network':'wifi'}&p2={'episodeId':'" + id + "','type':'4'}&p3=true'");

        iv_play_movie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the loading animation and hides the play button until the play-list
                // response arrives.
                gfv_loading_movie.setVisibility(View.VISIBLE);
                iv_play_movie.setVisibility(View.INVISIBLE);
                new MMovieVideolAsyncTask(new DataVideoMovieCallBack() {
                    @Override
                    public void getKoreanVideoUrl(VideoUrl bean) {
                    }

                    @Override
                    public void getVarietyVideoUrl(VideoUrl bean) {
                    }

                    @Override
                    public void getMovieVideoUrl(VideoUrl bean) {
                        // A null bean or a "user_null" status restores the play button; only the
                        // "user_null" case shows the login-required toast.
                        if (bean == null || "user_null".equals(bean.getStatus())) {
                            if (bean != null) {
                                Toast.makeText(MovieDetail.this, "此视频需要登录后才能观看", Toast.LENGTH_LONG).show();
                            }
                            gfv_loading_movie.setVisibility(View.INVISIBLE);
                            iv_play_movie.setVisibility(View.VISIBLE);
                        } else if (bean != null && bean.getArray() != null && bean.getArray().size() != 1) {
                            SelfDefinVideoControler4 sc = new SelfDefinVideoControler4(
                                    vv_movie,
                                    vv_movie2,
                                    iv_play_DetailOfmovie,
                                    sb_movie,
                                    rl_mv,
                                    ll_progressbar,
                                    tv_currenttime_movie,
                                    tv_total_movie,
                                    MovieDetail.this,
                                    bean,
                                    iv_fullscreen,
                                    gfv_loading_movie,
                                    iv_mv_movie
                            );
                            // Starts the controller's setup; vv_movie is then made visible here
                            // while vv_movie2 keeps its current visibility.
                            sc.aboutvideo();
                            vv_movie.setVisibility(View.VISIBLE);

                            iv_fullscreen.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Enters fullscreen from portrait by forcing landscape,
                                    // stretching the container to the display height and setting
                                    // the fullscreen window flag.
                                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                                        ViewGroup.LayoutParams lp = rl_mv.getLayoutParams();
                                        WindowManager wm = MovieDetail.this.getWindowManager();
                                        lp.height = wm.getDefaultDisplay().getHeight();
                                        MovieDetail.this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                                WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                        rl_mv.setLayoutParams(lp);
                                    } else {

                                        // Leaving fullscreen restores the layout height saved in
                                        // init and returns to sensor portrait; the fullscreen flag
                                        // set on entry is not cleared here.
                                        ViewGroup.LayoutParams lp = rl_mv.getLayoutParams();
                                        lp.height = height;
                                        rl_mv.setLayoutParams(lp);
                                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                                    }
                                }
                            });
                        } else {
                            // Single-entry path: only vv_movie is shown and vv_movie2 is removed
                            // from layout before the controller is built.
                            vv_movie.setVisibility(View.VISIBLE);
                            vv_movie2.setVisibility(View.GONE);
                            SelfDefinVideoControler sc = new SelfDefinVideoControler(
                                    vv_movie,
                                    vv_movie2,
                                    iv_play_DetailOfmovie,
                                    sb_movie,
                                    rl_mv,
                                    ll_progressbar,
                                    tv_currenttime_movie,
                                    tv_total_movie,
                                    MovieDetail.this,
                                    bean,
                                    iv_fullscreen,
                                    gfv_loading_movie,
                                    iv_mv_movie
                            );
                            sc.aboutvideo();
                            // Same fullscreen toggle as in the other branch, bound again because
                            // each branch installs its own listener.
                            iv_fullscreen.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                                        ViewGroup.LayoutParams lp = rl_mv.getLayoutParams();
                                        WindowManager wm = MovieDetail.this.getWindowManager();
                                        lp.height = wm.getDefaultDisplay().getHeight();
                                        MovieDetail.this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                                WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                        rl_mv.setLayoutParams(lp);
                                    } else {

                                        ViewGroup.LayoutParams lp = rl_mv.getLayoutParams();
                                        lp.height = height;
                                        rl_mv.setLayoutParams(lp);
                                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void getMusicVideoUrl(VideoUrl bean) {

                    }
                }, 3, MovieDetail.this).execute("http://api.example/PlayAction/getPlayList", "p1={'version':'1.0','uid':'" + UserInfo.openid + "','platform':'android','network':'wifi'}&p2={'videoNo':'" + videoid + "'}&p3=true");

            }
        });

        cb_id_movie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // By the time onClick runs the box already shows its new state, so checked means
                // add to favorites and unchecked means remove.
                boolean checked = cb_id_movie.isChecked();
                if (checked) {
                    // collectionType 1 adds the favorite, 0 below removes it; both use the
                    // intent's id rather than vid.
                    String content = "p1=" + "{'version':'1.0','uid':'" +
                            UserInfo.openid + "','platform':'android','network':'wifi'}&p2={'videoId':'" + id + "','collectionType':'1'}&p3=true";
                    new MDCTask(new DCCallBack() {
                        @Override
                        public void getDingyueResultBean(DCResultBean bean) {

                        }

                        @Override
                        public void getDingyueList(DingyueList bean) {

                        }

                        @Override
                        public void getShouCangResultBean(DCResultBean bean) {
                            // Only "success" and "error_id" show a message; any other status is
                            // silent, and the box keeps its new state in every case.
                            if (bean != null) {
                                if ("success".equals(bean.getStatus())) {
                                    Toast.makeText(MovieDetail.this, "收藏成功！", Toast.LENGTH_SHORT).show();
                                } else if ("error_id".equals(bean.getStatus())) {
                                    Toast.makeText(MovieDetail.this, "收藏失败，请先登录", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(MovieDetail.this, "收藏失败，检查网络设置", Toast.LENGTH_SHORT).show();
                            }

                        }

                        @Override
                        public void getShouCangList(ShouCangList bean) {

                        }
                    }, 3, MovieDetail.this).execute("http://api.example/CollectionAction/Collection", content);

                } else {
                    // Removal request, identical to the add request except collectionType is 0.
                    String content = "p1=" + "{'version':'1.0','uid':'" +
                            UserInfo.openid + "','platform':'android','network':'wifi'}&p2={'videoId':'" + id + "','collectionType':'0'}&p3=true";
                    new MDCTask(new DCCallBack() {
                        @Override
                        public void getDingyueResultBean(DCResultBean bean) {


                        }

                        @Override
                        public void getDingyueList(DingyueList bean) {

                        }

                        @Override
                        public void getShouCangResultBean(DCResultBean bean) {
                            if (bean != null) {
                                if ("success".equals(bean.getStatus())) {
                                    Toast.makeText(MovieDetail.this, "取消收藏成功！", Toast.LENGTH_SHORT).show();
                                } else if ("error_id".equals(bean.getStatus())) {
                                    Toast.makeText(MovieDetail.this, "取消收藏失败，请先登录", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(MovieDetail.this, "取消收藏失败，检查网络设置", Toast.LENGTH_SHORT).show();
                            }

                        }

                        @Override
                        public void getShouCangList(ShouCangList bean) {

                        }
                    }, 3, MovieDetail.this).execute("http://api.example/CollectionAction/Collection", content);
                }
            }
        });
    }

    /**
     * Binds views, creates the comment fragment, saves the container height, reads the intent
     * extras and loads the poster through Picasso.
     */
    private void init() {
        ll_commop_movie = (LinearLayout) findViewById(R.id.ll_commop_movie);
        et_coment_movie = (EditText) findViewById(R.id.et_coment_movie);
        btn_sendcomm_movie = (Button) findViewById(R.id.btn_sendcomm_movie);
        gfv_loading_movie = (GifView) findViewById(R.id.gfv_loading_movie);
        // The loading GIF is prepared but hidden until the play button is tapped.
        gfv_loading_movie.setGifImage(R.drawable.loading);
        gfv_loading_movie.setVisibility(View.INVISIBLE);
        cb_id_movie = (CheckBox) findViewById(R.id.cb_id_movie);
        vv_movie = (IjkVideoView) findViewById(R.id.vv_movie);
        vv_movie2 = (IjkVideoView) findViewById(R.id.vv_movie2);
        iv_play_DetailOfmovie = (CheckBox) findViewById(R.id.iv_play_Detailmovie);
        sb_movie = (SeekBar) findViewById(R.id.seekBar_movie);
        ll_progressbar = (LinearLayout) findViewById(R.id.ll_progressbar_movie);
        rl_mv = (RelativeLayout) findViewById(R.id.rl_mv_movie);
        tv_currenttime_movie = (TextView) findViewById(R.id.tv_currenttime_movie);
        tv_total_movie = (TextView) findViewById(R.id.tv_totaltime_movie);
        iv_fullscreen = (ImageView) findViewById(R.id.iv_fullscreen_DetailOfmovie);
        tv_name_moviedetail = (TextView) findViewById(R.id.tv_name_moviedetail);
        tv_performer_moviedetail = (TextView) findViewById(R.id.tv_performer_moviedetail);
        tv_info_moviedetail = (TextView) findViewById(R.id.tv_info_moviedetail);
        tv_pingfen_moviedetail = (TextView) findViewById(R.id.tv_pingfen_moviedetail);
        fm = getSupportFragmentManager();
        commonFrag = new CommonFrag();
        iv_mv_movie = (ImageView) findViewById(R.id.iv_mv_movie);
        iv_play_movie = (ImageView) findViewById(R.id.iv_play_movie);
        ViewGroup.LayoutParams lp = rl_mv.getLayoutParams();
        // Stored before any fullscreen change so the layout value can be restored later.
        height = lp.height;
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        id = intent.getStringExtra("id");
        imageurl = intent.getStringExtra("imageurl");
        performer = intent.getStringExtra("performer");
        tv_name_moviedetail.setText(name);
        tv_performer_moviedetail.setText("主演：" + performer);
        // The transaction is only begun here; it is committed in the detail callback once the
        // fragment has its id.
        transaction = fm.beginTransaction();
        Log.i("commvid", vid + "11");
        Picasso
                .with(this)
                .load(imageurl)
                .into(iv_mv_movie);
    }

    /**
     * On Lollipop and later, draws under transparent status and navigation bars; older versions
     * only lose the title bar.
     */
    public void immersion() {
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // These layout flags let content extend behind the system bars while keeping a stable
            // layout.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View
                    .SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i("aa", "pause");
        // Both video views are paused, since either may be playing depending on which controller
        // was used.
        vv_movie.pause();
        vv_movie2.pause();
        // Unchecks the play toggle so the control shows a paused state when the screen returns.
        iv_play_DetailOfmovie.setChecked(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i("aa", "destroy");
        // Stops playback on both views when the activity is destroyed.
        vv_movie.stopPlayback();
        vv_movie2.stopPlayback();
    }
}
