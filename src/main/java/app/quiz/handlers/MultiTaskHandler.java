/*
 * Bundles several unrelated callbacks into one class; which one runs depends on kind and on the
 * interface method called. execute2() runs database work on an EventStore inside a transaction:
 * reading dropped-event counters (kind 5), purging events older than the maximum age (kind 6),
 * clearing counters after an upload (kind 7), or scheduling work for each transport (any other
 * kind). apply() is the cursor callback that kind 6 creates with kind 9 to record purged counts.
 * handlePurchases() reacts to a purchase query, and createComponent() supplies an object to a
 * DependencyContainer. The type that host must have depends on which of these paths uses it.
 */
package app.quiz.handlers;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import agent.AgentPublisher;
import appcore.AppHandle;
import background.BackgroundConsumer;
import background.BackgroundController;
import billing.BillingOutcome;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.ads.md;
import container.DependencyContainer;
import eventstore.CursorFunction;
import eventstore.EventCleaner;
import eventstore.EventStore;
import eventstore.MetricsStore;
import metrics.DropReason;
import metrics.MetricsSnapshot;
import purchases.BillingConnection;
import registry.DependencyKey;
import registry.InstanceFactory;
import rows.MetricsRowReader;
import sync.GuardedTask;
import transport.TransportTarget;
import upload.MetricsUploader;
import upload.PendingWorkScheduler;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;

import mz.co.dlg.kidsquiz.ActivitySplash;

public final class MultiTaskHandler implements InstanceFactory, GuardedTask, CursorFunction, app.billing.PurchasesResponseListener {
    /**
     * Read only by execute2() and createComponent(); apply() and handlePurchases() behave the same
     * for every kind.
     */
    public final int kind;
    public final Object host;

    public MultiTaskHandler(Object obj, int i) {
        this.kind = i;
        this.host = obj;
    }

