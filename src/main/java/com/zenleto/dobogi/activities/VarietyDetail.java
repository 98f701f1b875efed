/*
 * Shows the detail screen for one variety episode and lets the user play its videos, subscribe to
 * it and post comments. init reads the episode id, name and cover URL from the launching Intent
 * and adds the episode fragment. aboutdb hands a play record to the local xUtils database and
 * loads the stored user's openid. inform then fetches the episode details, which fill the header
 * texts, the episode grid and the subscribe checkbox. The play button asks the server for the play
 * list of videoid and passes the answer to one of two controller classes that drive the two
 * IjkVideoView players. The fields vid, toid, cid, firstid and status are shared by fragcall,
 * commcall, the focus listener and the send button, and together they form the next comment
 * request.
 */
package com.zenleto.dobogi.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ant.liao.GifView;
import com.dou361.ijkplayer.widget.IjkVideoView;
import com.zenleto.androiddeveloper.dobogiplayer.R;
import com.zenleto.dobogi.adapter.GradAdapterOfVarietyDramas;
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
import com.zenleto.dobogi.fragments.VarietyDramaDetailFrag;
import com.zenleto.dobogi.selfdefinationclass.SelfDefinVideoControler;
import com.zenleto.dobogi.selfdefinationclass.SelfDefinVideoControler4;
import com.zenleto.dobogi.utils.CommResultCallBack;
import com.zenleto.dobogi.utils.DCCallBack;
import com.zenleto.dobogi.utils.DataVideoVarietyCallBack;
import com.zenleto.dobogi.utils.DetaildataCallback;
import com.zenleto.dobogi.utils.MDCTask;
import com.zenleto.dobogi.utils.MDetailAsyncTask;
import com.zenleto.dobogi.utils.MSendCommentTask;
import com.zenleto.dobogi.utils.MVarietyVideolAsyncTask;
import com.zenleto.dobogi.utils.MyDbUtils;

import it.sephiroth.android.library.picasso.Picasso;

import java.util.Date;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.x;

public class VarietyDetail extends AppCompatActivity {

    /**
     * Main player. Either play branch makes it visible, onPause pauses it, and fragcall and
     * onDestroy stop it.
     */
    private IjkVideoView vv_variety;
    /**
     * Second player, passed to both controllers. It is set to GONE only when the play list does
     * not have a size other than one, so in that case it takes no layout space.
     */
    private IjkVideoView vv_variety2;
    private FragmentManager fragmentManager;
    /**
     * Reassigned on every fragment switch, because a committed FragmentTransaction cannot be
     * committed again.
     */
    private FragmentTransaction transaction;
    private VarietyDramaDetailFrag varietyDramaDetailFrag;
    private CommonFrag commonFrag;
    /**
     * The fragment currently shown in fl_varietydetail. replaceContainerView hides it before
     * showing the next one, then stores the next one here.
     */
    private Fragment flgFragment;
    private RelativeLayout rl_episode;
    private RelativeLayout rl_commen;
    private TextView tv_episode_variety;
    private TextView tv_commen_variety;
    private Button btn_drama_variety;
    private Button btn_commen_variety;
    /**
     * Static, so every instance of this activity shares one value. init overwrites it from the
     * Intent, and aboutdb and the server requests read it.
     */
    public static String name;
    public static String id;
    private ImageView iv_play_variety;
    private ImageView iv_mv_variety;
    public static String imageurl;
    private int updateto;
    private TextView tv_name_varitydetail;
    private TextView tv_updateto_varietydetail;


