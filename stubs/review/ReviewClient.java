// Stand-in for Play Core's review service client. No Play Store review service exists here, so
// service stays null and every review request fails with error -1 (PLAY_STORE_NOT_FOUND), the
// way ActivityMain and MainActivityApps already handle.
package review;

import android.content.Context;

import inapp.review.ReviewServiceManager;
import logging.PlayLogger;

public class ReviewClient {
    public static final PlayLogger logger = new PlayLogger("ReviewService");
    public final String packageName;
    public final ReviewServiceManager service;

    public ReviewClient(Context context) {
        this.packageName = context.getPackageName();
        this.service = null;
    }
}
