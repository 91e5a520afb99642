/*
 * Reacts to a CancellationSignal in one of two ways chosen by kind. Kind 0 treats the target as an
 * InputSession and sends cancellation, then completion, with ResultCode.EMPTY to its view model;
 * any other kind completes the target CancelableTask with null.
 */
package app.input;

import android.os.CancellationSignal;

import app.jobs.CancelableTask;

import app.ui.InputSession;

import app.viewmodel.AuthViewModel;

import scrap.mapping.ResultCode;

public final class CancelListener implements CancellationSignal.OnCancelListener {
    public final int kind;
    public final Object target;

    public CancelListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override  // android.os.CancellationSignal$OnCancelListener
    public final void onCancel() {
        switch(this.kind) {
            case 0: {
                InputSession inputSession = (InputSession)this.target;
                // A null session turns the cancel into a no-op.
                if(inputSession == null) {
                    return;
                }
                AuthViewModel viewModel = inputSession.viewModel;
                if(viewModel != null) {
                    viewModel.notifyCancelled(ResultCode.EMPTY);
                }
                // The view model is read again rather than reused, so notifyFinished reaches
                // whatever model the session holds after notifyCancelled has run.
                AuthViewModel currentViewModel = inputSession.viewModel;
                if(currentViewModel != null) {
                    currentViewModel.notifyFinished(ResultCode.EMPTY);
                }
                return;
            }
            default: {
                ((CancelableTask)this.target).complete(null);
            }
        }
    }
}
