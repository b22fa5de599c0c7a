package com.google.android.gms.internal.ads;

/**
 * The app's own resource-name helper (kept under the name the quiz files import): joins a base
 * name and a suffix, e.g. k("star_r", "1") gives "star_r1" and k("n3_g1_q9", "_answer") gives
 * "n3_g1_q9_answer".
 */
public final class im {
    private im() {
    }

    public static String k(String base, String suffix) {
        return base + suffix;
    }
}
