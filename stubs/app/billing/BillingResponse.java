// Stand-in for the Play Billing library's BillingResult (the library is not available here):
// a response code (0 OK, 1 USER_CANCELED, -1 SERVICE_DISCONNECTED, ...) and a debug message.
package app.billing;

public class BillingResponse {
    public int responseCode;
    public String debugMessage = "";
}
