/*
 * Maps a kind code to one of nine argument-free calls on AccountStatusScreenKt and returns
 * whatever that call returns. Kinds 0 to 3 reach the four noOp-named actions, kinds 4 to 7 reach
 * four state factories, and every other kind reaches newNullableStringState.
 */
package com.milarel.scrap_exchange_valuation_system.ui.settings;

import ld.a_2;

/** Runs one of the account status screen's argument-free actions, chosen by kind. */
public final class AccountStatusNullaryDispatcher implements a_2 {
  public final int kind;

  public AccountStatusNullaryDispatcher(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0: return AccountStatusScreenKt.noOpAction();
      case 1: return AccountStatusScreenKt.noOpDismissAction();
      case 2: return AccountStatusScreenKt.noOpAction2();
      case 3: return AccountStatusScreenKt.noOpAction3();
      // This class keeps no result between calls, so each invoke calls the factory again.
      case 4: return AccountStatusScreenKt.newEmailAddressState();
      case 5: return AccountStatusScreenKt.newEmailCodeInputState();
      case 6: return AccountStatusScreenKt.newVerifyCodeState();
      case 7: return AccountStatusScreenKt.newBooleanState();
      default: return AccountStatusScreenKt.newNullableStringState();
    }
  }
}