    @Override
    public Object execute2() {
        Object obj = this.host;
        switch (this.kind) {
            case 5:
                EventStore metricsStore = (EventStore) ((MetricsStore) obj);
                metricsStore.getClass();
                int i = MetricsSnapshot.DEFAULT_CODE;
                md mdVar = new md(19);
                HashMap hashMap = new HashMap<>();
                SQLiteDatabase metricsDb = metricsStore.getDatabase();
                // The transaction is opened here and closed in finally. If reading throws,
                // endTransaction runs without setTransactionSuccessful and the work is rolled
                // back.
                metricsDb.beginTransaction();
                try {
                    // Every row of log_event_dropped is handed to MetricsRowReader together with
                    // the new map and mdVar, and its result becomes the returned snapshot.
                    MetricsSnapshot snapshot = (MetricsSnapshot) EventStore.withCursor(metricsDb.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), new MetricsRowReader(metricsStore, hashMap, mdVar, 3));
                    metricsDb.setTransactionSuccessful();
                    return snapshot;
                } finally {
                    metricsDb.endTransaction();
                }
            case 6:
                // Record and delete every event older than the configured maximum age.
                EventStore eventStore = (EventStore) ((EventCleaner) obj);
                // Example: now is 10,000 ms and maxEventAgeMs is 3,000, giving a cutoff of 7,000.
                // An event at 6,999 is purged, but one at 7,000 is kept because the test is
                // strictly less than.
                long cutoff = eventStore.clock.now() - eventStore.config.maxEventAgeMs;
                SQLiteDatabase eventsDb = eventStore.getDatabase();
                eventsDb.beginTransaction();
                try {
                    String[] strArr = {String.valueOf(cutoff)};
                    // Counts are taken first, grouped by transport, and passed to apply() on a
                    // kind-9 handler. Each transport's purge is therefore recorded as
                    // MESSAGE_TOO_OLD before the rows are deleted.
                    EventStore.withCursor(eventsDb.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", strArr), new MultiTaskHandler((Object) eventStore, 9));
                    // Uses the same cutoff array as the count query, and both statements run in
                    // one transaction, so the recorded counts cover the rows being deleted.
                    int delete = eventsDb.delete("events", "timestamp_ms < ?", strArr);
                    eventsDb.setTransactionSuccessful();
                    // Returns the number of deleted rows, which is zero when no event was old
                    // enough.
                    return Integer.valueOf(delete);
                } finally {
                    eventsDb.endTransaction();
                }
            case 7:
                EventStore uploadStore = (EventStore) ((MetricsUploader) obj).store;
                SQLiteDatabase uploadDb = uploadStore.getDatabase();
                uploadDb.beginTransaction();
                try {
                    // Clearing the dropped counters and stamping the upload time are committed
                    // together, or neither is.
                    uploadDb.compileStatement("DELETE FROM log_event_dropped").execute();
                    uploadDb.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + uploadStore.clock.now()).execute();
                    uploadDb.setTransactionSuccessful();
                    return null;
                } finally {
                    uploadDb.endTransaction();
                }
            default:
                PendingWorkScheduler scheduler = (PendingWorkScheduler) obj;
                // ComponentFactory kind 11 runs in the store's transaction, and its result is
                // iterated as TransportTargets. Each target gets one schedule call with 1 and
                // false.
                for (TransportTarget target : (Iterable<TransportTarget>) ((EventStore) scheduler.eventStore).runInTransaction(new ComponentFactory(11))) {
                    scheduler.workScheduler.schedule(target, 1, false);
                }
                return null;
        }
    }

    @Override
    public Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        EventStore eventStore = (EventStore) this.host;
        eventStore.getClass();
        // Column 0 is the count and column 1 is the transport name, following kind 6's query. An
        // empty cursor records nothing, and apply returns null in every case.
        while (cursor.moveToNext()) {
            int i = cursor.getInt(0);
            String string = cursor.getString(1);
            eventStore.recordDroppedEvents(i, DropReason.MESSAGE_TOO_OLD, string);
        }
        return null;
    }

    public void handlePurchases(BillingOutcome outcome, List list) {
        BillingConnection billingConnection = (BillingConnection) this.host;
        billingConnection.getClass();
        // Response code 0 is the billing library's OK code. Any other code, or an empty list,
        // leaves premium state unchanged.
        if (outcome.responseCode != 0 || list.size() <= 0) {
            return;
        }
        // Only the first purchase in PURCHASED state is acted on. Purchases in other states are
        // skipped, and the method returns after the first match.
        for (Purchase purchase : (List<Purchase>) list) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                BaseActivity baseActivity = (BaseActivity) billingConnection.activity;
                // An already-premium user is marked again but stays on the current screen. A newly
                // premium user is also sent to ActivitySplash.
                if (baseActivity.isPremium) {
                    BaseActivity.markPremium(baseActivity);
                    return;
                }
                BaseActivity.markPremium(baseActivity);
                Intent intent = new Intent((Context) baseActivity, ActivitySplash.class);
                // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP, so activities above an existing
                // ActivitySplash in the task are finished.
                intent.setFlags(67108864);
                baseActivity.startActivity(intent);
                return;
            }
        }
    }

    @Override
    public Object createComponent(DependencyContainer container) {
        switch (this.kind) {
            // Kind 3 hands back the stored host object unchanged.
            case 3:
                return this.host;
            default:
                // For any other kind, host must be a DependencyKey. The executor registered under
                // that key is injected along with the context, the app key, all
                // BackgroundConsumers and an AgentPublisher provider.
                return new BackgroundController((Context) container.instanceOf(Context.class), ((AppHandle) container.instanceOf(AppHandle.class)).getKey(), container.setOf(DependencyKey.of(BackgroundConsumer.class)), container.providerOf(AgentPublisher.class), (Executor) container.instanceFor((DependencyKey) this.host));
        }
    }
}
