// Stand-in for a library internal (datatransport SQLiteEventStore) the code references; no screen reaches it.
package app.store;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Iterator;

import app.event.EventContext;
import app.metrics.DropReason;

public class SqlEventStore {
    public final StoreConfig config = new StoreConfig();
    public SQLiteDatabase database;

    /**
     * "(1,2,3)" for the ids 1, 2 and 3.
     */
    public static String toInClause(Iterable ids) {
        StringBuilder builder = new StringBuilder("(");
        Iterator iterator = ids.iterator();
        while (iterator.hasNext()) {
            builder.append(iterator.next());
            if (iterator.hasNext()) {
                builder.append(',');
            }
        }
        return builder.append(')').toString();
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    /**
     * The stand-in keeps no events.
     */
    public ArrayList<StoredEvent> loadEvents(SQLiteDatabase database, EventContext context, int limit) {
        return new ArrayList<>();
    }

    /**
     * Counts nothing here; the library adds count to its dropped-events table.
     */
    public void recordDroppedEvent(long count, DropReason reason, String logSource) {
    }
}
