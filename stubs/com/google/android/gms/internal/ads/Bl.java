// Stand-in for a Google Mobile Ads SDK web-view event (shrunk name Bl; not available here). Only
// TaskRunner kind 3, which no project code constructs, names it.
package com.google.android.gms.internal.ads;

public class Bl {
}
