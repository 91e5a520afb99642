package app.viewmodel;

import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter;
import com.milarel.scrap_exchange_valuation_system.data.repository.ProfileRepository;

/**
 * Loads, edits, and exposes the current user's profile.
 */
public final class ProfileViewModel extends androidx.lifecycle.ViewModel {
    public final ProfileRepository repository;
    public final me.e1_2 state;
    public final me.n0_2 uiState;

    public ProfileViewModel(final ProfileRepository repository) {
        this.repository = repository;
        this.state = me.t0_2.b(new ProfileUiState(false, null, null, null, ""));
        this.uiState = new me.n0_2(state);
    }

    /**
     * Each set bit in defaultFlag replaces one argument with null: 1 firstName, 2 lastName, 8
     * avatarUrl, 16, 32, 64, 128 the Booleans in order. E.g. defaultFlag 3 nulls both names. Value
     * 4 maps to no argument.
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
        // Forces a NullPointerException here if profileViewModel is null, before any work is
        // launched.
        profileViewModel.getClass();
        je.c0_2.t(
            androidx.lifecycle.x0_2.h(profileViewModel),
            CrashReporter.INSTANCE.getCoroutineHandler(),
            null,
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
            ),
            2
        );
    }

    /**
     * One read then one write with no retry, unlike the compare-and-set loops elsewhere; an update
     * landing in between is overwritten.
     */
    public final void resetState() {
        me.e1_2 local = this.state;
        ProfileUiState next = ProfileUiState.copy((ProfileUiState) local.getValue(), false, null, null, null, 115);
        local.getClass();
        local.j(null, next);
    }

    public final void refresh() {
        je.c0_2.t(
            androidx.lifecycle.x0_2.h(this),
            CrashReporter.INSTANCE.getCoroutineHandler(),
            null,
            new ProfileLoader(this, null),
            2
        );
    }
}
