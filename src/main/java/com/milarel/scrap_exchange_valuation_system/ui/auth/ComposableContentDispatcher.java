/*
 * Packs the arguments for one of four screen-content calls into a single object whose two-argument
 * invoke forwards them later. Each constructor fixes kind (0 to 3) and spreads its parameters over
 * the shared Object fields. invoke casts those fields back to the types that constructor stored,
 * then calls the static method for that kind. The first invoke argument is cast to n_2 and the
 * second is unboxed from Integer, and both are appended after changed and defaults.
 */
package com.milarel.scrap_exchange_valuation_system.ui.auth;

import app.callbacks2.n_2;

import com.milarel.scrap_exchange_valuation_system.data.model.ImpactResult;
import com.milarel.scrap_exchange_valuation_system.ui.learn.LearnVisualsKt;
import com.milarel.scrap_exchange_valuation_system.ui.listing.ListingFormComponentsKt;
import com.milarel.scrap_exchange_valuation_system.ui.profile.SecurityScreenKt;

import app.viewmodel.BiometricLoginViewModel;
import app.viewmodel.ListingUiState;
import app.viewmodel.ProfileViewModel;
import app.viewmodel.SignInCodeState;

import zd.e_2;
import zd.f_2;

public final class ComposableContentDispatcher implements e_2 {

    // Selects which composable invoke() renders; set by the chosen constructor.
    public final int kind;
    /**
     * Holds the primary argument for each kind: a SignInCodeState, ImpactResult, ListingUiState or
     * ProfileViewModel; invoke casts it back by kind.
     */
    public final Object subject;
    public final Object first;
    public final Object second;
    public final Object modifierOrModel;
    public final Object third;
    /**
     * Typed md.c_2, yet invoke casts it to zd.a_2, f_2 or zd.c_2 depending on kind.
     */
    public final md.c_2 fourth;
    /**
     * Passed unchanged as the int argument ahead of defaults in all four kinds.
     */
    public final int changed;
    public final int defaults;

    public ComposableContentDispatcher(SignInCodeState signInCodeState, zd.c_2 function1, zd.a_2 function0, zd.a_2 function02, zd.a_2 function03, o2.r_2 modifier, int i, int i2) {
        this.kind = 0;
        this.subject = signInCodeState;
        this.first = function1;
        this.second = function0;
        this.third = function02;
        this.fourth = function03;
        this.modifierOrModel = modifier;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Although each constructor stores its values in different slots, each call receives the
        // constructor's arguments in constructor order. For kind 2, function0 sits in second but
        // is passed fifth, matching its fifth constructor position. Any kind other than 0, 1 or 2
        // reaches the default branch.
        switch (this.kind) {
            case 0:
                n_2 composer = (n_2) obj;
                int intValue = ((Integer) obj2).intValue();
                // A null second argument would fail on the Integer unboxing before the call is
                // made.
                return SignInCodeScreenKt.renderSignInCodeContent((SignInCodeState) this.subject, (zd.c_2) this.first, (zd.a_2) this.second, (zd.a_2) this.third, (zd.a_2) this.fourth, (o2.r_2) this.modifierOrModel, this.changed, this.defaults, composer, intValue);
            case 1:
                n_2 composer2 = (n_2) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return LearnVisualsKt.impactHeroAdapter((ImpactResult) this.subject, (String) this.first, (String) this.second, (o2.r_2) this.modifierOrModel, (String) this.third, (f_2) this.fourth, this.changed, this.defaults, composer2, intValue2);
            case 2:
                n_2 composer3 = (n_2) obj;
                int intValue3 = ((Integer) obj2).intValue();
                return ListingFormComponentsKt.invokeListingLocationCard((ListingUiState) this.subject, (zd.c_2) this.first, (zd.c_2) this.third, (zd.c_2) this.fourth, (zd.a_2) this.second, (o2.r_2) this.modifierOrModel, this.changed, this.defaults, composer3, intValue3);
            default:
                n_2 composer4 = (n_2) obj;
                int intValue4 = ((Integer) obj2).intValue();
                return SecurityScreenKt.invokeSecurityScreen((ProfileViewModel) this.subject, (zd.a_2) this.second, (zd.a_2) this.third, (zd.a_2) this.fourth, (BiometricLoginViewModel) this.modifierOrModel, (zd.c_2) this.first, this.changed, this.defaults, composer4, intValue4);
        }
    }

    /**
     * Kind 1 stores strings in first, second and third, so only the kind-1 branch may read them as
     * String.
     */
    public ComposableContentDispatcher(ImpactResult impactResult, String str, String str2, o2.r_2 modifier, String str3, f_2 contentSlot, int i, int i2) {
        this.kind = 1;
        this.subject = impactResult;
        this.first = str;
        this.second = str2;
        this.modifierOrModel = modifier;
        this.third = str3;
        this.fourth = contentSlot;
        this.changed = i;
        this.defaults = i2;
    }

    public ComposableContentDispatcher(ListingUiState listingUiState, zd.c_2 function1, zd.c_2 function12, zd.c_2 function13, zd.a_2 function0, o2.r_2 modifier, int i, int i3) {
        this.kind = 2;
        this.subject = listingUiState;
        this.first = function1;
        this.third = function12;
        this.fourth = function13;
        this.second = function0;
        this.modifierOrModel = modifier;
        this.changed = i;
        this.defaults = i3;
    }

    public ComposableContentDispatcher(ProfileViewModel profileViewModel, zd.a_2 function0, zd.a_2 function02, zd.a_2 function03, BiometricLoginViewModel biometricLoginViewModel, zd.c_2 function1, int i, int i2) {
        this.kind = 3;
        this.subject = profileViewModel;
        this.second = function0;
        this.third = function02;
        this.fourth = function03;
        // Here modifierOrModel holds a BiometricLoginViewModel rather than a modifier, and the
        // default branch casts it accordingly.
        this.modifierOrModel = biometricLoginViewModel;
        this.first = function1;
        this.changed = i;
        this.defaults = i2;
    }
}
