// Stand-in for a Google Play services internal (binder client / task plumbing, not available
// here); only code that no project caller reaches names it, so its members are trivial.
package clients;

import android.os.IBinder;

import binder.ServiceStub;

public class ServiceBinder extends ServiceStub {
    public ServiceBinder(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
