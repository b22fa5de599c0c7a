// Stand-in for the Play Billing library's BillingClientStateListener.
package app.billing;

public interface SetupListener {
    void onSetupFinished(BillingResponse response);

    void onDisconnected();
}
