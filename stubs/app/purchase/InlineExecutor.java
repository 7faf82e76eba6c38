// Stand-in for a library internal (AndroidX ProfileInstaller direct executor) the shrunk code references; no job reaches it.
package app.purchase;

import java.util.concurrent.Executor;

public final class InlineExecutor implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
