/*
 * Captures a view model, a Function0 and an int, and on invoke forwards them with the two call
 * arguments to one of three screen functions. Kind 0 goes to the feedback inbox, kind 1 to the
 * moderation log and any other value to the marketplace health screen. Both arguments are cast
 * before the switch, so argument types are checked the same way for every kind.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian;

import app.viewmodel.AnnouncementsViewModel3;
import app.callbacks2.n_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Composable content taking the composer and change flags; kind selects the screen.
public final class ScreenContentLambda implements Function2 {
    public final int kind;
    public final AnnouncementsViewModel3 scope;
    public final Function0 content;
    public final int index;

    /**
     * Parameters arrive in the order index, kind, view model, content. For example, new
     * ScreenContentLambda(0, 1, vm, pop) calls the moderation-log screen with index 0.
     */
    public ScreenContentLambda(int i, int i2, AnnouncementsViewModel3 announcementsViewModel3, Function0 function0) {
        this.kind = i2;
        this.scope = announcementsViewModel3;
        this.content = function0;
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind2 = this.kind;
        n_2 composer2 = (n_2) obj;
        // The second argument is unboxed once, so a null value throws NullPointerException before
        // any screen is chosen.
        int i2 = (Integer) obj2;
        switch (kind2) {
            case 0:
                AnnouncementsViewModel3 viewModel = this.scope;
                Function0 pop = this.content;
                int tab = this.index;
                return CommsScreensKt.feedbackInboxScreen(viewModel, pop, tab, composer2, i2);
            case 1:
                AnnouncementsViewModel3 viewModel2 = this.scope;
                Function0 pop2 = this.content;
                int tab2 = this.index;
                return GuardianHomeScreensKt.invokeModerationLogScreen(viewModel2, pop2, tab2, composer2, i2);
            default:
                AnnouncementsViewModel3 viewModel3 = this.scope;
                Function0 pop3 = this.content;
                int tab3 = this.index;
                return GuardianHomeScreensKt.invokeMarketplaceHealthScreen(viewModel3, pop3, tab3, composer2, i2);
        }
    }
}
