// Stand-in for a Google Play services internal (binder client / task plumbing, not available
// here); only code that no project caller reaches names it, so its members are trivial.
package binder;

import android.os.IBinder;

public class ServiceStub {
    public final IBinder remote;
    public final String descriptor;

    public ServiceStub(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }
}
