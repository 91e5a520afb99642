/*
 * Forwards launch requests to the launcher that LauncherSetup stores in the shared holder. Calling
 * launch before that throws IllegalStateException.
 */
package app.launcher;

import app.launcher.a_2;

import w9.s7_2;

public final class LaunchCallback extends s7_2 {
    public final a_2 launcherHolder;

    public LaunchCallback(a_2 holder) {
        this.launcherHolder = holder;
    }

    public final void launch(Object obj) {
        g.f_2 launcher = launcherHolder.a;
        if (launcher == null) {
            throw new IllegalStateException("Launcher has not been initialized");
        }
        launcher.b(obj);
    }
}
