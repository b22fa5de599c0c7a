// Stand-in for Play Core's review error-code tables under the short name MainActivityApps uses
// (a messages, b names).
package D2;

import java.util.HashMap;

import model.ReviewErrorCodes;

public final class a_2 {
    public static final HashMap a = ReviewErrorCodes.messages;
    public static final HashMap b = ReviewErrorCodes.names;
}
