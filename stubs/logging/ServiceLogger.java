// Stand-in for Play Core's logger as the review service connection (inapp.review) uses it.
package logging;

public class ServiceLogger extends C2.f_2 {
    public ServiceLogger(String tag) {
        super(tag);
    }
}
