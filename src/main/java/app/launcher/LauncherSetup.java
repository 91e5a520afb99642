/*
 * invoke casts its argument to i0_2 but does not use it. It registers under key with contract and
 * a g0_2 (kind 7) wrapping options. It writes the result into holder.a and then returns
 * ActionDisposable kind 0, whose dispose reads that same field.
 */
package app.launcher;

import app.camera.g0_2;

import app.launcher.a_2;

import w9.h8_2;

import y1.a1_2;
import y1.i0_2;

// Registers a launcher with the registry, stores it in the holder and returns the handle that releases it.
public final class LauncherSetup implements ld.c_2 {
    public final a_2 launcherHolder;
    public final h8_2 contract;
    public final a1_2 options;
    public final c.k registry;
    public final String key;

    public LauncherSetup(a_2 holder, c.k resultRegistry, String str, h8_2 resultContract, a1_2 optionsState) {
        this.launcherHolder = holder;
        this.registry = resultRegistry;
        this.key = str;
        this.contract = resultContract;
        this.options = optionsState;
    }

    @Override
    public final Object invoke(Object obj) {
        i0_2 DisposableEffect = (i0_2) obj;
        g0_2 resultCallback = new g0_2(7, options);
        g.f_2 launcher = registry.c(key, contract, resultCallback);
        a_2 holder = launcherHolder;
        // This write must happen before LaunchCallback.launch or dispose runs. Both throw
        // IllegalStateException while holder.a is null.
        holder.a = launcher;
        return new ActionDisposable(0, holder);
    }
}
