/*
 * Runnable that hands one int value to a target whose type depends on kind: an IntConsumer for 0,
 * an IntReceiver for 1, an IntAction for 2. Any other kind treats the target as a LinkedHashSet of
 * CaptureSession objects and walks it with the value as an error code.
 */
package app.input;

import app.camera.CaptureSession;

import app.pipeline.IntAction;

import app.pipeline.Pipeline;

import app.receiver.IntReceiver;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.function.IntConsumer;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int value;

    /**
     * Arguments come as value, kind, target, not in field order; HandwritingDispatcher passes
     * (result, 0, consumer).
     */
    public DispatchRunnable(int value, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((IntConsumer)this.target).accept(this.value);
                return;
            case 1:
                ((IntReceiver)this.target).accept(this.value);
                return;
            case 2:
                ((IntAction)this.target).perform(this.value);
                return;
            default:
                // Code 5: close the deferrable surfaces of every active session.
                Iterator iterator = ((LinkedHashSet)this.target).iterator();
                int code = this.value;
                while(iterator.hasNext()) {
                    CaptureSession session = (CaptureSession)iterator.next();
                    // Codes other than 5 walk the set but leave every session untouched.
                    if(code == 5) {
                        synchronized(session.lock) {
                            // The check and the closing both happen under the session's lock;
                            // sessions that are inactive or have no deferrables are left alone.
                            if(session.isActive() && session.deferrables != null) {
                                session.logWarning("Close DeferrableSurfaces for CameraDevice error.");
                                for(Object deferrable: session.deferrables) {
                                    ((Pipeline)deferrable).close();
                                }
                            }
                        }
                    }
                }
        }

    }
}
