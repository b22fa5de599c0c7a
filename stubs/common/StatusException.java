// Stand-in for Play Core's ReviewException (an ApiException with the review error status).
package common;

import api.ApiException;
import com.google.android.gms.common.api.Status;

public class StatusException extends ApiException {
    public StatusException(Status status) {
        super(status);
    }
}
