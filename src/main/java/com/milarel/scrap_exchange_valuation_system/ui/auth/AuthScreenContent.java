/*
 * Bundles the arguments of one of three screen composables, the sign-in code content, the
 * create-listing entry and the listing location card, so they can be passed on later as one
 * object. Each constructor fixes kind to 0, 1 or 2 and stores its values in shared, loosely typed
 * fields. invoke then uses kind to cast them back and forwards them with the caller's two invoke
 * arguments. A field therefore means different things depending on which constructor filled it.
 */
package com.milarel.scrap_exchange_valuation_system.ui.auth;

import com.milarel.scrap_exchange_valuation_system.ui.listing.CreateListingScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.listing.ListingFormComponentsKt;

import app.viewmodel.ListingViewModel2;
import app.viewmodel.ListingUiState;
import viewmodel.SignInCodeState;

import y1.m_2;

public final class AuthScreenContent implements ld.e_2 {
    // Set by the chosen constructor; selects the composable invoke forwards to.
    public final int kind;

    /**
     * Holds a SignInCodeState for kind 0, a ListingViewModel2 for kind 1 and a ListingUiState for
     * kind 2.
     */
    public final Object contextOwner;
    /**
     * A callback for kinds 0 and 2, but a String for kind 1.
     */
    public final Object extraValue;
    public final yc.c_2 inputAction;
    public final yc.c_2 modifierState;
    /**
     * A k2.r_2 for kinds 0 and 2, but an ld.a_2 for kind 1, cast back accordingly in invoke.
     */
    public final Object colorSet;
    /**
     * flags and extraFlags are never read or changed here, only passed through as the last two
     * fixed arguments of the chosen composable.
     */
    public final int flags;
    public final int extraFlags;
    public final ld.a_2 sessionAction;

    /**
     * Fixes kind 0, the sign-in code content.
     */
    public AuthScreenContent(SignInCodeState contextOwner, ld.c_2 extraValue, ld.a_2 sessionAction, ld.a_2 inputAction, ld.a_2 modifierState, k2.r_2 colorSet, int flags, int extraFlags) {
        this.kind = 0;
        this.contextOwner = contextOwner;
        this.extraValue = extraValue;
        this.sessionAction = sessionAction;
        this.inputAction = inputAction;
        this.modifierState = modifierState;
        this.colorSet = colorSet;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }


    /**
     * Fixes kind 1. Here the String comes fourth and the two action parameters come before it,
     * unlike the other constructors, so argument order is easy to mix up.
     */
    public AuthScreenContent(ListingViewModel2 contextOwner, ld.a_2 sessionAction, ld.a_2 inputAction, String extraValue, ld.a_2 modifierState, ld.a_2 colorSet, int flags, int extraFlags) {
        this.kind = 1;
        this.contextOwner = contextOwner;
        this.sessionAction = sessionAction;
        this.inputAction = inputAction;
        this.extraValue = extraValue;
        this.modifierState = modifierState;
        this.colorSet = colorSet;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }


    /**
     * Fixes kind 2, the listing location card, whose three callbacks all go into the extraValue,
     * inputAction and modifierState fields.
     */
    public AuthScreenContent(ListingUiState contextOwner, ld.c_2 extraValue, ld.c_2 inputAction, ld.c_2 modifierState, ld.a_2 sessionAction, k2.r_2 colorSet, int flags, int extraFlags) {
        this.kind = 2;
        this.contextOwner = contextOwner;
        this.extraValue = extraValue;
        this.inputAction = inputAction;
        this.modifierState = modifierState;
        this.sessionAction = sessionAction;
        this.colorSet = colorSet;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Each case casts the fields to the types its constructor stored. Because kind is final
        // and set only by the constructors, the casts match as long as a new constructor also sets
        // a matching kind.
        switch (this.kind) {
            case 0:
                SignInCodeState signInCodeState = (SignInCodeState) this.contextOwner;
                ld.c_2 extraCallback = (ld.c_2) this.extraValue;
                ld.a_2 session = this.sessionAction;
                ld.a_2 inputCallback = (ld.a_2) this.inputAction;
                ld.a_2 modifierCallback = (ld.a_2) this.modifierState;
                k2.r_2 colors = (k2.r_2) this.colorSet;
                return SignInCodeScreenKt.updateSignInCodeContent(signInCodeState, extraCallback, session, inputCallback, modifierCallback, colors, this.flags, this.extraFlags, (m_2) composerArg, (Integer) changedArg);
            case 1:
                return CreateListingScreenKt.createListingScreenEntry((ListingViewModel2) this.contextOwner, this.sessionAction, (ld.a_2) this.inputAction, (String) this.extraValue, (ld.a_2) this.modifierState, (ld.a_2) this.colorSet, this.flags, this.extraFlags, (m_2) composerArg, (Integer) changedArg);
            // Only kind 2 reaches this branch, since the constructors set nothing but 0, 1 and 2.
            default:
                return ListingFormComponentsKt.listingLocationCardContent((ListingUiState) this.contextOwner, (ld.c_2) this.extraValue, (ld.c_2) this.inputAction, (ld.c_2) this.modifierState, this.sessionAction, (k2.r_2) this.colorSet, this.flags, this.extraFlags, (m_2) composerArg, (Integer) changedArg);
        }
    }
}
