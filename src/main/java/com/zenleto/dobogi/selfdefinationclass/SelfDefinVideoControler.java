/*
 * Plays a video made of URL segments on two IjkVideoView players with a custom control bar.
 * aboutvideo checks the VideoUrl, starts the first segment on videoView, and wires up the
 * play/pause box, the seek bar and the tap-to-toggle bar. It then builds a Handler and a polling
 * thread that posts videoView's position every 500 ms. The Handler shows whichever player is
 * playing, shows gifView when the position stalls, and refreshes the progress bar and time labels
 * from that position plus currenttime. jumpto switches videoView to another segment and resets
 * currenttime, so the labels keep counting whole-video time.
 */
package com.zenleto.dobogi.selfdefinationclass;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ant.liao.GifView;
import com.dou361.ijkplayer.widget.IjkVideoView;
import com.zenleto.dobogi.beans.VideoUrl;
import com.zenleto.dobogi.commenvalue.Taskschedule;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class SelfDefinVideoControler {

    private IjkVideoView videoView;
    private CheckBox play_pause;
    private SeekBar progressbar;
    private RelativeLayout rl_all;
    private LinearLayout bottem_bar;
    private TextView tv_currenttime, tv_totaltime;
    private Context context;
    private VideoUrl videoUrl;
    private Handler handler;
    /**
     * Second player; the handler shows and reads it only while videoView is not playing.
     */
    private IjkVideoView videoView2;
    private int t1;
    private int t2;
    private ImageView fullscreenbtn;
    private GifView gifView;
    private ImageView imageView;
    /**
     * Player position seen on the previous handler tick; the same position on the next tick while
     * playing means playback has not moved.
     */
    int old_current = 0;


    public SelfDefinVideoControler(IjkVideoView videoView, IjkVideoView videoView2, CheckBox play_pause, SeekBar progressbar, RelativeLayout rl_all, LinearLayout bottem_bar, TextView tv_currenttime, TextView tv_totaltime, Context context, VideoUrl videoUrl, ImageView fullscreenbtn, GifView gifView,ImageView imageView) {
        super();
        this.videoView = videoView;
        this.videoView2 = videoView2;
        this.play_pause = play_pause;
        this.progressbar = progressbar;
        this.rl_all = rl_all;
        this.bottem_bar = bottem_bar;
        this.tv_currenttime = tv_currenttime;
        this.tv_totaltime = tv_totaltime;
        this.context = context;
        this.videoUrl = videoUrl;

        this.fullscreenbtn = fullscreenbtn;
        this.gifView = gifView;
        this.imageView=imageView;
    }

    /**
     * Index of the segment last chosen by jumpto; 0 until then.
     */
    private int num = 0;
    private int nowtime = 0;

    public void aboutvideo() {

        // Each of the three failures (no VideoUrl, a status other than "success", no segment list)
        // only shows the same toast, and no listener, handler or poller is set up.
        if (videoUrl != null) {
            if ("success".equals(videoUrl.getStatus())) {
                if (videoUrl.getArray() != null) {
                    videoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {

                        @Override
                        public boolean onError(IMediaPlayer arg0, int arg1, int arg2) {
                            Toast.makeText(context, "视频源出错", Toast.LENGTH_LONG).show();
                            return false;
                        }
                    });

                    Toast.makeText(context, "该视频可以正常播放", Toast.LENGTH_LONG).show();
                    // Only the first segment is loaded here; the other segments play through
                    // jumpto.
                    videoView.setVideoURI(Uri.parse(videoUrl.getArray().get(0).getUrl()));
                    videoView.start();
                    // getTime() is multiplied by 1000, so it is read as seconds while timecount
                    // takes ms; the handler later overwrites this label with
                    // videoView.getDuration().
                    tv_totaltime.setText(timecount(videoUrl.getTime() * 1000));
                    //实现视频播放的暂停与播放
                    play_pause.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // This listener also runs when the handler calls setChecked with a
                            // changed state, so those calls start or pause videoView too.
                            if (isChecked) {
                                videoView.start();
                            } else {
                                videoView.pause();
                            }
                        }
                    });
                    videoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(IMediaPlayer arg) {
                            // t1 grows by the prepared duration each time a source is prepared,
                            // including after each jumpto.
                            t1 += videoView.getDuration();
                        }
                    });
                    //拖动更新时间进度
                    progressbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        int progressValue;

                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            // Only the user's own moves count; the ticks' setProgress must not
                            // undo them.
                            if (fromUser) {
                                progressValue = progress;
                            }
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                            //视频总时长*比例
                            int seekPos = videoView.getDuration() * progressValue / 100;
                            // Reads progress as a percentage of the current source's duration: a
                            // duration of 200000 ms and progressValue 25 give 50000 ms.
                            // progressValue is the last value the user dragged to, or 0 if the
                            // thumb was never moved.
                            videoView.seekTo(seekPos);
                        }
                    });

                    // A Handler built without a Looper argument binds to the thread that calls
                    // aboutvideo, and handleMessage runs there for each message the poller sends;
                    // msg.what carries videoView's position in ms.
                    handler = new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            int percent = 0;
                            Log.i("percent", "" + percent);
                            // Whole-video position (segment position plus the currenttime offset)
                            // as a percentage of videoView's duration; the +5 keeps the divisor
                            // above zero while the duration reads 0. For example, what 30000,
                            // currenttime 0 and duration 120000 give 3000000 / 120005 = 24.
                            percent = (msg.what + currenttime) * 100 / (videoView.getDuration() + 5);

                            // Only one player stays visible: the playing one is shown and checked,
                            // and the other is hidden and paused; videoView wins if both are
                            // playing.
                            if (videoView.isPlaying()) {
                                videoView2.setVisibility(View.INVISIBLE);
                                videoView2.pause();
                                videoView.setVisibility(View.VISIBLE);
                                play_pause.setChecked(true);
                                // If the position is unchanged since the last tick while playing,
                                // gifView is shown on top; once the position moves, old_current is
                                // updated and gifView and imageView are hidden.
                                if (old_current == videoView.getCurrentPosition()) {
                                    Log.i("isshow", "showing");
                                    gifView.setVisibility(View.VISIBLE);
                                    gifView.bringToFront();

                                } else {
                                    Log.i("isshow", "notshow");
                                    old_current = videoView.getCurrentPosition();
                                    videoView.setVisibility(View.VISIBLE);
                                    gifView.setVisibility(View.INVISIBLE);
                                    imageView.setVisibility(View.INVISIBLE);
                                }

                            } else if (videoView2.isPlaying()) {
                                videoView.setVisibility(View.INVISIBLE);
                                videoView.pause();
                                videoView2.setVisibility(View.VISIBLE);
                                play_pause.setChecked(true);
                                // Same stall check as for videoView; both players share
                                // old_current.
                                if (old_current == videoView2.getCurrentPosition()) {
                                    Log.i("isshow", "showing");
                                    gifView.setVisibility(View.VISIBLE);
                                    gifView.bringToFront();
                                } else {
                                    Log.i("isshow", "notshow");
                                    old_current = videoView2.getCurrentPosition();
                                    videoView2.setVisibility(View.VISIBLE);
                                    gifView.setVisibility(View.INVISIBLE);
                                    imageView.setVisibility(View.INVISIBLE);
                                }
                            } else {
                                // Unchecking a checked box fires the play_pause listener, which
                                // pauses videoView.
                                play_pause.setChecked(false);
                            }
                            tv_totaltime.setText(timecount(videoView.getDuration()));
                            progressbar.setProgress(percent);
                            // After jumpto(2, 5000, 65000), currenttime is 60000, so a position of
                            // 5000 reads 00:01:05.
                            tv_currenttime.setText(timecount(msg.what + currenttime));
                            if (videoView.isPlaying()) {
                                Log.i("vv", "videoView1");
                                Log.i("buffer", videoView.getCurrentPosition() + "percent1" + videoView.getDuration());
                                Log.i("buffer", videoView.getBufferPercentage() + "v1");
                            } else if (videoView2.isPlaying()) {
                                Log.i("buffer", videoView2.getCurrentPosition() + "percent2" + videoView2.getDuration());
                                Log.i("buffer", videoView2.getBufferPercentage() + "v2");
                                Log.i("vv", "videoView2");
                            }
                        }
                    };
                    // handler must already be assigned here, because the poller's loop posts to it
                    // on every turn.
                    dynamicrecycle();
                } else {
                    Toast.makeText(context, "sorry~~这个视频暂时没有~~~", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(context, "sorry~~这个视频暂时没有~~~", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(context, "sorry~~这个视频暂时没有~~~", Toast.LENGTH_LONG).show();
        }
        // Registered on every path, even when no video was loaded; each tap flips bottem_bar
        // between visible and invisible.
        rl_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottem_bar.getVisibility() == View.VISIBLE) {
                    bottem_bar.setVisibility(View.INVISIBLE);
                } else {
                    bottem_bar.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Plays segment num from vtime ms into it. time is where that point lies in the whole video, in
     * ms, so that the time label and the progress bar go on from there.
     */
    public void jumpto(int num, int vtime, int time) {
        // Returns without changing anything when the list is missing or num is past its end;
        // videoUrl itself must not be null here.
        if (videoUrl.getArray() == null || num >= videoUrl.getArray().size()) {
            return;
        }
        this.num = num;
        // The handler adds this offset to the player's position, because the segment starts at
        // time - vtime in whole-video ms.
        currenttime = time - vtime;
        videoView.setVideoURI(Uri.parse(videoUrl.getArray().get(num).getUrl()));
        videoView.seekTo(vtime);
        videoView.start();
    }

    /**
     * Formats ms as hh:mm:ss by integer division; for example, 3725000 gives h 1, m 62 % 60 = 2
     * and s 3725 % 60 = 5, so "01:02:05". Hours are not wrapped, so 100 h or more prints three
     * digits.
     */
    public String timecount(int ms) {
        String hstr, mstr, sstr;
        int h = ms / (1000 * 60 * 60);
        int m = ms / 1000 / 60 % 60;
        int s = ms / 1000 % 60;

        // 1.格式化小时:如果不够两位数，补齐
        if (h < 10) {
            hstr = "0" + h;
        } else {
            hstr = h + "";
        }

        // 2.获取分钟 ： 如果不足两位，补齐，如果超过两位，直接使用
        if (m < 10) {
            mstr = "0" + m;
        } else {
            mstr = m + "";
        }

        // 3.获取秒
        if (s < 10) {
            sstr = "0" + s;
        } else {
            sstr = s + "";
        }
        return hstr + ":" + mstr + ":" + sstr;
    }

    /**
     * Whole-video ms at which the current segment starts; it stays 0 until jumpto sets it and is
     * read by the handler for the labels and the progress bar.
     */
    private int currenttime = 0;

    /**
     * 开启动态刷新
     */
    private void dynamicrecycle() {
        // Each 500 ms turn puts videoView's position into a Message, sends it to handler, and
        // counts played time while videoView plays.
        final Thread poller = new Thread() {

            @Override
            public void run() {
                // 每 500 毫秒刷新一次，直到线程被中断
                while (true) {
                    try {
                        Message msg = Message.obtain();
                        msg.what = videoView.getCurrentPosition();
                        if (videoView.isPlaying()) {
                            Log.i("vv", "videoView1");
                        } else {
                            Log.i("vv", "videoView2");
                        }
                        handler.sendMessage(msg);
                        // Played time is counted only while videoView plays: each tick adds 0.5 to
                        // Taskschedule.untiltime and writes its int value to the "taskschedule"
                        // preferences, so the total is kept across runs.
                        if (videoView.isPlaying()) {
                            //记录已经坚持完成的时间
                            Taskschedule.untiltime += 0.5;
                            // commit() writes synchronously, which is acceptable off the main
                            // thread.
                            SharedPreferences settings = context.getSharedPreferences("taskschedule", Context.MODE_PRIVATE);
                            SharedPreferences.Editor mEditor = settings.edit();
                            mEditor.putInt("untiltime", (int) Taskschedule.untiltime);
                            mEditor.commit();
                        }
                        sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        // Interrupting the thread ends the loop; if the interrupt flag was set
                        // during the other calls, sleep throws at once.
                        break;
                    }
                }
            }
        };
        // The thread is not started in this method; it is handed, together with videoView, to
        // SelfDefinVideoControler4.startPolling.
        SelfDefinVideoControler4.startPolling(videoView, poller);
    }
}
