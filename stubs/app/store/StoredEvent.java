// Stand-in for a library internal (datatransport PersistedEvent) the code references; no screen reaches it.
package app.store;

import app.event.EventContext;
import app.event.EventRecord;

public final class StoredEvent {
    public final long id;
    public final EventContext context;
    public final EventRecord event;

    public StoredEvent(long id, EventContext context, EventRecord event) {
        this.id = id;
        this.context = context;
        this.event = event;
    }
}
