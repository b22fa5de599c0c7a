/*
 * Frees a MediaPlayer once its playback completes and clears the shared GameUtils.currentPlayer
 * slot, so the released player is not reused.
 */
package app.quiz.handlers;

import android.media.MediaPlayer;

import util.GameUtils;

public final class PlayerReleaseListener implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer mp) {
        mp.release();
        GameUtils.currentPlayer = null;
    }
}
