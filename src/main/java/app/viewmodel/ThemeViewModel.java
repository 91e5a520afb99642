package app.viewmodel;

import com.milarel.scrap_exchange_valuation_system.data.local.ThemePreferences;
import com.milarel.scrap_exchange_valuation_system.ui.theme.ThemeMode;

/**
 * Exposes the selected app theme mode.
 */
public final class ThemeViewModel extends androidx.lifecycle.ViewModel {
    public final ThemePreferences preferences;
    public final me.n0_2 themeMode;

    public ThemeViewModel(final ThemePreferences preferences, final ThemeMode initialValue) {
        this.preferences = preferences;
        // Turns the stored preference into state scoped to this view model; initialValue shows
        // until the first stored value arrives.
        this.themeMode = me.t0_2.m(
            preferences.getThemeMode(),
            androidx.lifecycle.x0_2.h(this),
            me.w0_2.a,
            initialValue
        );
    }
}
