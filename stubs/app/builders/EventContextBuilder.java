// Stand-in for a library internal (datatransport TransportContext.Builder) the code references; no screen reaches it.
package app.builders;

import app.billing.Priority;
import app.event.EventContext;

public final class EventContextBuilder {
    public String backendName;
    public byte[] extras;
    public Priority priority;

    public EventContextBuilder setBackendName(String backendName) {
        if (backendName == null) {
            throw new NullPointerException("Null backendName");
        }
        this.backendName = backendName;
        return this;
    }

    /**
     * Unlike the library, never checks backendName.
     */
    public EventContext build() {
        return new EventContext(backendName, extras, priority);
    }
}
