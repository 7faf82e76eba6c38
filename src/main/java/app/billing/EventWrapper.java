/*
 * Value object around one k2 payload whose priority is fixed at Priority.DEFAULT, so two wrappers
 * are equal exactly when their payloads are equal.
 */
package app.billing;

import com.google.android.gms.internal.play_billing.k2;

public final class EventWrapper {
    public final k2 payload;

    public EventWrapper(k2 k2Var) {
        // The payload is not null-checked here, and equals and hashCode call methods on it.
        this.payload = k2Var;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EventWrapper)) {
            return false;
        }
        EventWrapper eventWrapper = (EventWrapper) obj;
        // Both priority operands are DEFAULT, so that test is always true and the payload
        // comparison alone decides equality.
        if (!this.payload.equals(eventWrapper.payload) || !Priority.DEFAULT.equals(Priority.DEFAULT)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return (((1000003 * 1000003) ^ this.payload.hashCode()) * 1000003) ^ Priority.DEFAULT.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Event{code=null, payload=" + this.payload + ", priority=" + Priority.DEFAULT + "}";
    }
}
