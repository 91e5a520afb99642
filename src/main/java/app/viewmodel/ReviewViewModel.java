/*
 * Tracks review actions for one selected dealer in a ProfileActionsState flow exposed read-only as
 * uiState; its fields are the dealer id, eligibility, a submitting flag, a review error and a
 * message. selectItem picks the dealer and launches ReviewEligibilityLoader, while submitReview
 * and updateReview raise the submitting flag and launch their tasks with the caller's onDone.
 * Every write goes through a compareAndSet retry loop, so the copy-based ones change only their
 * own fields on the newest value.
 */
package app.viewmodel;

import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter;
import com.milarel.scrap_exchange_valuation_system.data.model.ReviewEligibility;

/**
 * Owns review eligibility, creation, and updates.
 */
public final class ReviewViewModel extends androidx.lifecycle.ViewModel {
    public final ApiRepository repository;
    public final kotlinx.coroutines.flow.MutableStateFlow<ProfileActionsState> state;
    public final kotlinx.coroutines.flow.StateFlow<ProfileActionsState> uiState;

    public ReviewViewModel(final ApiRepository repository) {
        this.repository = repository;
        this.state = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(new ProfileActionsState());
        this.uiState = kotlinx.coroutines.flow.FlowKt.asStateFlow(state);
    }

    /**
     * Sets reviewError to null and keeps the other four fields.
     */
    public final void clearError() {
        kotlinx.coroutines.flow.MutableStateFlow<ProfileActionsState> state;
        ProfileActionsState value;
        // The state is read again on every pass, so a write from another thread between the read
        // and compareAndSet causes a retry instead of being lost.
        do {
            state = this.state;
        } while (!state.compareAndSet(value = state.getValue(), value.copy(value.getDealerId(), value.getEligibility(), value.getSubmitting(), null, value.getMessage())));
    }

    /** Drops the shown message once it has been seen. */
    public final void clearMessage() {
        ProfileActionsState value;
        // Same retry loop as clearError, clearing message instead of reviewError.
        do {
            value = this.state.getValue();
        } while (!this.state.compareAndSet(value, value.copy(value.getDealerId(), value.getEligibility(), value.getSubmitting(), value.getReviewError(), null)));
    }

    /**
     * If the dealer differs from the current one, or none is set, the whole state is replaced by
     * one holding only the new dealer id, with submitting false and the rest null. Either way a
     * new eligibility load is launched: selecting 7 while 7 is current keeps the state but still
     * reloads, and selecting 9 gives (9, null, false, null, null).
     */
    public final void selectItem(final int value) {
        kotlinx.coroutines.flow.MutableStateFlow<ProfileActionsState> state = this.state;
        Integer dealerId = state.getValue().getDealerId();
        // The null check runs first, so dealerId != value unboxes only a non-null Integer and
        // compares numbers, not references.
        if (dealerId == null || dealerId != value) {
            ProfileActionsState snapshot;
            do {
                ProfileActionsState value2;
                snapshot = value2 = state.getValue();
                ProfileActionsState current = (ProfileActionsState) value2;
            } while (!state.compareAndSet(snapshot, new ProfileActionsState(Integer.valueOf(value), null, false, null, null)));
        }
        kotlinx.coroutines.BuildersKt.launch(
            androidx.lifecycle.ViewModelKt.getViewModelScope(this),
            CrashReporter.INSTANCE.getCoroutineHandler(),
            kotlinx.coroutines.CoroutineStart.DEFAULT,
            new ReviewEligibilityLoader(this, value, null)
        );
    }

    /**
     * Does nothing, not even calling onDone, while a submission is in progress; otherwise it marks
     * the state as submitting and hands every argument to SubmitReportContinuation.
     */
    public final void submitReview(
        final String dealerId,
        final int rating,
        final String sellerId,
        final String listingId,
        final kotlin.jvm.functions.Function0 onDone
    ) {
        kotlinx.coroutines.flow.MutableStateFlow<ProfileActionsState> state = this.state;
        if (state.getValue().getSubmitting()) {
            return;
        }
        // Sets submitting to true on the newest state, keeping the other fields, before the
        // coroutine starts, so a later call returns at the check above.
        while (true) {
            ProfileActionsState value = state.getValue();
            if (state.compareAndSet(value, value.copy(value.getDealerId(), value.getEligibility(), true, value.getReviewError(), value.getMessage()))) {
                break;
            }
        }
        kotlinx.coroutines.BuildersKt.launch(
            androidx.lifecycle.ViewModelKt.getViewModelScope(this),
            CrashReporter.INSTANCE.getCoroutineHandler(),
            kotlinx.coroutines.CoroutineStart.DEFAULT,
            new SubmitReportContinuation(this, dealerId, rating, sellerId, listingId, onDone, null)
        );
    }

    /**
     * Uses the same guard as submitReview. Passes the current eligibility to the task only when
     * the selected dealer id equals reviewId, and null otherwise.
     */
    public final void updateReview(
        final int reviewId,
        final int rating,
        final String comment,
        final kotlin.jvm.functions.Function0 onDone
    ) {
        kotlinx.coroutines.flow.MutableStateFlow<ProfileActionsState> state = this.state;
        if (state.getValue().getSubmitting()) {
            return;
        }
        ReviewEligibility eligibility = state.getValue().getEligibility();
        Integer dealerId = state.getValue().getDealerId();
        if (dealerId == null || dealerId != reviewId) {
            eligibility = null;
        }
        // Throws for a null comment; a comment that is empty after trimming becomes null below, so
        // "  good " is sent as "good" and "   " as null.
        String trimmed = kotlin.text.StringsKt.trim(comment).toString();
        final String reviewText = trimmed != null ? trimmed.length() == 0 ? null : trimmed : null;
        ProfileActionsState value;
        do {
            // Raises submitting on the newest value and keeps the rest.
            value = state.getValue();
        } while (!state.compareAndSet(value, value.copy(value.getDealerId(), value.getEligibility(), true, value.getReviewError(), value.getMessage())));
        // The task receives the eligibility chosen above, the trimmed text and onDone.
        kotlinx.coroutines.BuildersKt.launch(
            androidx.lifecycle.ViewModelKt.getViewModelScope(this),
            CrashReporter.INSTANCE.getCoroutineHandler(),
            kotlinx.coroutines.CoroutineStart.DEFAULT,
            new ReviewSubmitContinuation(eligibility, this, reviewId, rating, reviewText, onDone, null)
        );
    }
}
