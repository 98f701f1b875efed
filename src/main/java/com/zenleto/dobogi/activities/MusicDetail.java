/*
 * Shows one music video's detail page. The episode id, name, image and counts arrive in the
 * launching Intent, a detail request then refreshes the name, counts, collection box and videoid,
 * and tapping play requests the play list and hands it to one of two video controller classes.
 * onCreate runs immersion before setContentView, then init, aboutdb, inform and aboutcomm, so
 * UserInfo.openid is loaded from the database before the request strings that embed it are built.
 * The reply fields status, toid, cid and firstid are shared by commcall, the focus listener and
 * the send button, and both video views are paused in onPause and stopped in onDestroy.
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
import com.zenleto.dobogi.utils.DataVideomusicCallBack;
import com.zenleto.dobogi.utils.DetaildataCallback;
import com.zenleto.dobogi.utils.MDCTask;
import com.zenleto.dobogi.utils.MDetailAsyncTask;
import com.zenleto.dobogi.utils.MMusicVideolAsyncTask;
import com.zenleto.dobogi.utils.MSendCommentTask;
import com.zenleto.dobogi.utils.MyDbUtils;

import it.sephiroth.android.library.picasso.Picasso;

import java.util.Date;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.x;

public class MusicDetail extends AppCompatActivity{

    private CheckBox cb_id_music;
    private IjkVideoView vv_music;
    private IjkVideoView vv_music2;
    private CheckBox iv_play_DetailOfmusic;
    private SeekBar sb_music;
    private LinearLayout ll_progressbar;
    private RelativeLayout rl_mv;
    /**
     * Height of rl_mv as read from its layout params in init; the full-screen toggle writes it
     * back when leaving landscape.
     */
    private int height;
    private TextView tv_currenttime_music;
    private TextView tv_total_music;
    private ImageView iv_fullscreen;
    private TextView tv_playnum_musidetail;
    private TextView tv_comnum_musidetail;
    private TextView tv_name_musicdetail;
    private ImageView iv_mv_music;
    private CommonFrag commonFrag;
    private FragmentManager fm;
    private FragmentTransaction transaction;

    private EditText et_coment_music;
    private Button btn_sendcomm_music;
    private LinearLayout ll_commop_music;
    private GifView gfv_loading_music;

    private int status = 0;// 状态 0主评论 1评论回复
    private String vid = "";         // null 或视频的id
    private String toid = "";        // null 或需要回复的那条评论的用户的id
    private String cid = "";         // null 或需要回复的那条评论的id
    private String firstid = "";     // null 或需要回复的那条评论的对应的一级评论的id
    private String text;             // 评论的内容

    /**
     * Episode id from the Intent; it is copied into vid and sent as the id in the detail,
     * collection and play-record data.
     */
    String id;
    String name;
    private ImageView iv_play_music;
    /**
     * Set only in the detail callback, from the first entry of the video list; it stays null until
     * that callback has run, and the play request embeds it.
     */
    String videoid;
    String imageurl;
    String barrageCountStr;
    String playCountStr;
    /**
     * First stored UserInfoBean, set by aboutdb only when the query returns a non-null first row.
     */
    UserInfoBean bean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // immersion calls requestFeature, which Android accepts only before the content view is
        // set, so it must stay ahead of setContentView.
        immersion();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// 保持屏幕常亮
        setContentView(R.layout.activity_music_detail);
        // init must run before aboutdb, which stores the id, name and imageurl that init reads
        // from the Intent, and before inform and aboutcomm, which use the views it finds.
        init();
        aboutdb();
        // An exception from inform is only printed, so aboutcomm still sets up the comment input.
        try {
            inform();
        } catch (Exception e) {
            e.printStackTrace();
        }
        aboutcomm();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    /**
     * Turns the next send into a reply by storing the status and the ids of the comment being
     * answered, then focuses the input. Because the focus listener resets these fields to a main
     * comment when the input loses focus, the reply holds only while the field keeps focus.
     */
    public void commcall(int cstatus, String ctoid, String ccid, String cfirstid) {
        this.status = cstatus;
        this.toid = ctoid;
        this.cid = ccid;
        this.firstid = cfirstid;
        et_coment_music.requestFocus();
    }

    private void aboutcomm() {
        //键盘交互面板：拿到数据，并点击发送
        et_coment_music.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // b is false when focus is lost.
                if (!b) {
                    // 失去焦点时恢复为主评论
                    status = 0;
                    toid = "";
                    cid = "";
                    firstid = "";
                }
            }
        });
        btn_sendcomm_music.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                text = et_coment_music.getText().toString();
                // Each variable value goes through jsonValue before being joined into the
                // single-quoted p2 object, so a quote, &, = or # typed in the text is escaped and
                // cannot end the value or start another parameter.
                String content = "p1={'version':'','uid':'" + UserInfo.openid +
                        "','platform':'','network':''}&p2={'vid':'" + jsonValue(vid) + "','toid':'" + jsonValue(toid) + "','cid':'" + jsonValue(cid) + "','firstid':'" + jsonValue(firstid) +
                        "','status':'" + status + "','text':'" + jsonValue(text) + "'}&p3=true";
                // The body is built first but sent only for non-empty text; empty input only shows
                // a toast.
                if (text != null && !"".equals(text)) {
                    // The task is given the URL and the body as two separate parameters.
                    new MSendCommentTask(new CommResultCallBack() {
                        @Override
                        public void getcommresult(CommResultBean bean) {
                            if (bean != null) {
                                Toast.makeText(MusicDetail.this, bean.getStatus(), Toast.LENGTH_LONG).show();
                            }
                            // The input is cleared and commonFrag.inform() is called whether or
                            // not a result bean came back.
                            text = "";
                            et_coment_music.setText(text);
                            //初始化数据
                            commonFrag.inform();

                        }
                    }).execute(new String[]{"http://mobile.videosite.example/CommentAction/toComment", content});
                } else {
                    Toast.makeText(MusicDetail.this, "评论失败，内容不能为空！", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    static String jsonValue(String s) {
        if (s == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c < 0x20 || "\\'\"&%+=#".indexOf(c) >= 0) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Opens the xUtils database named dobogi at version 1, adds a play record for this episode,
     * and loads the stored login into bean and UserInfo.openid.
     */
    private void aboutdb() {//数据库
        DbManager.DaoConfig dao=new DbManager.DaoConfig();
        dao.setDbName("dobogi");
        dao.setDbVersion(1);
        dao.setAllowTransaction(true);
        DbManager db= x.getDb(dao);
        Date date=new Date(System.currentTimeMillis());

        // The record is stamped with the current time in milliseconds and uses id, name and
        // imageurl from the Intent, which is why init must run first.
        RecordOfPlay recordofplay=new RecordOfPlay(date.getTime(),4,id,name,imageurl);
        MyDbUtils dbUtils=new MyDbUtils(db);
        dbUtils.add(recordofplay);
        Log.i("dbk",""+dbUtils.query().size());
        List<UserInfoBean> list1=dbUtils.queryUserInfoBean();//拿出用户登录数据
        // UserInfo.openid changes only when at least one user row exists and the first is
        // non-null; otherwise it keeps whatever value it already had.
        if(list1!=null&&list1.size()!=0){
            if(list1.get(0)!=null){
                bean = list1.get(0);
                UserInfo.openid= bean.getOpenid();
            }
        }
    }


    /**
     * Starts the detail request, then installs the play and collection click handlers. In each
     * multi-type callback only the music method has a body; the other methods are empty.
     */
    private void inform() throws Exception {
        new MDetailAsyncTask(new DetaildataCallback() {
            @Override
            public void getKoreandetail(DetailBean bean) {

            }

            @Override
            public void getVarietydetail(DetailBean bean) {

            }

            @Override
            public void getMoviedetail(DetailBean bean) {

            }

            @Override
            public void getMusicdetail(MusicDetailBean bean) {
                // These overwrite the name and counts that init filled in from the Intent extras.
                tv_name_musicdetail.setText(bean.getVideo().getVideoName());
                tv_playnum_musidetail.setText(bean.getVideo().getPlayCount() + "");
                tv_comnum_musidetail.setText(bean.getVideo().getCmtCount() + "");
                // Reads the first entry of getVideos(): its id becomes videoid for the play
                // request, and isCollection 0 leaves the box unchecked while any other value
                // checks it.
                videoid = bean.getVideo().getVideos().get(0).getVideoId();
                if(bean.getVideo().getVideos().get(0).getIsCollection()==0){
                    cb_id_music.setChecked(false);
                }else{
                    cb_id_music.setChecked(true);
                }
            }
        }, 4, this).execute(new String[]{"http://mobile.videosite.example/EpisodeAction/getEpisodeInfo?p1={'version':'1.0','uid':'" + UserInfo.openid + "','platform':'android','network':'wifi'}&p2={'episodeId':'" + id + "','type':'5'}&p3=true'"});
        //设置播放
        iv_play_music.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading animation replaces the play button until the play-list callback
                // decides what to show.
                gfv_loading_music.setVisibility(View.VISIBLE);
                iv_play_music.setVisibility(View.INVISIBLE);
                new MMusicVideolAsyncTask(new DataVideomusicCallBack() {//拿到视频地址
                    @Override
                    public void getKoreanVideoUrl(VideoUrl bean) {

                    }

                    @Override
                    public void getVarietyVideoUrl(VideoUrl bean) {

                    }

                    @Override
                    public void getMovieVideoUrl(VideoUrl bean) {

                    }

                    @Override
                    public void getMusicVideoUrl(VideoUrl bean) {
                        // A null bean and a user_null status both restore the play button and hide
                        // the loading animation; the login toast appears only when a bean actually
                        // arrived.
                        if (bean == null || "user_null".equals(bean.getStatus())) {
                            //若需要登录
                            if (bean != null) {
                                Toast.makeText(MusicDetail.this, "此视频需要登录后才能观看", Toast.LENGTH_LONG).show();
                            }
                            gfv_loading_music.setVisibility(View.INVISIBLE);
                            iv_play_music.setVisibility(View.VISIBLE);
                        } else if (bean != null && bean.getArray() != null && bean.getArray().size() != 1) {
                            SelfDefinVideoControler4 sc = new SelfDefinVideoControler4(vv_music, vv_music2, iv_play_DetailOfmusic, sb_music, rl_mv, ll_progressbar, tv_currenttime_music, tv_total_music, MusicDetail.this, bean,iv_fullscreen, gfv_loading_music,iv_mv_music);
                            sc.aboutvideo();
                            vv_music.setVisibility(View.VISIBLE);
                            iv_play_music.setVisibility(View.INVISIBLE);
                            iv_fullscreen.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // In portrait, requests landscape, stretches rl_mv to the
                                    // display height and sets FLAG_FULLSCREEN; otherwise it
                                    // restores the height saved in init and requests sensor
                                    // portrait.
                                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                                        ViewGroup.LayoutParams lp = rl_mv.getLayoutParams();
                                        WindowManager wm = getWindowManager();
                                        lp.height = wm.getDefaultDisplay().getHeight();
                                        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                        rl_mv.setLayoutParams(lp);
                                    } else {
                                        ViewGroup.LayoutParams lp = rl_mv.getLayoutParams();
                                        lp.height = height;
                                        rl_mv.setLayoutParams(lp);
                                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                                    }
                                }
                            });
                        } else {
                            // The single-entry branch hides vv_music2, so only vv_music is visible
                            // with this controller.
                            vv_music.setVisibility(View.VISIBLE);
                            vv_music2.setVisibility(View.GONE);
                            iv_play_music.setVisibility(View.INVISIBLE);
                            SelfDefinVideoControler sc = new SelfDefinVideoControler(vv_music, vv_music2, iv_play_DetailOfmusic, sb_music, rl_mv, ll_progressbar, tv_currenttime_music, tv_total_music, MusicDetail.this, bean,iv_fullscreen, gfv_loading_music,iv_mv_music);
                            sc.aboutvideo();
                            // Same portrait and landscape toggle as in the branch above.
                            iv_fullscreen.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                                        ViewGroup.LayoutParams lp = rl_mv.getLayoutParams();
                                        WindowManager wm = getWindowManager();
                                        lp.height = wm.getDefaultDisplay().getHeight();
                                        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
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
                }, 4,MusicDetail.this).execute(new String[]{"http://mobile.videosite.example/PlayAction/getPlayList", "p1={'version':'1.0','uid':'" + UserInfo.openid + "','platform':'android','network':'wifi'}&p2={'videoNo':'" + videoid + "'}&p3=true"});
            }
        });

        cb_id_music.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A CheckBox toggles before its click listener runs, so checked means the user has
                // just ticked it and collectionType 1 is sent; unticking sends collectionType 0.
                boolean checked = cb_id_music.isChecked();
                if(checked) {
                    //点击收藏的任务
                    String content = "p1={'version':'1.0','uid':'" + UserInfo.openid + "','platform':'android','network':'wifi'}&p2={'videoId':'" + id + "','collectionType':'1'}&p3=true";
                    new MDCTask(new DCCallBack() {
                        @Override
                        public void getDingyueResultBean(DCResultBean bean) {

                        }

                        @Override
                        public void getDingyueList(DingyueList bean) {

                        }

                        @Override
                        public void getShouCangResultBean(DCResultBean bean) {
                            // Statuses other than success and error_id show no toast, and the box
                            // keeps its new state whatever the result.
                            if (bean != null) {
                                if ("success".equals(bean.getStatus())) {
                                    Toast.makeText(MusicDetail.this, "收藏成功！", Toast.LENGTH_SHORT).show();
                                } else if ("error_id".equals(bean.getStatus())) {
                                    Toast.makeText(MusicDetail.this, "收藏失败，请先登录", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(MusicDetail.this, "收藏失败，检查网络设置", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void getShouCangList(ShouCangList bean) {

                        }
                    }, 3, MusicDetail.this).execute(new String[]{"http://mobile.videosite.example/CollectionAction/Collection", content});
                }else{//取消收藏
                    String content = "p1={'version':'1.0','uid':'" + UserInfo.openid + "','platform':'android','network':'wifi'}&p2={'videoId':'" + id + "','collectionType':'0'}&p3=true";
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
                                    Log.i("ggg",id);
                                    Toast.makeText(MusicDetail.this, "取消收藏成功！", Toast.LENGTH_SHORT).show();
                                } else if ("error_id".equals(bean.getStatus())) {
                                    Toast.makeText(MusicDetail.this, "取消收藏失败，请先登录", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(MusicDetail.this, "取消收藏失败，检查网络设置", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void getShouCangList(ShouCangList bean) {

                        }
                    }, 3, MusicDetail.this).execute(new String[]{"http://mobile.videosite.example/CollectionAction/Collection", content});
                }
            }
        });
    }

    /**
     * Finds every view, reads the Intent extras, records the player's original height and attaches
     * the comment fragment.
     */
    private void init() {
        et_coment_music = (EditText) findViewById(R.id.et_coment_music);
        btn_sendcomm_music = (Button) findViewById(R.id.btn_sendcomm_music);
        ll_commop_music = (LinearLayout) findViewById(R.id.ll_commop_music);
        gfv_loading_music = (GifView) findViewById(R.id.gfv_loading_music);
        // The loading GIF starts hidden; the play handler shows it while the play list is
        // requested.
        gfv_loading_music.setGifImage(R.drawable.loading);
        gfv_loading_music.setVisibility(View.INVISIBLE);
        cb_id_music = (CheckBox)findViewById(R.id.cb_id_music) ;
        vv_music = (IjkVideoView) findViewById(R.id.vv_music);
        vv_music2 = (IjkVideoView) findViewById(R.id.vv_music2);
        iv_play_DetailOfmusic = (CheckBox) findViewById(R.id.iv_play_Detailmusic);
        sb_music = (SeekBar) findViewById(R.id.seekBar_music);
        ll_progressbar = (LinearLayout) findViewById(R.id.ll_progressbar_music);
        rl_mv = (RelativeLayout) findViewById(R.id.rl_mv_music);
        tv_currenttime_music = (TextView) findViewById(R.id.tv_currenttime_music);
        tv_total_music = (TextView) findViewById(R.id.tv_totaltime_music);
        iv_fullscreen = (ImageView) findViewById(R.id.iv_fullscreen_DetailOfmusic);
        tv_playnum_musidetail = (TextView) findViewById(R.id.tv_playnum_musidetail);
        tv_name_musicdetail = (TextView) findViewById(R.id.tv_name_musicdetail);
        tv_comnum_musidetail = (TextView) findViewById(R.id.tv_comnum_musidetail);
        iv_mv_music = (ImageView) findViewById(R.id.iv_mv_music);
        iv_play_music = (ImageView) findViewById(R.id.iv_play_music);
        fm = getSupportFragmentManager();
        commonFrag = new CommonFrag();

        //拿到其他activity传来的数据
        Intent intent = getIntent();
        name = intent.getStringExtra("name");

        id = intent.getStringExtra("id");
        imageurl = intent.getStringExtra("imageurl");
        barrageCountStr = intent.getStringExtra("BarrageCountStr");
        playCountStr = intent.getStringExtra("PlayCountStr");
        ViewGroup.LayoutParams lp = rl_mv.getLayoutParams();
        // This is the layout height before any full-screen change, kept so leaving landscape can
        // restore it.
        height = lp.height;
        tv_name_musicdetail.setText(name);
        tv_playnum_musidetail.setText(playCountStr);
        tv_comnum_musidetail.setText(barrageCountStr);
        // vid mirrors id; the comment body and the comment fragment both use it.
        vid = id;
        commonFrag.setId(vid);
        commonFrag.setType(5);
        transaction = fm.beginTransaction();
        // The fragment is added to fl_musicdetail with the tag comment, configured with vid and
        // type 5 beforehand.
        transaction.add(R.id.fl_musicdetail, commonFrag, "comment").commit();
        // The Intent image fills iv_mv_music as the cover before any playback starts.
        Picasso.with(this).load(imageurl).into(iv_mv_music);

    }


    /**
     * Must run before setContentView, because requestFeature is rejected once content has been
     * set.
     */
    public void immersion() {//沉浸式
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // Lollipop 及以上：透明的状态栏和导航栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            // On API 21 and above, clears the translucent flags, lays content out behind the
            // status and navigation bars, and lets the window draw both bar backgrounds as
            // transparent.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // A method on Window which allows us to set the status bar color.
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i("aa","pause");
        // Both views are paused whichever controller is in use, and the play box is unchecked so
        // it shows a paused state.
        vv_music.pause();
        vv_music2.pause();
        iv_play_DetailOfmusic.setChecked(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i("aa","destroy");
        // Both video views are stopped, including whichever one was never used.
        vv_music.stopPlayback();
        vv_music2.stopPlayback();
    }
}
