package tv.danmaku.ijk.media.player;

/**
 * Stand-in for the ijkplayer interface, which no package registry serves: only the listener types
 * that the app implements.
 */
public interface IMediaPlayer {

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }
}
