// Stand-in for the Play Billing library's table of ready-made BillingResults.
package app.billing;

import Z0.e_2;

public final class BillingResponses {
    public static final e_2 ok = e_2.of(0, "");
    public static final e_2 userCanceled = e_2.of(1, "User canceled.");
    public static final e_2 itemAlreadyOwned = e_2.of(7, "Item is already owned.");
    public static final e_2 serviceDisconnected = e_2.of(-1, "Service connection is disconnected.");
    public static final e_2 featureNotSupported = e_2.of(-2, "Feature is not supported.");
    public static final e_2 serviceTimeout = e_2.of(-3, "Timeout communicating with service.");
}
