/*
 * Packs fifteen different render calls behind one two-argument callback. Four untyped slots and
 * two int bit sets are captured at construction; invoke casts the slots to the types the chosen
 * callee expects and passes them on with the ComposeContext and changed int. Selectors 0 to 13
 * each name a callee, and every other value goes to the transaction detail screen. Every
 * constructor lists its parameters in the argument order of at least one case's callee, while
 * still assigning them to the named slots.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity;

import android.os.Bundle;

import com.milarel.scrap_exchange_valuation_system.data.model.ActivityLevel;
import com.milarel.scrap_exchange_valuation_system.data.model.ActivityStreak;
import com.milarel.scrap_exchange_valuation_system.data.model.CommunityAuthor;
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService;
import com.milarel.scrap_exchange_valuation_system.ui.auth.ResetPasswordScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.capture.SmartCaptureScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.capture.SmartCaptureViewModel;
import com.milarel.scrap_exchange_valuation_system.ui.components.AppBottomBarKt;
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTextFieldKt;
import com.milarel.scrap_exchange_valuation_system.ui.components.ChipTone;
import com.milarel.scrap_exchange_valuation_system.ui.components.ChipsKt;
import com.milarel.scrap_exchange_valuation_system.ui.components.StatTileKt;
import com.milarel.scrap_exchange_valuation_system.ui.components.StateViewsKt;
import com.milarel.scrap_exchange_valuation_system.ui.guardian.GuardianHomeScreensKt;
import com.milarel.scrap_exchange_valuation_system.ui.learn.LearnComponentsKt;
import com.milarel.scrap_exchange_valuation_system.ui.learn.ScanGuidesKt;
import com.milarel.scrap_exchange_valuation_system.ui.market.MarketFilters;
import com.milarel.scrap_exchange_valuation_system.ui.market.MarketFiltersKt;
import com.milarel.scrap_exchange_valuation_system.ui.profile.SecurityScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.trust.TransactionScreensKt;

import java.util.List;

import app.viewmodel.ProfileViewModel;
import app.viewmodel.SignInViewModel;
import app.viewmodel.TimelineFilter;
import app.viewmodel.TrustViewModel;
import callbacks.Action;
import callbacks.Callback1;
import callbacks.Callback2;
import core.FunctionValue;
import graphics.IconImage;
import runtime.ComposeContext;
import state.QualityState;

public final class ScreenContentLambda implements Callback2 {
    // Picks which composable this instance re-invokes.
    public final int selector;
    /**
     * Each slot's type depends on the selector: first, for example, is an ActivityLevel for 0, a
     * String for 4 and a TrustViewModel in the default branch.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * changedBits and defaultBits are forwarded as captured; case 9 and the default branch pass
     * changedBits earlier in the argument list than the others do.
     */
    public final int changedBits;
    public final int defaultBits;

    /**
     * Slots are filled in declared order; the selector the caller passes must match the types
     * stored, or invoke fails with ClassCastException.
     */
    public ScreenContentLambda(Object first, Object second, Object third, Object fourth, int changedBits, int defaultBits, int selector) {
        this.selector = selector;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    /**
     * Each branch casts only the slots it uses and returns whatever its callee returns, so the
     * result depends on the selector as well.
     */
    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (selector) {
            // Cases 0, 2, 4, 5 and 10 read the slots in plain first-to-fourth order, the order of
            // the general constructor.
            case 0: {
                ActivityLevel level = (ActivityLevel) this.first;
                ActivityStreak streak = (ActivityStreak) this.second;
                QualityState qualityState = (QualityState) this.third;
                Action action = (Action) this.fourth;
                ComposeContext composer = (ComposeContext) composerObj;
                // A null changedObj throws NullPointerException on unboxing, and the same holds in
                // every case below.
                int changed = (Integer) changedObj;
                return ActivityComponentsKt.renderLevelCard(level, streak, qualityState, action, this.changedBits, this.defaultBits, composer, changed);
            }
            case 1: {
                // fourth goes to the callee ahead of second; the constructor taking Action fourth
                // and then Action second lists them in that same order.
                TimelineFilter filter = (TimelineFilter) this.first;
                Action action = (Action) this.fourth;
                Action secondAction = (Action) this.second;
                QualityState qualityState = (QualityState) this.third;
                ComposeContext composer = (ComposeContext) composerObj;
                int changed = (Integer) changedObj;
                return TimelineScreenKt.emptyForFilterEntry(filter, action, secondAction, qualityState, this.changedBits, this.defaultBits, composer, changed);
            }
            case 2: {
                // second and third are both Strings, so swapping them at construction would fail
                // no cast but would put the two texts in each other's places.
                SignInViewModel signInViewModel = (SignInViewModel) this.first;
                String text = (String) this.second;
                String otherText = (String) this.third;
                Action action = (Action) this.fourth;
                ComposeContext composer = (ComposeContext) composerObj;
                int changed = (Integer) changedObj;
                return ResetPasswordScreenKt.invokeResetPasswordScreen(signInViewModel, text, otherText, action, this.changedBits, this.defaultBits, composer, changed);
            }
            // Case 3, like cases 7, 11 and 12, passes the slots as first, second, fourth, third,
            // the order in which the FunctionValue constructor takes them.
            case 3: {
                SmartCaptureViewModel model = (SmartCaptureViewModel) this.first;
                Callback2 function = (Callback2) this.second;
                Action action = (Action) this.fourth;
                ApiService service = (ApiService) this.third;
                ComposeContext composer = (ComposeContext) composerObj;
                int changed = (Integer) changedObj;
                return SmartCaptureScreenKt.SmartCaptureScreen2(model, function, action, service, this.changedBits, this.defaultBits, composer, changed);
            }
            case 4: {
                // The Bundle, callback and List are forwarded without being read or checked here.
                String text = (String) this.first;
                Bundle bundle = (Bundle) this.second;
                Callback1 callback = (Callback1) this.third;
                List list = (List) this.fourth;
                ComposeContext composer = (ComposeContext) composerObj;
                int changed = (Integer) changedObj;
                return AppBottomBarKt.invokeAppBottomBar(text, bundle, callback, list, this.changedBits, this.defaultBits, composer, changed);
            }
            case 5: {
                // first and fourth are both Strings; only their slot position tells the text from
                // the label.
                String text = (String) this.first;
                Callback1 callback = (Callback1) this.second;
                QualityState qualityState = (QualityState) this.third;
                String label = (String) this.fourth;
                ComposeContext composer = (ComposeContext) composerObj;
                int changed = (Integer) changedObj;
                return AppTextFieldKt.invokeAppTextField(text, callback, qualityState, label, this.changedBits, this.defaultBits, composer, changed);
            }
            case 6: {
                // The selector-6 constructor below takes its values in this call's order: first,
                // third, second, fourth.
                String text = (String) this.first;
                QualityState qualityState = (QualityState) this.third;
                ChipTone tone = (ChipTone) this.second;
                IconImage modifier = (IconImage) this.fourth;
                ComposeContext composer = (ComposeContext) composerObj;
                int changed = (Integer) changedObj;
                return ChipsKt.invokeStatusChip(text, qualityState, tone, modifier, this.changedBits, this.defaultBits, composer, changed);
            }
            case 7: {
                // Slots go out as first, second, fourth, third, the same order as the
                // FunctionValue constructor's parameters.
                IconImage modifier = (IconImage) this.first;
                String text = (String) this.second;
                Action action = (Action) this.fourth;
                QualityState qualityState = (QualityState) this.third;
                ComposeContext composer = (ComposeContext) composerObj;
                int changed = (Integer) changedObj;
                return StatTileKt.updateQuickActionTile(modifier, text, action, qualityState, this.changedBits, this.defaultBits, composer, changed);
            }
            case 8: {
                // The order here is first, third, fourth, second, which matches the selector-8
                // constructor's parameters.
                String text = (String) this.first;
                QualityState qualityState = (QualityState) this.third;
                Action action = (Action) this.fourth;
                String message = (String) this.second;
                ComposeContext composer = (ComposeContext) composerObj;
                int changed = (Integer) changedObj;
                return StateViewsKt.errorStateContent(text, qualityState, action, message, this.changedBits, this.defaultBits, composer, changed);
            }
            case 9: {
                // changedBits goes third, between the two strings, rather than after the four
                // slots; the selector-9 constructor keeps that position.
                IconImage modifier = (IconImage) this.first;
                String text = (String) this.second;
                String otherText = (String) this.third;
                Action action = (Action) this.fourth;
                ComposeContext composer = (ComposeContext) composerObj;
                int changed = (Integer) changedObj;
                return GuardianHomeScreensKt.invokeQueueRow(modifier, text, this.changedBits, otherText, action, this.defaultBits, composer, changed);
            }
            case 10: {
                // Slots go out in plain order; second and fourth are both Strings, so only
                // position tells them apart.
                CommunityAuthor author = (CommunityAuthor) this.first;
                String text = (String) this.second;
                QualityState qualityState = (QualityState) this.third;
                String label = (String) this.fourth;
                ComposeContext composer = (ComposeContext) composerObj;
                int changed = (Integer) changedObj;
                return LearnComponentsKt.showAuthorLine(author, text, qualityState, label, this.changedBits, this.defaultBits, composer, changed);
            }
            case 11: {
                // Case 11 keeps the ApiService in first while case 3 keeps it in third, so a
                // slot's meaning depends on the selector.
                ApiService service = (ApiService) this.first;
                String text = (String) this.second;
                Callback1 callback = (Callback1) this.fourth;
                QualityState qualityState = (QualityState) this.third;
                ComposeContext composer = (ComposeContext) composerObj;
                int changed = (Integer) changedObj;
                return ScanGuidesKt.scanGuidesScreen(service, text, callback, qualityState, this.changedBits, this.defaultBits, composer, changed);
            }
            case 12: {
                // third holds the String and fourth the Action, and they are passed fourth before
                // third.
                MarketFilters filters = (MarketFilters) this.first;
                Callback1 callback = (Callback1) this.second;
                Action action = (Action) this.fourth;
                String text = (String) this.third;
                ComposeContext composer = (ComposeContext) composerObj;
                int changed = (Integer) changedObj;
                return MarketFiltersKt.marketFilterSheetContent(filters, callback, action, text, this.changedBits, this.defaultBits, composer, changed);
            }
            case 13: {
                // Every slot after first is cast to Action, and they are passed as fourth, second,
                // third.
                ProfileViewModel profileViewModel = (ProfileViewModel) this.first;
                Action action = (Action) this.fourth;
                Action secondAction = (Action) this.second;
                Action thirdAction = (Action) this.third;
                ComposeContext composer = (ComposeContext) composerObj;
                int changed = (Integer) changedObj;
                return SecurityScreenKt.invokeSecurityScreen(profileViewModel, action, secondAction, thirdAction, this.changedBits, this.defaultBits, composer, changed);
            }
            // Selector 14, set by the TrustViewModel constructor, lands here, as does any value
            // above 13 or below 0; changedBits is passed second.
            default: {
                TrustViewModel trustViewModel = (TrustViewModel) this.first;
                Action action = (Action) this.fourth;
                Callback1 callback = (Callback1) this.second;
                Callback1 otherCallback = (Callback1) this.third;
                ComposeContext composer = (ComposeContext) composerObj;
                int changed = (Integer) changedObj;
                return TransactionScreensKt.transactionDetailScreenContent(trustViewModel, this.changedBits, action, callback, otherCallback, this.defaultBits, composer, changed);
            }
        }
    }

    /**
     * Parameters come in the order first, second, fourth, third; fourth is typed FunctionValue but
     * stored as a plain Object, and the selector passed in decides which cast it meets in invoke.
     */
    public ScreenContentLambda(Object first, Object second, FunctionValue fourth, Object third, int changedBits, int defaultBits, int selector) {
        this.selector = selector;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.third = third;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    /**
     * Takes fourth and second as Action in that order, the order in which cases 1 and 13 forward
     * them; the caller still chooses the selector.
     */
    public ScreenContentLambda(Object first, Action fourth, Action second, Object third, int changedBits, int defaultBits, int selector) {
        this.selector = selector;
        this.first = first;
        this.fourth = fourth;
        this.second = second;
        this.third = third;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    /**
     * Fixes selector 6; this constructor and the three after it are the only ones that set the
     * selector themselves.
     */
    public ScreenContentLambda(String first, QualityState third, ChipTone second, IconImage fourth, int changedBits, int defaultBits) {
        this.selector = 6;
        this.first = first;
        this.third = third;
        this.second = second;
        this.fourth = fourth;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    public ScreenContentLambda(String first, QualityState third, Action fourth, String second, int changedBits, int defaultBits) {
        this.selector = 8;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.second = second;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    /**
     * Fixes selector 14, which is not a case label, so invoke reaches the transaction detail
     * screen through the default branch.
     */
    public ScreenContentLambda(TrustViewModel first, int changedBits, Action fourth, Callback1 second, Callback1 third, int defaultBits) {
        this.selector = 14;
        this.first = first;
        this.changedBits = changedBits;
        this.fourth = fourth;
        this.second = second;
        this.third = third;
        this.defaultBits = defaultBits;
    }

    /**
     * Fixes selector 9 and takes changedBits between the two strings, matching the argument order
     * of invokeQueueRow.
     */
    public ScreenContentLambda(IconImage first, String second, int changedBits, String third, Action fourth, int defaultBits) {
        this.selector = 9;
        this.first = first;
        this.second = second;
        this.changedBits = changedBits;
        this.third = third;
        this.fourth = fourth;
        this.defaultBits = defaultBits;
    }
}
