/*
 * Routes the atlas screen's button taps by kind and runs its slideshow. step moves the shared
 * index through the static code list, wrapping at both ends, and shows that country. slide takes
 * one step and reposts itself on flagHandler every SLIDE_MS while isPlaying is true. Kind 4 flips
 * that flag, swaps the play icon and either starts or cancels the chain.
 */
package base;

import android.view.View;

import mz.co.dlg.kidsquiz.MainActivityAtlas;
import mz.co.dlg.kidsquiz.R;

/**
 * Atlas buttons: 0/1 toolbar back arrow (1 replaces 0), 2 letter sound, 3 word sound, 4 start or
 * stop the automatic slideshow of the open continent's countries, 5 previous and 6 next country.
 */
public final class ButtonClickListener implements View.OnClickListener {
    /**
     * Delay in ms both before the first slideshow step and between later steps.
     */
    public static final long SLIDE_MS = 4000;

    public final MainActivityAtlas activity;
    public final int kind;

    public ButtonClickListener(MainActivityAtlas activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /**
     * Does nothing on an empty list, which also avoids a modulo by zero.
     */
    public static void step(MainActivityAtlas a, int delta) {
        String[] codes = MainActivityAtlas.currentCodes;
        if (codes.length == 0) {
            return;
        }
        // Adding the length before the second modulo keeps the index non-negative: with 5 codes,
        // index 0 and delta -1 give (-1 % 5 + 5) % 5 = 4, the last country.
        a.currentIndex = ((a.currentIndex + delta) % codes.length + codes.length) % codes.length;
        a.showCountry(codes[a.currentIndex]);
    }

    public static void slide(MainActivityAtlas a) {
        // The flag is read before stepping, so a chain that is already posted ends by itself once
        // playback is off.
        if (!a.isPlaying) {
            return;
        }
        step(a, 1);
        a.flagHandler.postDelayed(() -> slide(a), SLIDE_MS);
    }

    @Override
    public void onClick(View v) {
        MainActivityAtlas a = activity;
        switch (this.kind) {
            case 0:
            case 1:
                a.onBackPressed();
                return;
            case 2:
                a.playLetter(v);
                return;
            case 3:
                a.playText(v);
                return;
            case 4:
                if (a.isPlaying) {
                    // Same reset as onStop.
                    a.isPlaying = false;
                    // Removing pending callbacks matters on a quick restart. If stop and start
                    // happened within 4 s, the old post would still fire with isPlaying true
                    // again, leaving two chains that each step.
                    a.flagHandler.removeCallbacksAndMessages(null);
                    a.playButton.setImageResource(R.drawable.music_play);
                    a.topOverlayIcon.setVisibility(View.VISIBLE);
                    a.bottomOverlayIcon.setVisibility(View.VISIBLE);
                } else {
                    a.isPlaying = true;
                    a.playButton.setImageResource(android.R.drawable.ic_media_pause);
                    a.topOverlayIcon.setVisibility(View.INVISIBLE);
                    a.bottomOverlayIcon.setVisibility(View.INVISIBLE);
                    a.flagHandler.postDelayed(() -> slide(a), SLIDE_MS);
                }
                return;
            case 5:
                step(a, -1);
                return;
            // Kind 6, and any other kind without its own case, moves to the next country.
            default:
                step(a, 1);
        }
    }
}
