// Stand-in for Play Core's review service client under the short name MainActivityApps uses:
// a = service connection (null, no Play Store here), b = package name, static c = logger.
package B2;

import android.content.Context;

import C2.f_2;
import inapp.review.ReviewServiceManager;
import review.ReviewClient;

public class g_2 extends ReviewClient {
    public static final f_2 c = new f_2("ReviewService");
    public final ReviewServiceManager a;
    public final String b;

    public g_2(Context context) {
        super(context);
        this.a = service;
        this.b = packageName;
    }
}
