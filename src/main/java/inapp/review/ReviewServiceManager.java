/*
 * Holds the shared state for one connection to the review service: the bound service interface and
 * connection, the queued tasks and outstanding completion sources, and a background handler on
 * which connection events are processed. Other classes read and write its public fields directly,
 * and the death handler and the kind-0 unbind task both end by failing what is outstanding through
 * failPendingRequests.
 */
package inapp.review;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IInterface;
import android.os.RemoteException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

import logging.ServiceLogger;

public final class ReviewServiceManager {

    public final Context context;
    public final String serviceName;
    public final ServiceLogger logger;
    /**
     * Holds CallbackTask objects; BinderDeathHandler fails and clears them when the binder dies.
     */
    public final ArrayList pendingCallbacks;
    /**
     * Holds TaskCompletionSource objects, read and cleared only under lock in failPendingRequests.
     */
    public final HashSet callbacks;
    public final Object lock;
    public final BinderDeathHandler deathRecipient;
    public final Intent intent;
    public final AtomicInteger requestCounter;
    public IInterface service;
    public boolean bound;
    public ServiceConnectionListener connection;
    public static final HashMap handlers = new HashMap();
    public final WeakReference activityRef;

    public ReviewServiceManager(Context context, ServiceLogger logger, Intent intent) {
        this.pendingCallbacks = new ArrayList();
        this.callbacks = new HashSet();
        this.lock = new Object();
        this.deathRecipient = new BinderDeathHandler(this);
        this.requestCounter = new AtomicInteger(0);

        this.context = context;
        this.logger = logger;
        // The service name is fixed here whatever intent is passed in, and it also keys the static
        // handler map and names the handler thread.
        this.serviceName = "com.google.android.finsky.inappreviewservice.InAppReviewService";
        this.intent = intent;
        // The field is final and starts empty, so get() always returns null.
        this.activityRef = new WeakReference((Object)null);
    }

    // One handler thread per service name, shared by all instances
    public final Handler getHandler() {
        HashMap map = handlers;
        synchronized(map) {
            if (!map.containsKey(serviceName)) {
                // Created lazily under the map's lock so concurrent first callers share one
                // thread; start() must run before getLooper(), which returns null for a thread
                // that is not alive.
                HandlerThread thread = new HandlerThread(serviceName, 10);
                thread.start();
                handlers.put(serviceName, new Handler(thread.getLooper()));
            }

            Handler handler = (Handler)handlers.get(serviceName);
            return handler;
        }
    }
    
    public final void failPendingRequests() {
           synchronized (lock) {
           Iterator iterator1 = this.callbacks.iterator();
           while (iterator1.hasNext()) {
               tasks.TaskCompletionSource callback = (tasks.TaskCompletionSource) iterator1.next();
               String serviceName = this.serviceName;
               // Each source gets a fresh exception with the service name followed by " : Binder
               // has died."; the set is cleared afterwards so a later call fails nothing twice.
               RemoteException remoteException = new RemoteException(String.valueOf(serviceName).concat(" : Binder has died."));
               callback.fail(remoteException);
           }
               this.callbacks.clear();
       }
    }
    
}
