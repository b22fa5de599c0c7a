// Stand-in for Play Core's ReviewManager under the short name ActivityMain uses (v = client).
package com.google.android.gms.internal.measurement;

import app.cache.ReviewLauncher;
import review.ReviewClient;

public class J1_2 extends ReviewLauncher {
    public final Object v;

    public J1_2(ReviewClient client) {
        super(client);
        this.v = client;
    }
}
