/*
 * One-argument c_2 callback whose kind is set by which of the three constructors runs, not passed
 * in. Each constructor fills the three untyped slots with its own types, and invoke() casts them
 * back to match.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile;

import android.content.Context;

import app.launcher.n_2;

import y1.a1_2;

import y7.t_2;

import ld.c_2;

public final class ProfilePhotoPickerCallback implements c_2 {

    public final Object context;

    public final Object source;

    public final Object state;

    public final int kind;

    /**
     * Sets kind 2. The value later given to invoke() must be a t_2, and source, state and context
     * are forwarded to the photo result handler in that order.
     */
    public ProfilePhotoPickerCallback(c_2 source, c_2 state, Context context) {
        this.kind = 2;
        this.source = source;
        this.state = state;
        this.context = context;
    }

    /**
     * Sets kind 0, used for a permission switch. invoke() expects a Boolean value and passes
     * context, source and state ahead of it.
     */
    public ProfilePhotoPickerCallback(Context context, n_2 source, a1_2 state) {
        this.kind = 0;
        this.context = context;
        this.source = source;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return PrivacySettingsScreenKt$PrivacySettingsScreen$8$1$2$1$1.onPermissionSwitchChange((Context) this.context, (n_2) this.source, (a1_2) this.state, (Boolean) value);
            case 1:
                return SecurityScreenKt$ChangePasswordSheet$2.onSecondFieldChange((a1_2) this.state, (a1_2) this.context, (a1_2) this.source, (String) value);
            default:
                return ProfilePhotoEditorKt.handleResult((c_2) this.source, (c_2) this.state, (Context) this.context, (t_2) value);
        }
    }

    /**
     * Sets kind 1 with three a1_2 values. invoke() forwards them in the order state, context,
     * source, followed by the String value.
     */
    public ProfilePhotoPickerCallback(a1_2 state, a1_2 context, a1_2 source) {
        this.kind = 1;
        this.state = state;
        this.context = context;
        this.source = source;
    }
}
