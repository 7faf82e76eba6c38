// Stand-in for a library internal (a serial executor that starts the next queued task) the code references; no screen reaches it.
package compat;

public class SerialTaskExecutor {
    /**
     * Nothing is queued in the stand-in, so there is nothing to start.
     */
    public void scheduleNext() {
    }
}
