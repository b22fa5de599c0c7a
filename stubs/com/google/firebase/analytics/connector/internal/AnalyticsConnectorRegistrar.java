// Stand-in for a Firebase / datatransport internal (not available here); only code that no
// project caller reaches names it, so its members are trivial.
package com.google.firebase.analytics.connector.internal;

import registry.ComponentLookup;

public final class AnalyticsConnectorRegistrar {
    public static Object _lambda$getComponents$0(ComponentLookup container) {
        return null;
    }
}
