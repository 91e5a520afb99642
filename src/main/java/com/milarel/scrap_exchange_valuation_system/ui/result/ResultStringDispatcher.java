/*
 * Captures a ListingViewModel and a second value, then on invoke casts the single argument to
 * String and passes it first, followed by both captured values, to applyText for kind 0 or to
 * submitText otherwise.
 */
package com.milarel.scrap_exchange_valuation_system.ui.result;

import ld.c_2;

import viewmodel.ListingViewModel;

import y1.a1_2;

/** Passes a text value to one of the result screen's handlers, chosen by kind. */
public final class ResultStringDispatcher implements c_2 {
  public final int kind;
  public final ListingViewModel first;
  public final a1_2 second;

  public ResultStringDispatcher(ListingViewModel first, a1_2 second, int kind) {
    this.kind = kind;
    this.first = first;
    this.second = second;
  }

  @Override
  public final Object invoke(Object p1) {
    switch (kind) {
      // Casting null to String succeeds, so a null argument reaches the handler unchanged, while
      // any non-String object throws ClassCastException.
      case 0: return ResultScreenKt.applyText((String) p1, this.first, this.second);
      default: return ResultScreenKt.submitText((String) p1, this.first, this.second);
    }
  }
}
