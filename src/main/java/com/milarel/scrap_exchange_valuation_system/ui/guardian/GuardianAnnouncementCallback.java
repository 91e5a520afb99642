/*
 * Wraps one of three list builders as a one-argument callback that receives a LazyListScope. The
 * caller passes the kind in rather than the constructor fixing it. invoke casts item to the state
 * type for that kind and hands it, the shared MutableState and the received scope to the matching
 * builder, returning the builder's result.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian;

import com.milarel.scrap_exchange_valuation_system.data.model.MarketplaceHealth;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function1;
import app.viewmodel.FeedbackInboxState;
import app.viewmodel.LoadState;

public final class GuardianAnnouncementCallback implements Function1 {
    public final Object item;
    public final MutableState scope;
    // Picks the body that invoke runs.
    public final int kind;

    /**
     * kind is stored as given: 0 selects the announcements builder, 1 the feedback builder and
     * every other value the health builder. model must match that choice, or the cast in invoke
     * throws ClassCastException.
     */
    public GuardianAnnouncementCallback(Object model, MutableState onAnnouncementsRefresh, int plural) {
        this.kind = plural;
        this.item = model;
        this.scope = onAnnouncementsRefresh;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: return CommsScreensKt$AnnouncementsAdminScreen$4.buildLazyList((LoadState) this.item, this.scope, (LazyListScope) obj);
            case 1: return CommsScreensKt$FeedbackInboxScreen$3.buildFeedbackList((FeedbackInboxState) this.item, this.scope, (LazyListScope) obj);
            default: return GuardianHomeScreensKt.buildHealthList((MarketplaceHealth) this.item, this.scope, (LazyListScope) obj);
        }
    }
}
