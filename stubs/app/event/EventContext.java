// Stand-in for a library internal (datatransport TransportContext) the code references; no screen reaches it.
package app.event;

import app.billing.Priority;
import app.builders.EventContextBuilder;

public final class EventContext {
    public final String backendName;
    public final byte[] extras;
    public final Priority priority;

    public EventContext(String backendName, byte[] extras, Priority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    public static EventContextBuilder builder() {
        EventContextBuilder builder = new EventContextBuilder();
        builder.priority = Priority.DEFAULT;
        return builder;
    }
}
