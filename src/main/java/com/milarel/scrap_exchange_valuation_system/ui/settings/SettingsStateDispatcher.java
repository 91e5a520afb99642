/*
 * Captures one value and, depending on kind, hands it to one of seven state-update handlers spread
 * across the account status and settings screen classes. Any kind outside 0 to 5 uses
 * dismissLogoutDialog. The field is already typed, so no cast happens here.
 */
package com.milarel.scrap_exchange_valuation_system.ui.settings;

import ld.a_2;

import y1.a1_2;

/** Runs one of the settings screens' state updates, chosen by kind. */
public final class SettingsStateDispatcher implements a_2 {
  public final int kind;
  public final a1_2 first;

  public SettingsStateDispatcher(int kind, a1_2 first) {
    this.kind = kind;
    this.first = first;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0: return AccountStatusScreenKt$AccountStatusScreen$12.dismissSignOutConfirm(this.first);
      case 1: return AccountStatusScreenKt$AccountStatusScreen$4.showSignOutConfirm(this.first);
      case 2: return AccountStatusScreenKt$AccountStatusScreen$8.clearDeviceConfirm(this.first);
      // Kind 3 and the default branch call classes named for the settings screen, and the other
      // kinds call account status screen classes.
      case 3: return SettingsScreenKt$SettingsScreen$3$1$8.openLogoutDialog(this.first);
      case 4: return AccountStatusScreenKt.hideSignOutEverywhereDialog(this.first);
      case 5: return AccountStatusScreenKt.clearConfirmDeviceId(this.first);
      default: return SettingsScreenKt.dismissLogoutDialog(this.first);
    }
  }
}
