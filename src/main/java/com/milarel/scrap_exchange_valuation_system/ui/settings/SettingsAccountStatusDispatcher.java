/*
 * Holds a kind code and one untyped captured value whose required type depends on kind: an
 * AccountViewModel for kinds 0 and 1, an AccountStatus for the rest. The cast happens only inside
 * invoke, so a mismatch is not caught at construction but throws ClassCastException when the
 * action runs.
 */
package com.milarel.scrap_exchange_valuation_system.ui.settings;

import com.milarel.scrap_exchange_valuation_system.data.model.AccountStatus;

import app.viewmodel.AccountViewModel;

import ld.a_2;

/** Runs one of the account status screen's actions over a captured value, chosen by kind. */
public final class SettingsAccountStatusDispatcher implements a_2 {
  public final int kind;
  public final Object first;

  public SettingsAccountStatusDispatcher(int kind, Object first) {
    this.kind = kind;
    this.first = first;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0: return AccountStatusScreenKt$AccountStatusScreen$4.disableSignOutFlag((AccountViewModel) this.first);
      case 1: return AccountStatusScreenKt$AccountStatusScreen$4.enableSignOutFlag((AccountViewModel) this.first);
      default: return AccountStatusScreenKt$AccountStatusContent$6$3.completionFraction((AccountStatus) this.first);
    }
  }
}
