/*
 * Cancelling a signal that has this listener attached throws NullPointerException, because throw
 * null raises one.
 */
package app.input;

import android.os.CancellationSignal;

public final class ThrowingCancelListener implements CancellationSignal.OnCancelListener {
    @Override  // android.os.CancellationSignal$OnCancelListener
    public final void onCancel() {
        throw null;
    }
}
