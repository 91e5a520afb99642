/*
 * Runs one release step chosen by the int given to the constructor. dispose casts target to the
 * type that belongs to that kind, then does one of the following: clears a field, calls a release
 * method, dismisses a window, or removes views and listeners. Kind 0 pairs with LauncherSetup,
 * which stores the registered launcher in the holder before it builds an ActionDisposable(0,
 * holder). The kind and the runtime type of the target must match, or the cast throws
 * ClassCastException.
 */
package app.launcher;

import app.camera.w1_2;

import android.os.RemoteException;
import android.view.View;

import androidx.lifecycle.v0_2;

import app.launcher.a_2;

import d1.k0_2;
import d1.o0_2;
import d1.y;

import k3.q1;

import k4.t_2;
import k4.v_2;

import m1.g0_2;

import u1.a6_2;
import u1.k4_2;

import y1.h0_2;

// Releases whatever target holds; kind tells which kind of object it is.
public final class ActionDisposable implements h0_2 {
    /**
     * Kinds 0 to 9 each have their own case. Every other value takes the default branch, which
     * treats target as an a6_2 window.
     */
    public final int kind;
    public final Object target;

    public ActionDisposable(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void dispose() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                g.f_2 launcher = ((a_2) obj).a;
                // Kind 0 needs the holder's field set, which LauncherSetup does before it creates
                // this object. While the field is still null, dispose throws instead of skipping
                // the release.
                if (launcher == null) {
                    throw new IllegalStateException("Launcher has not been initialized");
                }
                launcher.c();
                return;
            case 1:
                ((y) obj).d = null;
                return;
            case 2:
                ((o0_2) obj).c = null;
                return;
            case 3:
                k0_2 tracker = (k0_2) obj;
                // The count from d.h() is read once before the loop. b therefore runs that many
                // times, even if b changes d.
                int h = tracker.d.h();
                for (int i2 = 0; i2 < h; i2++) {
                    tracker.b();
                }
                return;
            case 4:
                ((g0_2) obj).k();
                return;
            case 5:
                ((q1) obj).L.invoke();
                return;
            case 6:
                t_2 dialog = (t_2) obj;
                // dismiss runs before R.d(). The default branch applies the same two steps to an
                // a6_2.
                dialog.dismiss();
                dialog.R.d();
                return;
            case 7:
                v_2 popupView = (v_2) obj;
                popupView.d();
                v0_2.l(popupView, null);
                // removeViewImmediate detaches the view from the window manager in a0
                // synchronously. It runs only after d() and after v0_2.l has been given null.
                popupView.a0.removeViewImmediate(popupView);
                return;
            case 8:
                ba.b_2 container = (ba.b_2) obj;
                ba.e_2 delegate = container.K;
                w1_2 remoteHolder = (w1_2) delegate.b;
                // If delegate.b holds a remote holder, the call goes through its proxy, and a
                // RemoteException is rethrown wrapped in da.g_2. Otherwise delegate.c(1) runs. In
                // both cases the container's child views are removed afterwards.
                if (remoteHolder != null) {
                    try {
                        // keeps the checked RemoteException catch valid
                        if (false) {
                            throw (RemoteException) null;
                        }
                        ca.f_2 proxy = (ca.f_2) remoteHolder.M;
                        proxy.n(proxy.l(), 5);
                    } catch (RemoteException e) {
                        throw new da.g_2(e);
                    }
                } else {
                    delegate.c(1);
                }
                container.removeAllViews();
                return;
            case 9:
                k4_2 listener = (k4_2) obj;
                View mOwner = listener.L;
                // The layout listener is removed only while K marks it as added, and K is then
                // reset, so a second dispose skips that step. The attach-state listener is removed
                // every time.
                if (listener.K) {
                    mOwner.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
                    listener.K = false;
                }
                mOwner.removeOnAttachStateChangeListener(listener);
                return;
            default:
                a6_2 dialogWindow = (a6_2) obj;
                dialogWindow.dismiss();
                dialogWindow.R.d();
                return;
        }
    }
}
