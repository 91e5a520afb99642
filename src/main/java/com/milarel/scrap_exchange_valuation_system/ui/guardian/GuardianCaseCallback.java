/*
 * Wraps two callbacks as a Function1. Kind 0 fills a LazyListScope with the disputes list, and
 * kind 1 submits a moderation action using the String it receives. The two constructors fix kind
 * and reuse scope, moderationCase and label for different types, which invoke casts back before
 * delegating. onResult is the only field whose type is the same in both kinds.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian;

import com.milarel.scrap_exchange_valuation_system.data.model.ModerationCase;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function1;
import runtime.ComposeState;
import app.viewmodel.GuardianViewModel;
import app.viewmodel.LoadState;

public final class GuardianCaseCallback implements Function1 {
    public final Object scope;
    public final Object moderationCase;
    public final Object label;
    public final MutableState onResult;
    // Picks the body that invoke runs.
    public final int kind;

    /**
     * Kind 0: moderationCase holds a Function1 and label holds a ComposeState, not a case or a
     * string.
     */
    public GuardianCaseCallback(LoadState loadState, Function1 callback1, MutableState mutableState, ComposeState composeState) {
        this.kind = 0;
        this.scope = loadState;
        this.moderationCase = callback1;
        this.onResult = mutableState;
        this.label = composeState;
    }

    /**
     * Kind 1: label keeps the String given here, separate from the String passed later to invoke.
     */
    public GuardianCaseCallback(GuardianViewModel guardianViewModel, ModerationCase moderationCase, String str, MutableState mutableState) {
        this.kind = 1;
        this.scope = guardianViewModel;
        this.moderationCase = moderationCase;
        this.label = str;
        this.onResult = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // In kind 0 the argument must be the LazyListScope that the list is built into; it
                // goes last to populateDisputeList.
                LazyListScope scope = (LazyListScope) obj;
                return CaseScreensKt$GuardianDisputesScreen$3.populateDisputeList(
                        (LoadState) this.scope, (Function1) this.moderationCase, this.onResult, (ComposeState) this.label, scope);
            default:
                // In kind 1 the argument must be a String; it is passed last, after the stored
                // label.
                String str = (String) obj;
                return CaseScreensKt.submitModerationAction(
                        (GuardianViewModel) this.scope, (ModerationCase) this.moderationCase, (String) this.label, this.onResult, str);
        }
    }
}
