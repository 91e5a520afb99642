/*
 * Lazily creates one process-wide registry, whose constructor builds its WorkerExecutor, and
 * statically shares a State(1) across all callers.
 */
package app.core2;

import app.config.State;
import app.core.BaseComponent;

public final class AppRegistry extends BaseComponent {
    public static volatile AppRegistry instance;
    public static final State sharedConfig = new State(1);
    public final WorkerExecutor helper;

    public AppRegistry() {
        this.helper = new WorkerExecutor();
    }

    // Double-checked locking on the volatile instance.
    public static AppRegistry getInstance() {
        // Once an instance is published this volatile read returns it without locking; the
        // synchronized recheck below stops two racing threads from each creating one.
        if(AppRegistry.instance != null) {
            return AppRegistry.instance;
        }
        synchronized(AppRegistry.class) {
            if(AppRegistry.instance == null) {
                AppRegistry.instance = new AppRegistry();
            }
        }
        return AppRegistry.instance;
    }
}
