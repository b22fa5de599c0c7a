// Stand-in for a Google Mobile Ads SDK web-view script bridge (not available here): host is the
// WebHost. Only TaskRunner kind 2, which no project code constructs, names it.
package app.web;

public class ScriptBridge {
    public Object host;
}
