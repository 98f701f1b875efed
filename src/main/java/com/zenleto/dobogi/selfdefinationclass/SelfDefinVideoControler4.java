/*
 * Plays a video split into segments with two IjkVideoView players in turns: one plays the current
 * segment while the other holds the next, and each completion swaps them and loads the segment
 * after into the finished one. num counts segments queued, currenttime is the start of the playing
 * segment in the whole video, and totaltime is the whole length, all times in ms. A background
 * thread samples the visible player's position every 500 ms; the handler adds currenttime and
 * updates the seek bar, time label, play button and a buffering gif. The seek bar and jumpto both
 * map a whole-video time to a segment index and an offset into it.
 */
package com.zenleto.dobogi.selfdefinationclass;

import android.content.Context;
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
import com.zenleto.dobogi.activities.KoreanDetail;
import com.zenleto.dobogi.beans.VideoUrl;
import com.zenleto.dobogi.commenvalue.Taskschedule;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class SelfDefinVideoControler4 { //视频播放管理
    private IjkVideoView videoView;
    private IjkVideoView videoView2;
    private CheckBox play_pause;
    private SeekBar progressbar;
    private RelativeLayout rl_all;
    private LinearLayout bottem_bar;
    private TextView tv_currenttime;
    private TextView tv_totaltime;
    private Context context;
    private VideoUrl videoUrl;
    private Handler handler;
    private ImageView fullscreenbtn;
    private String id;
    private GifView gifView;
    /**
     * Position seen on the previous handler tick; an unchanged position while playing is taken as
     * buffering.
     */
    private int old_current = 0;
    /**
     * The playing view holds segment num - 1 and the other view holds segment num, if it exists.
     */
    private int num = 0;
    private int nowtime = 0;
    /**
     * Start of the playing segment within the whole video in ms; the handler adds the player's
     * position to it.
     */
    private int currenttime = 0;
    private ImageView imageView;


    /**
     * Only stores the views and data; nothing is wired or played until aboutvideo.
     */
    public SelfDefinVideoControler4(IjkVideoView videoView, IjkVideoView videoView2, CheckBox play_pause, SeekBar progressbar, RelativeLayout rl_all, LinearLayout bottem_bar,
                                    TextView tv_currenttime, TextView tv_totaltime, Context context, final VideoUrl videoUrl, ImageView fullscreenbtn,
                                    GifView gifView, ImageView imageView) {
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

    public void aboutvideo() {
        if (!"success".equals(videoUrl.getStatus()) || videoUrl.getArray() == null || videoUrl.getArray().size() == 0) {
            Toast.makeText(context, "sorry~~这个视频暂时没有~~~", Toast.LENGTH_LONG).show();
        } else {
            videoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
                    Toast.makeText(context, "视频源出错", Toast.LENGTH_LONG).show();
                    KoreanDetail kd = (KoreanDetail) context;
                    kd.finish();
                    return false;
                }        //response就退出这个页面
            });

            videoView2.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
                    Toast.makeText(context, "视频源出错", Toast.LENGTH_LONG).show();
                    return false;
                }
            });

            Toast.makeText(context, "该视频可以正常播放哦", Toast.LENGTH_LONG).show();
            // Segment 0 goes into the first view and num becomes 1, the index of the next segment
            // to queue.
            videoView.setVideoURI(Uri.parse(videoUrl.getArray().get(0).getUrl()));
            num++;
            videoView.start();


            long d;
            // Server time is in seconds, so 1500 becomes 1500000 ms. When it is missing, the
            // player duration is tried, and one hour (3600000 ms) is the last resort, so totaltime
            // is always positive.
            if (videoUrl.getTime() <= 0) { //为0就出问题
                d = videoView.getDuration();
                Log.i("tt", "b");
            } else {
                Log.i("tt", "c");
                d = videoUrl.getTime() * 1000; //单位由秒转为毫秒
            }
            if (d <= 0) {
                d = 3600000;
            }
            final long totaltime = d;

            tv_totaltime.setText(timecount(videoUrl.getTime() * 1000));


            // The second segment is loaded and paused so it is ready the moment the first one
            // completes.
            if (videoUrl.getArray().size() >= 2) {
                videoView2.setVideoURI(Uri.parse(videoUrl.getArray().get(1).getUrl()));
                videoView2.pause();
            }

            // A one-slot array so the anonymous listeners can write it; once the first view
            // reports an error it stays -1 and completions stop swapping players.
            final int[] sourceError = {0};
            videoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer mp, int what, int extra) {
                    Toast.makeText(context, "视频源出错", Toast.LENGTH_LONG).show();
                    sourceError[0] = -1;
                    return false;
                }
            });
            videoView2.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer mp, int what, int extra) {
                    Toast.makeText(context, "视频源出错", Toast.LENGTH_LONG).show();
                    return false;
                }
            });
            // Play and pause act on whichever view is visible, which the handler keeps equal to
            // the one playing.
            play_pause.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        if (videoView.getVisibility() == View.VISIBLE) {
                            videoView.start();
                        } else {
                            videoView2.start();
                        }
                    } else {
                        if (videoView.getVisibility() == View.VISIBLE) {
                            videoView.pause();
                        } else {
                            videoView2.pause();
                        }
                    }
                }
            });
            // The other view, which already holds the next segment, is shown and started, and the
            // finished view loads segment num if there is one. The finished segment, num - 2, is
            // added to the offset, from the play list's durations, which a seek also goes by.
            videoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer mp) {
                    num++;// num尽量在前面置加加，不然初始为0时到这里就为1.2.3…了
                    // Once the last segment has finished, nothing is left, so playback simply ends.
                    if (num > videoUrl.getArray().size()) {

                    } else {
                        if (sourceError[0] != -1) {
                            // When num equals the list size the other view already holds the last
                            // segment, so nothing new is loaded but the swap still happens.
                            if (num < videoUrl.getArray().size()) {
                                videoView.setVideoURI(Uri.parse(videoUrl.getArray().get(num).getUrl()));
                            }
                            videoView2.setVisibility(View.VISIBLE);
                            videoView2.start();
                            videoView.setVisibility(View.INVISIBLE);
                            videoView.pause();
                            // Example: when segment 0 completes num becomes 2, so segment 0's
                            // duration is added; 120.5 s gives 120500 ms.
                            currenttime += (int) (videoUrl.getArray().get(num - 2).getDuration() * 1000);
                        }
                    }
                }
            });
            videoView2.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer mp) {
                    num++;// num尽量在前面置加加，不然初始为0时到这里就为1.2.3…了
                    // Mirror of the first view's listener with the roles swapped; the two must
                    // stay in step so num and currenttime stay right.
                    if (num > videoUrl.getArray().size()) {

                    } else {
                        if (sourceError[0] != -1) {
                            if (num < videoUrl.getArray().size()) {
                                videoView2.setVideoURI(Uri.parse(videoUrl.getArray().get(num).getUrl()));
                            }
                            videoView.setVisibility(View.VISIBLE);
                            videoView.start();
                            videoView2.setVisibility(View.INVISIBLE);
                            videoView2.pause();
                            currenttime += (int) (videoUrl.getArray().get(num - 2).getDuration() * 1000);
                        }
                    }
                }
            });

            progressbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                // Last percent the user chose; the bar is read as 0 to 100, the range the handler
                // writes.
                int progressValue;

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Only the user's own moves count; the ticks' setProgress must not undo them.
                    if (fromUser) {
                        progressValue = progress;
                    }


                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Example: totaltime 600000 at 50 percent gives 300000 ms. With 200 s segments
                    // the loop subtracts 200000 twice to -100000 with i at 2; stepping back gives
                    // i = 1 and 100000 ms into segment 1, and currenttime becomes 200000. The
                    // product is taken as long before dividing.
                    int currentprogress = (int) (totaltime * progressValue / 100);
                    Toast.makeText(context, "加载到" + timecount(currentprogress) + "10000", Toast.LENGTH_LONG).show();
                    int i = 0;
                    // Subtracts segment durations (seconds to ms) until the target is used up,
                    // then steps back into the segment that holds it: i is that segment and
                    // currentprogress the time into it. i is then clamped into the list.
                    while (currentprogress > 0 && i < videoUrl.getArray().size()) {
                        currentprogress -= (int) (videoUrl.getArray().get(i).getDuration() * 1000);
                        i++;
                    }
                    // At 0 percent the loop never runs, so i stays 0 with no offset. If the target
                    // passes the sum of all durations, the loop ends with i at the list size and a
                    // positive remainder; i is clamped to the last segment and that remainder
                    // becomes the seek offset.
                    if (i > 0 && currentprogress <= 0) {
                        i--;
                        currentprogress += (int) (videoUrl.getArray().get(i).getDuration() * 1000);
                    }
                    currenttime = (int) (totaltime * progressValue / 100) - currentprogress;
                    if (i < 0) {
                        i = 0;
                    }
                    if (i >= videoUrl.getArray().size()) {
                        i = videoUrl.getArray().size() - 1;
                    }
                    num = i + 1;//为的是更新随后停留时再一次播放完了: the other view then holds segment num
                    Log.i("i", i + "iii" + videoUrl.getArray().size());
                    // The target goes into the view playing now and the other is queued with the
                    // next segment. When the first view is not playing, paused included, the
                    // second view gets the segment and is started.
                    if (videoView.isPlaying()) {

                        videoView.setVideoURI(Uri.parse(videoUrl.getArray().get(i).getUrl()));
                        videoView.seekTo(currentprogress);
                        videoView.start();
                        if (num < videoUrl.getArray().size()) {
                            videoView2.setVideoURI(Uri.parse(videoUrl.getArray().get(num).getUrl()));
                        }
                    } else {
                        videoView2.setVideoURI(Uri.parse(videoUrl.getArray().get(i).getUrl()));
                        videoView2.seekTo(currentprogress);
                        videoView2.start();
                        if (num < videoUrl.getArray().size()) {
                            videoView.setVideoURI(Uri.parse(videoUrl.getArray().get(num).getUrl()));
                        }
                    }

                }
            });

            // The no-argument Handler binds to the Looper of the thread calling aboutvideo, so
            // this must run on a thread with a Looper, normally the main thread, where views may
            // be changed.
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // msg.what is the player position in ms. Example: position 30000 in a segment
                    // starting at 200000 with totaltime 600000 gives 230000 * 100 / 600010 = 38
                    // percent; the sum is widened to long by totaltime.
                    int percent = (int) ((msg.what + currenttime) * 100 / (totaltime + 10));
                    // The playing view is shown and the other paused and hidden, which also
                    // settles the views after a swap, seek or jump. setChecked fires the
                    // play/pause listener only when the checked state really changes.
                    if (videoView.isPlaying()) {
                        videoView2.setVisibility(View.INVISIBLE);
                        videoView2.pause();
                        videoView.setVisibility(View.VISIBLE);
                        play_pause.setChecked(true);
                        // The same position on two ticks 500 ms apart counts as stalled, and the
                        // gif is shown on top; once the position moves, the gif and imageView are
                        // hidden.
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
                        // Neither view playing, as when paused or between segments, unchecks the
                        // button; its listener then pauses the visible view.
                        play_pause.setChecked(false);
                    }
                    progressbar.setProgress(percent);

                    tv_currenttime.setText(timecount(msg.what + currenttime));
                }
            };
            dynamicrecycle();
        }
        // Registered even when the video is unavailable, so a tap still toggles the bottom bar.
        rl_all.setOnClickListener(new View.OnClickListener() { //这个事件不能放在onresume中，每调用一次就多一个单击事件。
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
        if (videoUrl.getArray() == null || num >= videoUrl.getArray().size()) {
            return;
        }
        // Mirrors the seek bar: num is one past the segment played, so the other view, queued with
        // num, comes next. Example: jumpto(2, 15000, 415000) sets currenttime to 400000.
        this.num = num + 1;
        currenttime = time - vtime;
        videoView.setVideoURI(Uri.parse(videoUrl.getArray().get(num).getUrl()));
        videoView.seekTo(vtime);
        // Visibility is not changed here; the next handler tick shows videoView and hides the
        // other, since videoView is then playing.
        videoView.start();
        if (num + 1 < videoUrl.getArray().size()) {
            videoView2.setVideoURI(Uri.parse(videoUrl.getArray().get(num + 1).getUrl()));
        }
    }

    /**
     * Formats ms as HH:mm:ss with at least two digits per field; hours do not wrap, so 3723000
     * gives 01:02:03 and 100 hours gives 100:00:00.
     */
    public String timecount(int current) {
        int hour = (current / 3600000);
        int minute = (current / 60000) % 60;
        int second = (current / 1000) % 60;
        String houring = "";
        String minuteing = "";
        String secnding = "";
        if (hour < 10) {
            houring = "0" + hour;
        } else {
            houring = hour + "";
        }
        if (minute < 10) {
            minuteing = "0" + minute;
        } else {
            minuteing = minute + "";
        }
        if (second < 10) {
            secnding = "0" + second;
        } else {
            secnding = second + "";
        }

        return houring + ":" + minuteing + ":" + secnding;
    }

    /**
     * Every 500 ms it sends the visible view's position to the handler. The thread is kept as
     * videoView's tag, and only an interrupt ends it: from the next controller on these views, or
     * when they leave the window.
     */
    private void dynamicrecycle() {
        final Thread poller = new Thread() {
            @Override
            public void run() {
                // polls until the thread is interrupted
                while (true) {
                    try {
                        Message message = Message.obtain();
                        if (videoView.getVisibility() == View.VISIBLE) {
                            message.what = videoView.getCurrentPosition();
                        } else {
                            message.what = videoView2.getCurrentPosition();
                        }

                        // Grows by 0.5 for each 500 ms tick, matching the sleep below.
                        Taskschedule.untiltime += 0.5; //为了与实际时间保持一致
                        handler.sendMessage(message);
                        sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        break;
                    }

                }
            }
        };
        startPolling(videoView, poller);
    }

    /**
     * Starts a controller's polling thread, kept as the view's tag. Only the newest controller on
     * these views polls, and only while they are on screen: the thread before is interrupted, as
     * this one is when the view leaves the window.
     */
    public static void startPolling(View videoView, final Thread poller) {
        // A tag that is not a Thread is left alone and then overwritten.
        if (videoView.getTag() instanceof Thread) {
            ((Thread) videoView.getTag()).interrupt();
        }
        videoView.setTag(poller);
        // Each call adds another listener to the view; older ones only interrupt their own thread,
        // which is already stopped.
        videoView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                poller.interrupt();
            }
        });
        poller.start();
    }


}
