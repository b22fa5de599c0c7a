// Stand-in for Google Play services' AppSetIdClient (not available here): no Play services here,
// so there is no app set ID (null). Only MenuActionHandler.translateAppSetIdError, which no
// project code calls, names it.
package appset;

public class AppSetIdClient {
    public Object getAppSetIdInfo() {
        return null;
    }
}
