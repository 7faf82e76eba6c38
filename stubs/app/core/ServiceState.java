// Stand-in for a library internal (Play services availability state flags) the code references; no screen reaches it.
package app.core;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ServiceState {
    public static final AtomicBoolean checked = new AtomicBoolean();

    private ServiceState() {
    }
}
