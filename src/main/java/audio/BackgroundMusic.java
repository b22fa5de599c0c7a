package audio;

import android.media.MediaPlayer;

/**
 * Holder of the app's one background-music player. ActivityMain creates it once (looping, at the
 * music_volume setting), pauses it while the main screen is paused and resumes it afterwards; it
 * outlives activity re-creation because it is static.
 */
public final class BackgroundMusic {
    public static MediaPlayer player;

    private BackgroundMusic() {
    }
}
