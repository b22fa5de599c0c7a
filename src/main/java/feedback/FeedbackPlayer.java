package feedback;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * A short sound effect (a raw resource) that is loaded once and played from the start on every
 * play(), e.g. the info sound of the home screen or the "complete" sound of the tracing view.
 */
public final class FeedbackPlayer {
    public final Context context;
    public final int rawRes;
    /** Null when the resource could not be opened; play() then does nothing. */
    public MediaPlayer player;

    public FeedbackPlayer(Context context, int rawRes) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.rawRes = rawRes;
        this.player = MediaPlayer.create(this.context, rawRes);
    }

    public final void play() {
        MediaPlayer player = this.player;
        if (player == null) {
            return;
        }
        if (player.isPlaying()) {
            player.pause();
        }
        player.seekTo(0);
        player.start();
    }
}
