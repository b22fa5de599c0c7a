/*
 * Clears connection state on the handler thread: kind 0 treats target as a ReviewServiceManager
 * and unbinds it, while any other kind treats target as a ServiceConnectionListener reacting to a
 * lost connection. It is built through the no-argument CallbackTask constructor, so an exception
 * here is dropped by run().
 */
package inapp.review;

public final class UnbindTask extends CallbackTask {
  public final int kind;
  public final Object target;
  
  public UnbindTask(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void execute() {
    switch(kind) {
        case 0:
            ReviewServiceManager manager = (ReviewServiceManager)this.target;
            // Unbinding is skipped when no service is held, but outstanding requests are failed
            // either way.
            if (manager.service != null) {
                manager.logger.log("Unbind from service.", new Object[0]);
                manager.context.unbindService(manager.connection);
                manager.bound = false;
                manager.service = null;
                manager.connection = null;
            }

            manager.failPendingRequests();
            break;
        default:
            ServiceConnectionListener listener = (ServiceConnectionListener)this.target;
            ReviewServiceManager manager1 = listener.manager;
            manager1.logger.log("unlinkToDeath");
            // Requires that a service was set earlier, since a null service throws here; this
            // branch does not fail outstanding requests.
            manager1.service.asBinder().unlinkToDeath(manager1.deathRecipient, 0);
            ReviewServiceManager manager2 = listener.manager;
            manager2.service = null;
            manager2.bound = false;
    }

  }
}
