// Stand-in for a Google Play services internal (binder client / task plumbing, not available
// here); only code that no project caller reaches names it, so its members are trivial.
package clients;

import common.ServiceProvider;

public class ServiceClient implements ServiceProvider {
    public Object service;

    @Override
    public Object getService() {
        return service;
    }
}
