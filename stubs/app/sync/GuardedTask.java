// Stand-in for a library internal (datatransport SynchronizationGuard.CriticalSection) the code references; no screen reaches it.
package app.sync;

public interface GuardedTask {
    Object execute();
}
