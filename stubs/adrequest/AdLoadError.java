// Stand-in for the Google Mobile Ads SDK's LoadAdError (not available here): a code and message.
// The stand-in loads always succeed, so nothing here creates one.
package adrequest;

public class AdLoadError {
    public final int code;
    public final String message;

    public AdLoadError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "{ \"Code\": " + code + ", \"Message\": \"" + message + "\" }";
    }
}
