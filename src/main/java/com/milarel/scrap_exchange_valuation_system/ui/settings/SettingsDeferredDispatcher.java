/*
 * Captures four values and forwards all of them, in the same order, to one of two handlers on the
 * email code sheet class: sendCodeClick for kind 0 and onSendClick for any other kind. No cast is
 * needed, since each field already has its declared type.
 */
package com.milarel.scrap_exchange_valuation_system.ui.settings;

import app.viewmodel.EmailFlow;

import ld.a_2;
import ld.e_2;

import y1.a1_2;

/** Runs one of the email code sheet's send actions, chosen by kind. */
public final class SettingsDeferredDispatcher implements a_2 {
  public final int kind;
  public final EmailFlow first;
  public final e_2 second;
  public final a1_2 third;
  public final a1_2 fourth;

  /**
   * Kind is the last parameter here but is stored first; the four captured values keep their
   * parameter order when they are forwarded.
   */
  public SettingsDeferredDispatcher(EmailFlow first, e_2 second, a1_2 third, a1_2 fourth, int kind) {
    this.kind = kind;
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0: return AccountStatusScreenKt$EmailCodeSheet$2.sendCodeClick(this.first, this.second, this.third, this.fourth);
      default: return AccountStatusScreenKt$EmailCodeSheet$2.onSendClick(this.first, this.second, this.third, this.fourth);
    }
  }
}
