// Stand-in for the Google Mobile Ads SDK's future callback interface (shrunk name qy; not available
// here): i(result) on success, s(error) on failure. MenuActionHandler implements it; no project
// code calls either method.
package com.google.android.gms.internal.ads;

public interface qy {
    void i(Object result);

    void s(Throwable error);
}
