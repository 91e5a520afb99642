/*
 * Holds a kind code and one untyped captured value, and combines it with the invoke argument for
 * one of five handlers. Kind 0 takes an AccountDevice argument. Kinds 1 to 3 take a String
 * argument placed before the captured value. Other kinds pass a ThemeViewModel and an Integer.
 */
package com.milarel.scrap_exchange_valuation_system.ui.settings;

import com.milarel.scrap_exchange_valuation_system.data.model.AccountDevice;

import app.viewmodel.ThemeViewModel;

import ld.c_2;

import y1.a1_2;

/** Passes a value together with a captured object to one of the settings screens' handlers, chosen by kind. */
public final class SettingsValueDispatcher implements c_2 {
  public final int kind;
  public final Object first;

  public SettingsValueDispatcher(int kind, Object first) {
    this.kind = kind;
    this.first = first;
  }

  @Override
  public final Object invoke(Object p1) {
    switch (kind) {
      case 0: return AccountStatusScreenKt$AccountStatusScreen$4.selectDeviceForConfirm((a1_2) this.first, (AccountDevice) p1);
      // For the String kinds the argument comes first in the call, unlike kind 0 and the default
      // branch, where the captured value comes first.
      case 1: return AccountStatusScreenKt$EmailCodeSheet$2.onNewEmailChange((String) p1, (a1_2) this.first);
      case 2: return AccountStatusScreenKt$EmailCodeSheet$2.onPasswordChange((String) p1, (a1_2) this.first);
      case 3: return AccountStatusScreenKt$EmailCodeSheet$2.onCodeChange((String) p1, (a1_2) this.first);
      // Casting to Integer accepts null, so a null argument reaches setThemeMode as null, while an
      // object of another type throws ClassCastException.
      default: return SettingsScreenKt$SettingsScreen$3$1$2.setThemeMode((ThemeViewModel) this.first, (Integer) p1);
    }
  }
}
