/*
 * Keeps only a kind code, so its behaviour depends on nothing but that code and the argument given
 * to invoke. Kinds 0 to 2 send the argument to markSemantics on three different nested classes,
 * and any other kind treats it as an AccountDevice.
 */
package com.milarel.scrap_exchange_valuation_system.ui.settings;

import com.milarel.scrap_exchange_valuation_system.data.model.AccountDevice;

import ld.c_2;

import r3.z_2;

/** Passes a single argument to one of the account status content's handlers, chosen by kind. */
public final class AccountStatusFunctionDispatcher implements c_2 {
  public final int kind;

  public AccountStatusFunctionDispatcher(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke(Object p1) {
    switch (kind) {
      case 0: return AccountStatusScreenKt$AccountStatusContent$6$3.markSemantics((z_2) p1);
      case 1: return AccountStatusScreenKt$AccountStatusContent$6$4.markSemantics((z_2) p1);
      case 2: return AccountStatusScreenKt$AccountStatusContent$6$5.markSemantics((z_2) p1);
      // For kind 3 or above, or a negative kind, passing anything other than an AccountDevice
      // throws ClassCastException here.
      default: return AccountStatusScreenKt.ignoreDevice((AccountDevice) p1);
    }
  }
}
