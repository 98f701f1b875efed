package com.dou361.ijkplayer.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Plain stand-in for ijkplayer's video view, which no package registry serves. It plays nothing:
 * it keeps the uri it was given, whether it is playing, the position it was sought to and the
 * listeners, so that the app's controllers run against it. A test may end a segment through the
 * completion listener's getter, as a real player does.
 */
public class IjkVideoView extends FrameLayout {
    private Uri uri;
    private boolean playing;
    private int position;
    private IMediaPlayer.OnPreparedListener onPreparedListener;
    private IMediaPlayer.OnCompletionListener onCompletionListener;
    private IMediaPlayer.OnErrorListener onErrorListener;

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoURI(Uri uri) {
        this.uri = uri;
        position = 0;
    }

    public Uri getVideoURI() {
        return uri;
    }

    public void start() {
        playing = uri != null;
    }

    public void pause() {
        playing = false;
    }

    public void stopPlayback() {
        playing = false;
        uri = null;
        position = 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void seekTo(int msec) {
        position = msec;
    }

    /**
     * The position stays at the last sought value here, where a real player's advances during
     * playback.
     */
    public int getCurrentPosition() {
        return position;
    }

    /** The length is unknown, since nothing is decoded. */
    public int getDuration() {
        return -1;
    }

    public int getBufferPercentage() {
        return 0;
    }

    /**
     * The listener is kept but never called here, whereas a real player calls it once the media is
     * prepared.
     */
    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener l) {
        onPreparedListener = l;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener l) {
        onCompletionListener = l;
    }

    public IMediaPlayer.OnCompletionListener getOnCompletionListener() {
        return onCompletionListener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener l) {
        onErrorListener = l;
    }
}
