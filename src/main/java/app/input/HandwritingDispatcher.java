/*
 * Singleton entry point that forwards handwriting gestures and their previews to
 * HandwritingGestureHandler when a view model exists. It reports the int result of a full gesture
 * back through the caller's IntConsumer.
 */
package app.input;

import android.os.CancellationSignal;
import android.view.inputmethod.HandwritingGesture;
import android.view.inputmethod.PreviewableHandwritingGesture;

import java.util.concurrent.Executor;
import java.util.function.IntConsumer;

import app.callbacks.ResultCallback;

import app.functions.Function1;

import app.ui.InputSession;

import app.viewmodel.AuthViewModel;

public final class HandwritingDispatcher {
    public static final HandwritingDispatcher INSTANCE;

    static {
        INSTANCE = new HandwritingDispatcher();
    }

    // Without a view model the gesture result is 3.
    public final void performHandwriting(AuthViewModel viewModel, InputSession session, HandwritingGesture gesture, ResultCallback callback, Executor executor, IntConsumer consumer, Function1 function) {
        int result = viewModel == null ? 3 : HandwritingGestureHandler.INSTANCE.performGesture(viewModel, gesture, session, callback, function);
        // With no consumer the gesture still runs, but its result is dropped.
        if(consumer != null) {
            if(executor == null) {
                consumer.accept(result);
                return;
            }
            // When an executor is given, the result is posted as a kind-0 DispatchRunnable, which
            // calls accept on the consumer from that executor.
            executor.execute(new DispatchRunnable(result, 0, consumer));
        }
    }

    public final boolean performPreviewHandwriting(AuthViewModel viewModel, InputSession session, PreviewableHandwritingGesture gesture, CancellationSignal signal) {
        // Without a view model the preview is not attempted and false is returned.
        return viewModel == null ? false : HandwritingGestureHandler.INSTANCE.performPreviewGesture(viewModel, gesture, session, signal);
    }
}
