// Stand-in for a Google Mobile Ads SDK class (shrunk name ib; not available here) that the group
// screens only declare fields of.
package com.google.android.gms.internal.ads;

public class ib {
}
