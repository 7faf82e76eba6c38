// Stand-in for a library internal (datatransport SynchronizationGuard.CriticalSection) the shrunk code references; no job reaches it.
package app.sync;

public interface GuardedTask {
    Object execute();
}
