/*
 * Turns the theme mode flow from ThemePreferences into a StateFlow held by the view model, so
 * readers always get a current value: initialValue until the preferences emit, then each emitted
 * mode.
 */
package app.viewmodel;

import com.milarel.scrap_exchange_valuation_system.data.local.ThemePreferences;
import com.milarel.scrap_exchange_valuation_system.ui.theme.ThemeMode;

/**
 * Exposes the selected app theme mode.
 */
public final class ThemeViewModel extends androidx.lifecycle.ViewModel {
    public final ThemePreferences preferences;
    public final kotlinx.coroutines.flow.StateFlow<ThemeMode> themeMode;

    public ThemeViewModel(final ThemePreferences preferences, final ThemeMode initialValue) {
        this.preferences = preferences;
        // Eagerly starts collecting at construction and keeps collecting until viewModelScope is
        // cancelled when the view model is cleared; as a StateFlow it skips a mode equal to the
        // current one.
        this.themeMode = kotlinx.coroutines.flow.FlowKt.stateIn(
            preferences.getThemeMode(),
            androidx.lifecycle.ViewModelKt.getViewModelScope(this),
            kotlinx.coroutines.flow.SharingStarted.Companion.getEagerly(),
            initialValue
        );
    }
}
