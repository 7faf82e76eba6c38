/*
 * Serves three callback roles, chosen by which interface method is called. As a GuardedTask,
 * execute works on the EventUploader's store: mode 1 deletes the events whose ids are in argument,
 * and any other mode records each entry of a name-to-count map as dropped with reason
 * INVALID_PAYLOD. As a DatabaseFunction, apply loads one batch of StoredEvent rows for an
 * EventContext and attaches their metadata. As an acknowledge listener, onAcknowledged reacts to a
 * finished purchase acknowledgement for SubscriptionActivity. What owner and argument must be
 * depends on the role, and mismatched types throw ClassCastException.
 */
package app.adapters;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import app.billing.Priority;
import app.builders.EventContextBuilder;
import app.builders.EventRecordBuilder;
import app.event.EventContext;
import app.event.EventRecord;
import app.metrics.DropReason;
import app.store.DatabaseFunction;
import app.store.Metadata;
import app.store.SqlEventStore;
import app.store.StoreConfig;
import app.store.StoredEvent;
import app.sync.GuardedTask;
import app.upload.EventUploader;
import rov.main.main.SubscriptionActivity;

/**
 * Shared callback: acknowledges a Purchase, or performs event store work.
 * The mode selects the behaviour of execute().
 */
public final class PurchaseAcknowledger implements GuardedTask, DatabaseFunction, AcknowledgePurchaseResponseListener {

    public final int mode;
    public final Object owner;
    public final Object argument;

    public PurchaseAcknowledger(int mode, Object owner, Object argument) {
        this.mode = mode;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public Object execute() {
        switch (mode) {
            case 1: {
                SqlEventStore eventStore = (SqlEventStore) ((EventUploader) owner).eventStore;
                Iterable ids = (Iterable) argument;
                // With no ids the delete is skipped entirely, so no statement is compiled for an
                // empty set.
                if (ids.iterator().hasNext()) {
                    String sql = "DELETE FROM events WHERE _id in " + SqlEventStore.toInClause(ids);
                    eventStore.getDatabase().compileStatement(sql).execute();
                }
                return null;
            }
            default: {
                EventUploader uploader = (EventUploader) owner;
                for (Map.Entry<String, Integer> entry : ((HashMap<String, Integer>) argument).entrySet()) {
                    // Counts are widened from int to long for recordDroppedEvent.
                    long count = entry.getValue().intValue();
                    DropReason reason = DropReason.INVALID_PAYLOD;
                    String key = entry.getKey();
                    ((SqlEventStore) uploader.metricsCounter).recordDroppedEvent(count, reason, key);
                }
                return null;
            }
        }
    }

    @Override
    public Object apply(Object o) {
        SQLiteDatabase database = (SQLiteDatabase) o;
        SqlEventStore store = (SqlEventStore) owner;
        StoreConfig config = store.config;
        int batchSize = config.loadBatchSize;
        EventContext context = (EventContext) argument;
        // Events of the requested priority are loaded first, up to loadBatchSize of them.
        ArrayList<StoredEvent> list = store.loadEvents(database, context, batchSize);
        // fill the remaining batch with events of the other priorities
        for (Priority priority : Priority.values()) {
            if (priority != context.priority) {
                int size = list.size();
                // Space left in the batch; once it reaches 0 the loop stops and later priorities
                // are not read. Example: loadBatchSize 50 with 30 loaded gives 20 for the next
                // priority.
                int remaining = config.loadBatchSize - size;
                if (remaining <= 0) {
                    break;
                }
                // The filler context keeps the backend name and extras and only swaps the
                // priority, so the extra events come from the same backend.
                EventContextBuilder contextBuilder = EventContext.builder();
                contextBuilder.setBackendName(context.backendName);
                if (priority == null) {
                    throw new NullPointerException("Null priority");
                }
                contextBuilder.priority = priority;
                contextBuilder.extras = context.extras;
                list.addAll(store.loadEvents(database, contextBuilder.build(), remaining));
            }
        }
        HashMap<Long, Set<Metadata>> map = new HashMap<>();
        // The selection takes the form event_id IN (3,8,12), with one id per loaded event in list
        // order.
        StringBuilder builder = new StringBuilder("event_id IN (");
        for (int i = 0; i < list.size(); i++) {
            builder.append(list.get(i).id);
            if (i < list.size() - 1) {
                builder.append(',');
            }
        }
        StringBuilder selection = builder.append(')');
        Cursor cursor = database.query("event_metadata", new String[]{"event_id", "name", "value"}, selection.toString(),
                null, null, null, null);
        try {
            // Groups name and value pairs by event id, creating each set on the first row seen for
            // that id.
            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(0);
                Set<Metadata> set = map.get(eventId);
                if (set == null) {
                    set = new HashSet<>();
                    map.put(eventId, set);
                }
                set.add(new Metadata(cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            // Closed in finally, so the cursor is released even if reading a row throws.
            cursor.close();
        }
        // attach the stored metadata to each loaded event
        ListIterator<StoredEvent> iterator = list.listIterator();
        while (iterator.hasNext()) {
            StoredEvent storedEvent = iterator.next();
            // Events with no metadata rows are kept as loaded.
            if (!map.containsKey(storedEvent.id)) {
                continue;
            }
            EventRecordBuilder eventBuilder = storedEvent.event.toBuilder();
            long id = storedEvent.id;
            for (Metadata metadata : map.get(id)) {
                eventBuilder.addMetadata(metadata.name, metadata.value);
            }
            EventRecord event = eventBuilder.build();
            // set replaces the element in place, so the batch keeps its order and size.
            iterator.set(new StoredEvent(id, storedEvent.context, event));
        }
        return list;
    }

    public void onAcknowledged(BillingResult billingResult) {
        SubscriptionActivity activity = (SubscriptionActivity) owner;
        // Any other response code is ignored here: no message and no follow-up.
        if (billingResult.a == BillingClient.BillingResponseCode.OK) {
            // Purchase acknowledged
            activity.showMessage("Acknowledged Purchase");

            Purchase purchase = (Purchase) argument;
            // acknowledgedPurchase runs on the UI thread, and callSubscriptionActivity follows 500
            // ms later on the main looper.
            activity.runOnUiThread(() -> activity.acknowledgedPurchase(purchase));
            new Handler(Looper.getMainLooper()).postDelayed(activity::callSubscriptionActivity, 500);

        }
    }

}
