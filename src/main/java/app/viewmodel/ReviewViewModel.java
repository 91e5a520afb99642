package app.viewmodel;

import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter;
import com.milarel.scrap_exchange_valuation_system.data.model.ReviewEligibility;

/**
 * Owns review eligibility, creation, and updates.
 */
public final class ReviewViewModel extends androidx.lifecycle.ViewModel {
    public final ApiRepository repository;
    public final me.e1_2 state;
    public final me.n0_2 uiState;

    public ReviewViewModel(final ApiRepository repository) {
        this.repository = repository;
        this.state = me.t0_2.b(new ProfileActionsState(31, null));
        this.uiState = new me.n0_2(state);
    }

    /**
     * Retries the compare-and-set until no other update slipped in between the read and the write,
     * so none is lost.
     */
    public final void clearError() {
        me.e1_2 state;
        Object value;
        do {
            state = this.state;
        } while (!state.h(value = state.getValue(), ProfileActionsState.copy((ProfileActionsState) value, null, false, null, null, 15)));
    }

    /**
     * A new dealer id replaces the state with a fresh ProfileActionsState. Eligibility is reloaded
     * on every call, even for the same id.
     */
    public final void selectItem(final int value) {
        me.e1_2 state = this.state;
        Integer dealerId = ((ProfileActionsState) state.getValue()).dealerId;
        // Compares by unboxed value; a null dealerId always counts as a change.
        if (dealerId == null || dealerId != value) {
            Object snapshot;
            do {
                Object value2;
                snapshot = value2 = state.getValue();
                ProfileActionsState current = (ProfileActionsState) value2;
            } while (!state.h(snapshot, new ProfileActionsState(30, Integer.valueOf(value))));
        }
        je.c0_2.t(
            androidx.lifecycle.x0_2.h(this),
            CrashReporter.INSTANCE.getCoroutineHandler(),
            null,
            new ReviewEligibilityLoader(this, value, null),
            2
        );
    }

    public final void submitReview(
        final String dealerId,
        final int rating,
        final String sellerId,
        final String listingId,
        final zd.a_2 onDone
    ) {
        // Drops the call while submitting is already set, so a repeated tap starts no second
        // request.
        me.e1_2 state = this.state;
        if (((ProfileActionsState) state.getValue()).submitting) {
            return;
        }
        // Publishes the copied state by compare-and-set before launching the submit coroutine.
        while (true) {
            Object value = state.getValue();
            if (state.h(value, ProfileActionsState.copy((ProfileActionsState) value, null, true, null, null, 27))) {
                break;
            }
        }
        je.c0_2.t(
            androidx.lifecycle.x0_2.h(this),
            CrashReporter.INSTANCE.getCoroutineHandler(),
            null,
            new SubmitReportContinuation(this, dealerId, rating, sellerId, listingId, onDone, null),
            2
        );
    }

    public final void updateReview(
        final int reviewId,
        final int rating,
        final String comment,
        final zd.a_2 onDone
    ) {
        me.e1_2 state = this.state;
        if (((ProfileActionsState) state.getValue()).submitting) {
            return;
        }
        // Eligibility is passed on only when it was loaded for the same id as reviewId; otherwise
        // null is sent.
        ReviewEligibility eligibility = ((ProfileActionsState) state.getValue()).eligibility;
        Integer dealerId = ((ProfileActionsState) state.getValue()).dealerId;
        if (dealerId == null || dealerId != reviewId) {
            eligibility = null;
        }
        String trimmed = ie.k.S(comment).toString();
        // An empty comment becomes null, so the request carries no text rather than an empty
        // string.
        final String reviewText = trimmed != null ? trimmed.length() == 0 ? null : trimmed : null;
        Object value;
        do {
            value = state.getValue();
        } while (!state.h(value, ProfileActionsState.copy((ProfileActionsState) value, null, true, null, null, 19)));
        je.c0_2.t(
            androidx.lifecycle.x0_2.h(this),
            CrashReporter.INSTANCE.getCoroutineHandler(),
            null,
            new ReviewSubmitContinuation(eligibility, this, reviewId, rating, reviewText, onDone, null),
            2
        );
    }
}
