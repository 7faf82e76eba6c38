// Stand-in for a library internal (AndroidX ProfileInstaller direct executor) the code references; no screen reaches it.
package app.purchase;

import java.util.concurrent.Executor;

public final class InlineExecutor implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
