/*
 * Holds a kind code and two untyped captured values, and on an argument-free invoke casts both to
 * the types the chosen handler expects before calling it. The pair of types differs per kind, so a
 * caller must choose the kind and the values together. A mismatch shows up only as a
 * ClassCastException when invoke runs.
 */
package com.milarel.scrap_exchange_valuation_system.ui.settings;

import com.milarel.scrap_exchange_valuation_system.data.model.AccountDevice;
import com.milarel.scrap_exchange_valuation_system.data.model.AccountTask;

import app.viewmodel.AccountViewModel;
import app.viewmodel.EmailFlow;

import ld.a_2;
import ld.c_2;

import y1.a1_2;

/** Runs one of the settings screens' actions over two captured values, chosen by kind. */
public final class SettingsDualDispatcher implements a_2 {
  public final int kind;
  public final Object first;
  public final Object second;

  public SettingsDualDispatcher(int kind, Object first, Object second) {
    this.kind = kind;
    this.first = first;
    this.second = second;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      // Kinds 0, 2 and 3 all cast the first value to the same type and differ only in the second
      // value and in the handler.
      case 0: return AccountStatusScreenKt$AccountStatusContent$6$5.invokeSignOutDevice((c_2) this.first, (AccountDevice) this.second);
      case 1: return AccountStatusScreenKt$AccountStatusScreen$11.signOutEverywhere((AccountViewModel) this.first, (a1_2) this.second);
      case 2: return AccountStatusScreenKt$EmailCodeSheet$2.verifyCodeClick((c_2) this.first, (a1_2) this.second);
      case 3: return AccountStatusScreenKt.invokeTaskKey((c_2) this.first, (AccountTask) this.second);
      // In kind 4 the a_2 value is the second field, while in the default branch it is the first,
      // so the two branches expect the captured pair in opposite positions.
      case 4: return AccountStatusScreenKt.dismissEmailSheetIfIdle((EmailFlow) this.first, (a_2) this.second);
      // Any kind from 5 upward, or below 0, lands here.
      default: return SettingsScreenKt.dismissAndInvoke((a_2) this.first, (a1_2) this.second);
    }
  }
}
