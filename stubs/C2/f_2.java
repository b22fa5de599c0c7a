// Stand-in for Play Core's logger under the short name MainActivityApps uses: a = info,
// static b = format, field b = tag.
package C2;

import logging.PlayLogger;

public class f_2 extends PlayLogger {
    public final String b;

    public f_2(String tag) {
        super(tag);
        this.b = tag;
    }

    public static String b(String tag, String message, Object[] args) {
        return format(tag, message, args);
    }

    public void a(String message, Object[] args) {
        info(message, args);
    }
}
