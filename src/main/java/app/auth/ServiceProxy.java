/*
 * A binder proxy that passes its binder, descriptor string and int straight to BinderProxy.
 */
package app.auth;

import android.os.IBinder;

import ipc.BinderProxy;

public final class ServiceProxy extends BinderProxy {

    public ServiceProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
