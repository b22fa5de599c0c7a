// Stand-in for a Google Mobile Ads SDK ad web-view holder (not available here). Only TaskRunner
// kind 2, which no project code constructs, names it.
package app.web;

import android.webkit.WebView;

public class WebHost {
    public WebView webView;
}