    private CheckBox iv_play_DetailOfvariety;
    private SeekBar sb_variety;
    private LinearLayout ll_progressbar;
    private RelativeLayout rl_mv;
    private TextView tv_currenttime_variety;
    private TextView tv_total_variety;
    private ImageView iv_fullscreen;
    /**
     * The video container's layout height as read in init, before any fullscreen change. Leaving
     * fullscreen puts this value back.
     */
    private int height;
    /**
     * The id of the video the play button requests. The detail callback sets it to the episode's
     * first video, and fragcall sets it afterwards. It stays null until the detail callback runs,
     * and string concatenation then writes the text null into the play request.
     */
    private String videoid;
    private TextView tv_performer_varietydetail;
    private TextView tv_info_varietydetail;
    private TextView tv_from_varietydetail;
    /**
     * Set only by the detail callback. fragcall indexes into its video list, so fragcall relies on
     * that callback having run first.
     */
    private DetailBean.EpisodeBean episodeBean;
    private GridView gv_drama_varety;
    private CheckBox cb_id_varity;
    /**
     * The first stored UserInfoBean row, if any. aboutdb copies its openid into UserInfo.openid.
     */
    UserInfoBean bean;
    private EditText et_coment_variety;
    private Button btn_sendcomm_variety;
    private LinearLayout ll_commop_variety;
    private GifView gfv_loading_variety;
    private RelativeLayout rl_mv_varity;
    /**
     * The video id that comments are attached to. It is kept equal to videoid and starts as an
     * empty string before the details arrive.
     */
    private String vid="";
    /**
     * status, toid, cid and firstid describe what the next comment replies to. Their defaults are
     * 0 and empty strings, which the focus listener in aboutcomm restores.
     */
    private int status;
    private String toid="";
    private String cid="";
    private String firstid="";
    private String text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Window.requestFeature throws once content has
        // been set.
        immersion();
        // Keeps the display from sleeping while this activity's window is shown, including during
        // playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_variety_detail);
        // init must come first, because inform and aboutcomm attach listeners to views that init
        // looks up. aboutdb then loads UserInfo.openid, which the detail, play, subscribe and
        // comment requests read when they are built.
        init();
        aboutdb();
        // inform declares Exception. If it throws before it attaches its listeners, the play and
        // subscribe clicks do nothing, while aboutcomm still runs afterwards.
        try {
            inform();
        } catch (Exception e) {
            e.printStackTrace();
        }
        aboutcomm();

    }



    /**
     * Stores the reply target for the next comment and focuses the comment box. The focus listener
     * clears these fields on focus loss, so they last only while the box keeps focus. If the box
     * already has focus, requestFocus causes no change event, and the values stay as set.
     */
    public void commcall(int status,String toid,String cid,String firstid) {
           this.status=status;
           this.toid=toid;
           this.cid=cid;
           this.firstid=firstid;
           et_coment_variety.requestFocus();
       }


    private void aboutcomm() {
        // Any focus change shows a toast. Losing focus also drops the reply target, so the next
        // send goes out with status 0 and empty ids.
        et_coment_variety.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                   if(b){
                       Toast.makeText(VarietyDetail.this, "获取焦点", Toast.LENGTH_LONG).show();
                   }else{
                       Toast.makeText(VarietyDetail.this, "失去焦点", Toast.LENGTH_LONG).show();
                       status=0;
                       toid="";
                       cid="";
                       firstid="";

                   }
            }
        });

        btn_sendcomm_variety.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is read at click time and kept in the text field until the send
                // callback clears it.
                text = et_coment_variety.getText().toString();

                // The form body has three parts: p1 carries the user's openid, p2 carries the
                // video, the reply target and the text, and p3 is fixed. Only the text passes
                // through quoteValue; every other value is inserted as it is. For example, typing
                // it's puts it\'s into the body.
                String content="p1={'version':'','uid':'" + UserInfo.openid + "','platform':'','network':''}" +
                        "&p2={'vid':'"+vid+"','toid':'"+toid+"','cid':'"+cid+"','firstid':'"+firstid+"','status':'"+status+"','text':'"+quoteValue(text)+"'}" +
                        "&p3=true";

                // Only an empty box is rejected. Whitespace-only text is sent.
                if (text == null || "".equals(text)) {
                    Toast.makeText(VarietyDetail.this, "评论失败，内容不能为空！", Toast.LENGTH_LONG).show();
                } else {
                    // The callback runs the same steps for any result, including a null bean: it
                    // clears the box and the stored text, then calls the comment fragment's inform
                    // to refresh it.
                    MSendCommentTask comment = new MSendCommentTask(new CommResultCallBack() {
                        @Override
                        public void getcommresult(CommResultBean bean) {

                            text = "";
                            et_coment_variety.setText("");

                            commonFrag.inform();
                        }
                    });
                    // The task receives the URL and the form body as two separate parameters.
                    comment.execute("http://api.videoservice.example/CommentAction/toComment",
                            content);
                }
            }
        });
    }

    /**
     * Makes a value fit inside a single-quoted field. Backslashes are doubled first and quotes
     * escaped second; the reverse order would double the backslash just added before each quote.
     * Trace for a'b\c: the first step gives a'b\\c, and the second gives a\'b\\c. A null value
     * becomes an empty string.
     */
    private static String quoteValue(String value) {
        if (value == null) {
            return "";
        }
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    /**
     * Opens the dobogi database at version 1 with transactions allowed, and hands a play record to
     * MyDbUtils.add on every onCreate. It then logs the record count and loads the stored user.
     */
    private void aboutdb() {
        DbManager.DaoConfig dao = new DbManager.DaoConfig();
        dao.setDbName("dobogi");
        dao.setDbVersion(1);

        dao.setAllowTransaction(true);

        DbManager db = x.getDb(dao);
        // The Date is only a way to get the current time in milliseconds, which becomes the
        // record's first value.
        Date date = new Date(System.currentTimeMillis());

        // The value 2 matches the type that inform passes to both of its tasks.
        RecordOfPlay recordofplay = new RecordOfPlay(date.getTime(), 2, id, name, imageurl);

        MyDbUtils dbUtils = new MyDbUtils(db);
        dbUtils.add(recordofplay);

        Log.i("dbk", "" + dbUtils.query().size());
        List<UserInfoBean> list1 = dbUtils.queryUserInfoBean();

        // Guards against a null list, an empty list and a null first row. If no user row is found,
        // UserInfo.openid keeps whatever value it already held.
        if (list1!=null&&list1.size()!=0&&list1.get(0)!=null){
            bean = list1.get(0);
            UserInfo.openid = bean.getOpenid();
        }
    }

    /**
     * Switches to the video at zero-based index jumpto in the episode's list. Both players are
     * stopped and hidden, and the play button and cover come back, so the new video starts only
     * after play is tapped again. For example, jumpto 2 selects the third video. An index past the
     * end makes get throw.
     */
    public void fragcall(int jumpto) {
        Log.i("jumpto",""+jumpto);
        vv_variety2.stopPlayback();
        vv_variety.stopPlayback();
        vv_variety.setVisibility(View.INVISIBLE);
        vv_variety2.setVisibility(View.INVISIBLE);
        iv_play_variety.setVisibility(View.VISIBLE);
        vv_variety.clearAnimation();
        vv_variety2.clearAnimation();
        iv_mv_variety.setVisibility(View.VISIBLE);
        videoid = episodeBean.getVideos().get(jumpto).getVideoId();
        // vid follows the new video. The comment fragment picks it up only on the next tap of the
        // comment tab.
        vid = videoid;
    }

    private void inform() throws Exception {
        // The callback interface has four handlers. This screen fills only the variety one,
        // matching type 2 passed below.
        MDetailAsyncTask detailAsyncTask = new MDetailAsyncTask(new DetaildataCallback() {
            @Override
            public void getKoreandetail(DetailBean koreandetailBean) {

            }

            @Override
            public void getVarietydetail(DetailBean varietydetailBean) {
                // Needs the fragment tagged drama, added in init, to have its view by the time the
                // answer arrives. Otherwise getView returns null.
                gv_drama_varety = (GridView) getSupportFragmentManager().findFragmentByTag("drama").getView().findViewById(R.id.gv_drama_variety);
                gv_drama_varety.setAdapter(new GradAdapterOfVarietyDramas(0, VarietyDetail.this, varietydetailBean));
                tv_performer_varietydetail.setText("主演"+varietydetailBean.getEpisode().getPerformer());
                tv_info_varietydetail.setText("简介"+varietydetailBean.getEpisode().getDep());
                tv_from_varietydetail.setText("视频来源"+varietydetailBean.getEpisode().getFrom());
                tv_name_varitydetail.setText(varietydetailBean.getEpisode().getEpisodeName());
                // The empty-string prefix turns the value into text. An int passed straight to
                // setText would be read as a string resource id.
                tv_updateto_varietydetail.setText(""+varietydetailBean.getEpisode().getNow());
                // Defaults to the first video of the episode. An empty video list makes get throw.
                videoid=varietydetailBean.getEpisode().getVideos().get(0).getVideoId();
                vid = videoid;
                episodeBean = varietydetailBean.getEpisode();

                // A subscription flag of 0 leaves the box unchecked, and any other value checks
                // it.
                if(varietydetailBean.getEpisode().getSubScript()==0){
                    cb_id_varity.setChecked(false);
                    Log.i("uuu",""+varietydetailBean.getEpisode().getSubScript());
                }else{
                    cb_id_varity.setChecked(true);
                    Log.i("uuu",""+varietydetailBean.getEpisode().getSubScript());
                }
            }

            @Override
            public void getMoviedetail(DetailBean movieBean) {

            }

            @Override
            public void getMusicdetail(MusicDetailBean musicdetailbean) {

            }
        }, 2, this);

        // The episode id comes from the static id, and the user id comes from UserInfo.openid as
        // loaded by aboutdb.
        detailAsyncTask.execute(new String[]{"http://api.videoservice.example/EpisodeAction/getEpisodeInfo?p1={'version':'1.0','uid':'" + UserInfo.openid + "','platform':'android','network':'wifi'}&p2={'episodeId':'" + id + "','type':'3'}&p3=true'"});

        iv_play_variety.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading animation replaces the play button until the play list answer
                // arrives. The controllers receive the animation and the cover view, along with
                // the players.
                gfv_loading_variety.setVisibility(View.VISIBLE);
                iv_play_variety.setVisibility(View.INVISIBLE);

                MVarietyVideolAsyncTask mVarietyVideolAsyncTask = new MVarietyVideolAsyncTask(new DataVideoVarietyCallBack() {
                    @Override
                    public void getKoreanVideoUrl(VideoUrl bean) {

                    }

                    @Override
                    public void getVarietyVideoUrl(VideoUrl bean) {
                        // No answer, or a "user_null" status (the video needs a login): nothing is
                        // played, and the play button comes back.
                        if (bean == null || "user_null".equals(bean.getStatus())) {
                            if (bean != null) {
                                Toast.makeText(VarietyDetail.this, "此视频需要登录后才能观看", Toast.LENGTH_LONG).show();
                            }
                            gfv_loading_variety.setVisibility(View.INVISIBLE);
                            iv_play_variety.setVisibility(View.VISIBLE);

                        //判断视频数量，数量不为1时使用SelfDefinVideoControler4
                        } else if (bean != null && bean.getArray() != null && bean.getArray().size() != 1) {
                            SelfDefinVideoControler4 sc = new SelfDefinVideoControler4(vv_variety, vv_variety2,
                                    iv_play_DetailOfvariety, sb_variety, rl_mv, ll_progressbar,
                                    tv_currenttime_variety, tv_total_variety, VarietyDetail.this,
                                    bean, iv_fullscreen,gfv_loading_variety,iv_mv_variety);
                            sc.aboutvideo();
                            vv_variety.setVisibility(View.VISIBLE);

                            // Toggles fullscreen from the current orientation. In portrait it
                            // requests landscape, sets the container height to the display height
                            // and sets the window's fullscreen flag. Otherwise it puts back the
                            // saved height and requests sensor portrait.
                            iv_fullscreen.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                                        ViewGroup.LayoutParams lp = rl_mv.getLayoutParams();
                                        WindowManager wm = getWindowManager();
                                        lp.height = wm.getDefaultDisplay().getHeight();
                                        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                                WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                        rl_mv.setLayoutParams(lp);

                                    } else {
                                        ViewGroup.LayoutParams lp = rl_mv.getLayoutParams();
                                        // height is the value init saved before any change, so
                                        // each round trip returns the container to its layout
                                        // size.
                                        lp.height = height;
                                        rl_mv.setLayoutParams(lp);
                                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                                    }
                                }
                            });

                        } else {
                            // With a single video the second player is not needed, so it is
                            // removed from layout with GONE rather than INVISIBLE.
                            vv_variety.setVisibility(View.VISIBLE);
                            vv_variety2.setVisibility(View.GONE);
                            SelfDefinVideoControler sc = new SelfDefinVideoControler(vv_variety, vv_variety2, iv_play_DetailOfvariety, sb_variety, rl_mv, ll_progressbar, tv_currenttime_variety, tv_total_variety, VarietyDetail.this, bean, iv_fullscreen,gfv_loading_variety,iv_mv_variety);
                            sc.aboutvideo();

                            // Same orientation toggle as in the multi-video branch. Each tap of
                            // play installs a new listener in place of the old one.
                            iv_fullscreen.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                                        ViewGroup.LayoutParams lp = rl_mv.getLayoutParams();
                                        WindowManager wm = getWindowManager();
                                        lp.height = wm.getDefaultDisplay().getHeight();
                                        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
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
                    public void getMovieVideoUrl(VideoUrl bean) {

                    }

                    @Override
                    public void getMusicVideoUrl(VideoUrl bean) {

                    }
                }, 2, VarietyDetail.this);
                // The play list is requested by videoNo, taken from videoid at the moment of the
                // tap, so the video chosen last through fragcall is the one played.
                mVarietyVideolAsyncTask.execute(new String[]{"http://api.videoservice.example/PlayAction/getPlayList", "p1={'version':'1.0','uid':'" + UserInfo.openid + "','platform':'android','network':'wifi'}&p2={'videoNo':'" + videoid + "'}&p3=true"});
            }
        });

        cb_id_varity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time this click listener runs, the checkbox has already toggled.
                // Checked sends subScriptType '1' and unchecked sends '0'. The box is left in its
                // new state whatever the server answers.
                boolean b = cb_id_varity.isChecked();

                if (b) {
                    // Subscribing sends subScriptType 1 for the same episode id used by the detail
                    // request.
                    String content="p1={'version':'1.0','uid':'" + UserInfo.openid + "','platform':'android','network':'wifi'}&p2={'episodeId':'" + id + "','subScriptType':'1'}&p3=true";
                    // Of the four callbacks, only the subscription result is handled.
                    MDCTask mdcTask=new MDCTask(new DCCallBack() {
                        @Override
                        public void getDingyueList(DingyueList dingyueList) {

                        }

                        @Override
                        public void getShouCangResultBean(DCResultBean shoucangBean) {

                        }

                        @Override
                        public void getDingyueResultBean(DCResultBean dingyueResultBean) {
                            // A null answer gives the network message, success gives a
                            // confirmation, and error_id asks the user to log in. Any other status
                            // shows nothing.
                            if(dingyueResultBean!=null){
                                if("success".equals(dingyueResultBean.getStatus())){
                                    Toast.makeText(VarietyDetail.this,"订阅成功！",Toast.LENGTH_SHORT).show();
                                }else if("error_id".equals(dingyueResultBean.getStatus())){
                                    Toast.makeText(VarietyDetail.this,"订阅失败，请先登录",Toast.LENGTH_SHORT).show();
                                }
                            }else{
                                Toast.makeText(VarietyDetail.this,"订阅失败，检查网络设置",Toast.LENGTH_SHORT).show();
                            }

                        }

                        @Override
                        public void getShouCangList(ShouCangList shoucangList) {

                        }
                    },1,VarietyDetail.this);
                    mdcTask.execute(new String[]{"http://api.videoservice.example/SubScriptAction/SubScript",content});
                } else {
                    // Unsubscribing sends subScriptType 0, with otherwise the same body as the
                    // subscribe request.
                    String content="p1={'version':'1.0','uid':'" + UserInfo.openid + "','platform':'android','network':'wifi'}&p2={'episodeId':'" + id + "','subScriptType':'0'}&p3=true";
                    MDCTask mdcTask=new MDCTask(new DCCallBack() {
                        @Override
                        public void getDingyueList(DingyueList dingyueList) {

                        }

                        @Override
                        public void getShouCangResultBean(DCResultBean shoucangBean) {

                        }

                        @Override
                        public void getDingyueResultBean(DCResultBean dingyueResultBean) {
                            // Same three-way result handling as for subscribing, with messages for
                            // cancelling.
                            if(dingyueResultBean!=null){
                                if("success".equals(dingyueResultBean.getStatus())){
                                    Toast.makeText(VarietyDetail.this,"取消订阅成功！",Toast.LENGTH_SHORT).show();
                                }else if("error_id".equals(dingyueResultBean.getStatus())){
                                    Toast.makeText(VarietyDetail.this,"取消订阅失败，请先登录",Toast.LENGTH_SHORT).show();
                                }
                            }else{
                                Toast.makeText(VarietyDetail.this,"取消订阅失败，检查网络设置",Toast.LENGTH_SHORT).show();
                            }

                        }

                        @Override
                        public void getShouCangList(ShouCangList shoucangList) {

                        }
                    },1,VarietyDetail.this);
                    mdcTask.execute(new String[]{"http://api.videoservice.example/SubScriptAction/SubScript",content});
                }
            }
        });
    }

    /**
     * Looks up every view, creates both fragments, adds only the episode fragment, reads the
     * Intent extras and saves the container height. The other setup methods rely on the fields it
     * fills.
     */
    private void init() {
        et_coment_variety = (EditText) findViewById(R.id.et_coment_variety);
        btn_sendcomm_variety = (Button) findViewById(R.id.btn_sendcomm_variety);
        ll_commop_variety = (LinearLayout) findViewById(R.id.ll_commop_variety);
        gfv_loading_variety = (GifView) findViewById(R.id.gfv_loading_variety);
        // The loading animation stays hidden until the play button is tapped.
        gfv_loading_variety.setGifImage(R.drawable.loading);
        gfv_loading_variety.setVisibility(View.INVISIBLE);
        cb_id_varity = (CheckBox) findViewById(R.id.cb_dingyue_varity);
        vv_variety = (IjkVideoView) findViewById(R.id.vv_variety);
        vv_variety2 = (IjkVideoView) findViewById(R.id.vv_variety2);
        iv_play_DetailOfvariety= (CheckBox) findViewById(R.id.iv_play_Detailvariety);
        sb_variety = (SeekBar) findViewById(R.id.seekBar_variety);
        ll_progressbar = (LinearLayout) findViewById(R.id.ll_progressbar_variety);
        rl_mv = (RelativeLayout) findViewById(R.id.rl_mv_varity);
        tv_currenttime_variety = (TextView) findViewById(R.id.tv_currenttime_variety);
        tv_total_variety = (TextView) findViewById(R.id.tv_totaltime_variety);
        iv_fullscreen = (ImageView) findViewById(R.id.iv_fullscreen_DetailOfvariety);
        rl_episode = (RelativeLayout) findViewById(R.id.rl_episode_varity);
        rl_commen = (RelativeLayout) findViewById(R.id.rl_commen_varity);
        tv_episode_variety = (TextView) findViewById(R.id.tv_episode_variety);
        tv_commen_variety = (TextView) findViewById(R.id.tv_commen_variety);
        btn_drama_variety = (Button) findViewById(R.id.btn_drama_variety);
        btn_commen_variety = (Button) findViewById(R.id.btn_commen_variety);
        tv_performer_varietydetail = (TextView) findViewById(R.id.tv_performer_varietydetail);
        tv_info_varietydetail = (TextView) findViewById(R.id.tv_info_varietydetail);
        tv_from_varietydetail = (TextView) findViewById(R.id.tv_from_varietydetail);
        iv_play_variety = (ImageView) findViewById(R.id.iv_play_variety);
        fragmentManager = getSupportFragmentManager();
        // The comment fragment is created here but added only on the first tap of the comment tab.
        commonFrag = new CommonFrag();
        varietyDramaDetailFrag = new VarietyDramaDetailFrag();
        flgFragment = varietyDramaDetailFrag;
        transaction = fragmentManager.beginTransaction();
        // The tag drama is how the detail callback finds this fragment's grid.
        transaction.add(R.id.fl_varietydetail, flgFragment, "drama").commit();
        iv_mv_variety = (ImageView) findViewById(R.id.iv_mv_variety);

        //接收Intent数据
        Intent intent = getIntent();
        // A missing extra leaves the field null, and the requests then contain the text null.
        name = intent.getStringExtra("name");
        id = intent.getStringExtra("id");
        // Defaults to 0 when the extra is absent.
        updateto=intent.getIntExtra("updateto",0);
        imageurl = intent.getStringExtra("imageurl");
        tv_name_varitydetail = (TextView) findViewById(R.id.tv_name_varitydetail);
        tv_updateto_varietydetail = (TextView) findViewById(R.id.tv_updateto_varietydetail);

        // Picasso loads the cover image into the view shown over the players before playback.
        Picasso.with(this).load(imageurl).into(iv_mv_variety);
        //得到视频的原高度
        ViewGroup.LayoutParams lp = rl_mv.getLayoutParams();

        // Captured before any fullscreen toggle, so this is the layout's own height.
        height = lp.height;

    }

    /**
     * Switches tabs by view id. restoreview first greys both tabs, then the chosen tab gets the
     * pink background, white icon and white text, and its fragment is shown. The comment input row
     * is visible only on the comment tab.
     */
    public void episodeorcommentofvariety(View view) {
        switch (view.getId()) {
            case R.id.rl_episode_varity:
                restoreview();
                ll_commop_variety.setVisibility(View.INVISIBLE);
                rl_episode.setBackgroundColor(Color.rgb(235, 119, 138));
                btn_drama_variety.setBackgroundResource(R.drawable.tvdetails_icon_drama_selected);
                tv_episode_variety.setTextColor(Color.WHITE);
                replaceContainerView(flgFragment, varietyDramaDetailFrag);

                break;
            case R.id.rl_commen_varity:
                restoreview();
                ll_commop_variety.setVisibility(View.VISIBLE);
                rl_commen.setBackgroundColor(Color.rgb(235, 119, 138));
                btn_commen_variety.setBackgroundResource(R.drawable.tvdetails_icon_common_white);
                tv_commen_variety.setTextColor(Color.WHITE);
                // Once added, the comments follow the video picked since.
                if (commonFrag.isAdded()) {
                    commonFrag.setId(vid);
                    commonFrag.inform();
                }
                // On the first tap the comment fragment is not yet added, so replaceContainerView
                // gives it vid and type 3.
                replaceContainerView(flgFragment, commonFrag);
                break;
            default:
                break;
        }
    }

    /**
     * Each call begins a new transaction. A fragment that is not yet added is cast to CommonFrag,
     * so only the comment fragment may reach that path. The episode fragment, added in init,
     * always takes the show path. Tapping the tab already shown hides and then shows the same
     * fragment.
     */
    private void replaceContainerView(Fragment from, Fragment to) {
        transaction = fragmentManager.beginTransaction();
        if (!to.isAdded()) {
            transaction.hide(from).add(R.id.fl_varietydetail, to, "commen").commit();
            //传递评论ID
            CommonFrag commonFrag=(CommonFrag)to;
            // These setters run right after commit, before the transaction is executed later on
            // the main thread, so the fragment has its id and type when it starts.
            commonFrag.setId(vid);
            commonFrag.setType(3);
        } else {
            transaction.hide(from).show(to).commit();
        }
        // Remembered so that the next switch hides this fragment.
        flgFragment = to;
    }

    /**
     * Puts both tabs into their unselected grey style, so the caller only has to highlight one.
     */
    public void restoreview() {
        rl_episode.setBackgroundColor(Color.rgb(236, 236, 236));
        btn_drama_variety.setBackgroundResource(R.drawable.tvdetails_icon_drama_grey);
        tv_episode_variety.setTextColor(Color.rgb(176, 176, 176));

        rl_commen.setBackgroundColor(Color.rgb(236, 236, 236));
        btn_commen_variety.setBackgroundResource(R.drawable.tvdetails_icon_common_gray);
        tv_commen_variety.setTextColor(Color.rgb(176, 176, 176));
    }

    /**
     * 沉浸式
     */
    public void immersion() {
        // Removes the title bar on every version; the remaining steps need Lollipop or later.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // The translucent flags are cleared so that the transparent colours below take effect.
            // The layout flags let content extend under the status and navigation bars.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i("aa","pause");
        // Only the main player is paused. Unchecking the play checkbox keeps the control in step
        // with the paused state.
        vv_variety.pause();
        iv_play_DetailOfvariety.setChecked(false);
    }

    @Override
    protected void onDestroy() {
        // Stops the main player as the activity goes away.
        super.onDestroy();
        Log.i("aa","destroy");
        // Only vv_variety is stopped here. vv_variety2 is stopped only in fragcall.
        vv_variety.stopPlayback();

    }
}
