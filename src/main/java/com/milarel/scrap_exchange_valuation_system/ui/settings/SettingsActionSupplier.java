/*
 * Packs six two-value actions from the account-status and settings screens into one Function0. The
 * kind decides how first and second are cast and which handler receives them.
 */
package com.milarel.scrap_exchange_valuation_system.ui.settings;

import app.callbacks2.l1_2;

import com.milarel.scrap_exchange_valuation_system.data.model.AccountDevice;
import com.milarel.scrap_exchange_valuation_system.data.model.AccountTask;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.viewmodel.AccountViewModel;
import app.viewmodel.EmailFlow;

public final /* synthetic */ class SettingsActionSupplier implements Function0 {
	public final /* synthetic */ int kind;
	public final /* synthetic */ Object first;
	public final /* synthetic */ Object second;

	public /* synthetic */ SettingsActionSupplier(int i, Object obj, Object obj2) {
		this.kind = i;
		this.first = obj;
		this.second = obj2;
	}

	@Override
	public final Object invoke() {
		// Pairs by kind: 0 is a Function1 and an AccountDevice; 1 an AccountViewModel and an l1_2;
		// 2 a Function1 and an l1_2; 3 a Function1 and an AccountTask; 4 an EmailFlow and a
		// Function0; any other kind a Function0 and an l1_2. Generic casts are unchecked, so a
		// Function1 of the wrong parameter type fails only inside the handler.
		switch (this.kind) {
			case 0:
				return AccountStatusScreenKt$AccountStatusContent$6$5.notifyDeviceSelected((Function1) this.first, (AccountDevice) this.second);
			case 1:
				return AccountStatusScreenKt$AccountStatusScreen$11.confirmSignOut((AccountViewModel) this.first, (l1_2) this.second);
			case 2:
				return AccountStatusScreenKt$EmailCodeSheet$2.submitCode((Function1) this.first, (l1_2) this.second);
			case 3:
				return AccountStatusScreenKt.runTask((Function1) this.first, (AccountTask) this.second);
			case 4:
				return AccountStatusScreenKt.finishEmailFlow((EmailFlow) this.first, (Function0) this.second);
			default:
				return SettingsScreenKt.confirmSignOutDialog((Function0) this.first, (l1_2) this.second);
		}
	}
}
