/*
 * Fullscreen video screen that keeps the display on, reads its playback parameters from the
 * launching intent, then loads the video address asynchronously. init must run before aboutvideo:
 * aboutvideo derives type from pagername and builds the request from id, and both are set in init.
 * The getLandVideoUrl callback builds one of two controller classes from the same views plus a new
 * GifView and ImageView, starts it with aboutvideo and seeks with jumpto. The lifecycle callbacks
 * then act on vv_korean: onPause pauses it and unchecks the play checkbox, and onDestroy stops its
 * playback.
 */
package com.zenleto.dobogi.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ant.liao.GifView;
import com.dou361.ijkplayer.widget.IjkVideoView;
import com.zenleto.androiddeveloper.dobogiplayer.R;
import com.zenleto.dobogi.beans.VideoUrl;
import com.zenleto.dobogi.commenvalue.UserInfo;
import com.zenleto.dobogi.commenvalue.Values;
import com.zenleto.dobogi.selfdefinationclass.SelfDefinVideoControler;
import com.zenleto.dobogi.selfdefinationclass.SelfDefinVideoControler4;
import com.zenleto.dobogi.utils.DataVideoCallBack;
import com.zenleto.dobogi.utils.MVideolAsyncTask;

public class LandMvActivity extends AppCompatActivity {
    private IjkVideoView vv_korean;
    private IjkVideoView vv_land2;
    private CheckBox iv_play_DetailOfKorean;
    private SeekBar sb_korean;
    private LinearLayout ll_progressbar;
    private RelativeLayout rl_mv;
    private TextView tv_currenttime_korean;
    private TextView tv_total_korean;
    private ImageView iv_fullscreen;

    private int pagername;
    private int time;
    private int num;
    private String id;
    private int vtime;
    int type;
    private VideoUrl videoUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        hideStatusBar();
        setContentView(R.layout.activity_land_mv);
        init();
        aboutvideo();
    }

    //设置全屏
    private void hideStatusBar() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // The fullscreen flag is ORed into the existing flags so the keep-screen-on flag added in
        // onCreate is kept, and setAttributes applies the modified attributes to the window.
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
    }

    //设置视频播放器
    private void aboutvideo() {
        // A pagername of 5 gives type 4. Any other value gives type 5, including the default 2
        // used when the extra is absent. The type goes to MVideolAsyncTask together with the
        // callback.
        if (pagername == 5) {
            type = 4;
        } else {
            type = 5;
        }
        // Only getLandVideoUrl has a body, so a result delivered through any of the other
        // callbacks has no effect on this screen.
        MVideolAsyncTask mVideolAsyncTask = new MVideolAsyncTask(new DataVideoCallBack() {
            @Override
            public void getMusicVideoUrl(VideoUrl bean) {
            }

            @Override
            public void getMovieVideoUrl(VideoUrl bean) {
            }

            @Override
            public void getVarietyVideoUrl(VideoUrl bean) {
            }

            @Override
            public void getLandVideoUrl(VideoUrl bean) {
                // Any array size other than exactly one, including zero, selects
                // SelfDefinVideoControler4. A size of one selects SelfDefinVideoControler. Both
                // branches pass identical arguments.
                if (bean.getArray().size() != 1) {
                    SelfDefinVideoControler4 selfDefinVideoControler4 = new SelfDefinVideoControler4(vv_korean, vv_land2, iv_play_DetailOfKorean, sb_korean, rl_mv, ll_progressbar, tv_currenttime_korean, tv_total_korean, LandMvActivity.this, bean, iv_fullscreen, new GifView(LandMvActivity.this), new ImageView(LandMvActivity.this));
                    selfDefinVideoControler4.aboutvideo();
                    // Seeks with the num, vtime and currenttime extras read in init, after
                    // aboutvideo has prepared the controller.
                    selfDefinVideoControler4.jumpto(num, vtime, time);
                } else {
                    SelfDefinVideoControler selfDefinVideoControler = new SelfDefinVideoControler(vv_korean, vv_land2, iv_play_DetailOfKorean, sb_korean, rl_mv, ll_progressbar, tv_currenttime_korean, tv_total_korean, LandMvActivity.this, bean, iv_fullscreen, new GifView(LandMvActivity.this), new ImageView(LandMvActivity.this));
                    selfDefinVideoControler.aboutvideo();
                    selfDefinVideoControler.jumpto(num, vtime, time);
                }
            }

            @Override
            public void getKoreanVideoUrl(VideoUrl bean) {

            }
        }, type, LandMvActivity.this);
        // The second argument concatenates URL_UID, the user's openid, URL_VIDEONO, the id extra
        // and URL_P3. If the id extra was missing, Java string concatenation inserts the text null
        // in its place.
        mVideolAsyncTask.execute(Values.URL, Values.URL_UID + UserInfo.openid + Values.URL_VIDEONO + id + Values.URL_P3);
        //接收上一个界面传来的数值判断哪个变量和哪个接口对应
    }


    //初始化
    private void init() {
        vv_korean = (IjkVideoView) findViewById(R.id.vv_korean_land);
        vv_land2 = (IjkVideoView) findViewById(R.id.vv_korean_land2);
        iv_play_DetailOfKorean = (CheckBox) findViewById(R.id.iv_play_DetailOfKorean_land);
        sb_korean = (SeekBar) findViewById(R.id.sb_korean_land);
        ll_progressbar = (LinearLayout) findViewById(R.id.ll_progressbar_land);
        rl_mv = (RelativeLayout) findViewById(R.id.rl_mv_land);
        tv_currenttime_korean = (TextView) findViewById(R.id.tv_currenttime_land);
        tv_total_korean = (TextView) findViewById(R.id.tv_totaltime_land);
        iv_fullscreen = (ImageView) findViewById(R.id.iv_fullscreen_DetailOfKorean_land);
        //接收从activity页面传来的Intent
        Intent intent = getIntent();
        // Missing extras fall back to defaults: pagername 2, and currenttime, num and vtime 0. id
        // stays null when it was not supplied.
        pagername = intent.getIntExtra("pagername", 2);
        time = intent.getIntExtra("currenttime", 0);
        num = intent.getIntExtra("num", 0);
        id = intent.getStringExtra("id");
        vtime = intent.getIntExtra("vtime", 0);
        Log.i("time", time + "");
        Log.i("num", num + "");
        Log.i("vtime", vtime + "");
    }


    @Override
    protected void onPause() {
        super.onPause();
        Log.i("aa", "pause");
        vv_korean.pause();
        // Unchecking the play checkbox keeps the control's state in line with the paused video
        // when the screen returns.
        iv_play_DetailOfKorean.setChecked(false);
    }


    @Override
    protected void onStop() {
        super.onStop();
        Log.i("aa", "stop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i("aa", "destroy");
        vv_korean.stopPlayback();
    }
}
