// Stand-in for a library internal (datatransport EventInternal.Builder) the code references; no screen reaches it.
package app.builders;

import java.util.HashMap;

import app.event.EventRecord;

public final class EventRecordBuilder {
    public final HashMap<String, String> metadata = new HashMap<>();

    public EventRecordBuilder addMetadata(String name, String value) {
        metadata.put(name, value);
        return this;
    }

    public EventRecord build() {
        return new EventRecord(new HashMap<>(metadata));
    }
}
