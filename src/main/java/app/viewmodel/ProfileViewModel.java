/*
 * Keeps the profile screen's state in a MutableStateFlow, shown read-only through uiState and
 * handed out writable through get_state and getMutableState. refresh starts ProfileLoader and
 * updateProfile starts ProfileUpdateCoroutine, both as coroutines in viewModelScope with the
 * CrashReporter handler, while resetState rewrites the current value directly.
 */
package app.viewmodel;

import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter;
import com.milarel.scrap_exchange_valuation_system.data.repository.ProfileRepository;

/**
 * Loads, edits, and exposes the current user's profile.
 */
public final class ProfileViewModel extends androidx.lifecycle.ViewModel {
    public final ProfileRepository repository;

    /** The repository under the name the tasks in this package use. */
    public final ProfileRepository getProfileRepository() {
        return repository;
    }
    /**
     * Single source of state: uiState and both getters refer to this one flow, so a value set
     * through any of them is seen by all.
     */
    public final kotlinx.coroutines.flow.MutableStateFlow<ProfileUiState> state;
    public final kotlinx.coroutines.flow.StateFlow<ProfileUiState> uiState;

    /** The state under the name the tasks in this package use. */
    public final kotlinx.coroutines.flow.MutableStateFlow<ProfileUiState> get_state() {
        return state;
    }

    /** The state under the name the tasks in this package use. */
    public final kotlinx.coroutines.flow.MutableStateFlow<ProfileUiState> getMutableState() {
        return state;
    }

    public ProfileViewModel(final ProfileRepository repository) {
        this.repository = repository;
        // Starts from a five-argument ProfileUiState: false, three nulls and an empty string.
        this.state = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(new ProfileUiState(false, null, null, null, ""));
        this.uiState = kotlinx.coroutines.flow.FlowKt.asStateFlow(state);
    }

    /**
     * Static entry point that takes a bitmask of defaulted arguments: a set bit replaces the
     * matching argument with null before launching, whatever the caller passed. Bits 1, 2, 8, 16,
     * 32, 64 and 128 cover firstName, lastName, avatarUrl, language, themeMode,
     * notificationsEnabled and clearAvatar in that order. For example, defaultFlag 3 nulls both
     * names and passes the rest through, and 0 passes everything as given.
     */
    public static void updateProfile(
        final ProfileViewModel profileViewModel,
        final String firstName,
        final String lastName,
        final String avatarUrl,
        final Boolean language,
        final Boolean themeMode,
        final Boolean notificationsEnabled,
        final Boolean clearAvatar,
        final int defaultFlag
    ) {
        final String firstNameValue = (defaultFlag & 1) != 0 ? null : firstName;
        final String lastNameValue = (defaultFlag & 2) != 0 ? null : lastName;
        final String avatarUrlValue = (defaultFlag & 8) != 0 ? null : avatarUrl;
        final Boolean languageValue = (defaultFlag & 16) != 0 ? null : language;
        final Boolean themeModeValue = (defaultFlag & 32) != 0 ? null : themeMode;
        final Boolean notificationsEnabledValue = (defaultFlag & 64) != 0 ? null : notificationsEnabled;
        final Boolean clearAvatarValue = (defaultFlag & 128) != 0 ? null : clearAvatar;
        // Throws NullPointerException here for a null view model, before anything is launched.
        profileViewModel.getClass();
        // Each call launches its own coroutine, so two quick updates run concurrently.
        kotlinx.coroutines.BuildersKt.launch(
            androidx.lifecycle.ViewModelKt.getViewModelScope(profileViewModel),
            CrashReporter.INSTANCE.getCoroutineHandler(),
            kotlinx.coroutines.CoroutineStart.DEFAULT,
            new ProfileUpdateCoroutine(
                profileViewModel,
                firstNameValue,
                lastNameValue,
                avatarUrlValue,
                languageValue,
                themeModeValue,
                notificationsEnabledValue,
                clearAvatarValue,
                null
            )
        );
    }

    /**
     * Copies every field except the third and fourth, which become null; loading, profile, the OTP
     * flags, verified phone and saving flag are kept.
     */
    public final void resetState() {
        kotlinx.coroutines.flow.MutableStateFlow<ProfileUiState> local = this.state;
        ProfileUiState current = local.getValue();
        ProfileUiState next = current.copy(current.isLoading(), current.getProfile(), null, null, current.getOtpSent(), current.getOtpVerified(), current.getVerifiedPhone(), current.isSaving());
        local.getClass();
        local.setValue(next);
    }

    /**
     * Launches a new ProfileLoader on each call; a load still running from an earlier call is not
     * cancelled.
     */
    public final void refresh() {
        kotlinx.coroutines.BuildersKt.launch(
            androidx.lifecycle.ViewModelKt.getViewModelScope(this),
            CrashReporter.INSTANCE.getCoroutineHandler(),
            kotlinx.coroutines.CoroutineStart.DEFAULT,
            new ProfileLoader(this, null)
        );
    }
}
