/*
 * Holds a kind code and one captured object, and on invoke casts both the captured object and the
 * incoming argument to the types the chosen handler expects before forwarding them. Kinds 0 and 1
 * pair the captured ListingViewModel with a String or an Integer, and every other kind goes to
 * applyToState.
 */
package com.milarel.scrap_exchange_valuation_system.ui.result;

import app.config.u_2;

import ld.c_2;

import viewmodel.ListingViewModel;

import y1.n2_2;

/** Passes a single argument to one of the result screen's handlers, chosen by kind. */
public final class ResultArgDispatcher implements c_2 {
  public final int kind;
  public final Object first;

  public ResultArgDispatcher(int kind, Object first) {
    this.kind = kind;
    this.first = first;
  }

  @Override
  public final Object invoke(Object p1) {
    switch (kind) {
      // The casts must match the kind: building kind 0 with anything but a ListingViewModel, or
      // invoking it with a non-String argument, throws ClassCastException here rather than in the
      // handler.
      case 0: return ResultScreenKt$ResultScreen$4$2$2.setListingText((ListingViewModel) this.first, (String) p1);
      case 1: return ResultScreenKt$ResultScreen$4$2$2.setListingIndex((ListingViewModel) this.first, (Integer) p1);
      default: return ResultScreenKt$ResultScreen$4$2$2.applyToState((n2_2) this.first, (u_2) p1);
    }
  }
}
