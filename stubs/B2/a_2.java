// Stand-in for Play Core's ReviewException under the short name MainActivityApps uses.
package B2;

import com.google.android.gms.common.api.Status;

import common.StatusException;

public class a_2 extends StatusException {
    public a_2(Status status) {
        super(status);
    }
}
