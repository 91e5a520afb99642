/*
 * Receives one input value and dispatches it by kind to a location-toggle, current-password check,
 * photo-pick or biometric-enrollment handler, together with three stored values. The three
 * constructors fix different kinds and place their arguments into first, second and _context
 * differently. Each branch's casts therefore only succeed for objects built by the matching
 * constructor.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile;

import android.content.Context;

import app.callbacks2.l1_2;

import com.milarel.scrap_exchange_valuation_system.data.model.ProfileData;

import app.viewmodel.BiometricLoginViewModel;

import l8.t_2;

public final class ProfileInputHandler implements zd.c_2 {

    public final Object first;
    public final int kind;
    public final Object _context;
    public final Object second;

    @Override
    public final Object invoke(Object obj) {

        switch(kind){
            case 1 -> {
                String oldPassword = (String) obj;
                return SecurityScreenKt$ChangePasswordSheet$2.checkCurrentPassword((l1_2) first, (l1_2) _context, (l1_2) second, oldPassword);
            }

            case 2 -> {
                t_2 state = (t_2) obj;
                // The photo branch passes second before first, the reverse of the
                // biometric-enrollment branch.
                return ProfilePhotoEditorKt.handlePickedPhoto((zd.c_2) second, (zd.c_2) first, (Context) _context, state);
            }

            default -> {
                String uid = (String) obj;
                return SecurityScreenKt.launchBiometricEnrollment((BiometricLoginViewModel) second, (ProfileData) first, (Context) _context, uid);
            }

            case 0 -> {
                Boolean checked = (Boolean) obj;
                return PrivacySettingsScreenKt$PrivacySettingsScreen$8$1$2$1$1.onLocationToggled((Context) _context,(d.m_2)second,(l1_2)first,checked);
            }
        }
    }

    /**
     * Builds kind 0, storing the context, launcher and state that the location toggle needs.
     */
    public ProfileInputHandler(Context context, d.m_2 launcher, l1_2 state) {
        this.kind = 0;
        this._context = context;
        this.second = launcher;
        this.first = state;
    }

    /**
     * Builds kind 1. Despite its name, _context holds a second l1_2 here, and the password branch
     * casts it back to l1_2.
     */
    public ProfileInputHandler(l1_2 obj, l1_2 profileUpdateCallback, l1_2 obj2) {
        this.kind = 1;
        this.first = obj;
        this._context = profileUpdateCallback;
        this.second = obj2;
    }

    /**
     * General form for kind 2 and above: m goes to second and obj to first. Any kind other than 0,
     * 1 or 2 reaches the enrollment branch.
     */
    public ProfileInputHandler(Object m, Object obj,Context sign, int number) {
        this.kind = number;
        this.second = m;
        this.first = obj;
        this._context = sign;
    }
}
