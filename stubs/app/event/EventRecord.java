// Stand-in for a library internal (datatransport EventInternal) the code references; no screen reaches it.
package app.event;

import java.util.HashMap;

import app.builders.EventRecordBuilder;

public final class EventRecord {
    public final HashMap<String, String> metadata;

    public EventRecord(HashMap<String, String> metadata) {
        this.metadata = metadata;
    }

    public EventRecordBuilder toBuilder() {
        EventRecordBuilder builder = new EventRecordBuilder();
        builder.metadata.putAll(metadata);
        return builder;
    }
}
