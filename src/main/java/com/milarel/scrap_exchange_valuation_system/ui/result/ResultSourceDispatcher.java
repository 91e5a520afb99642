/*
 * Captures a ListingViewModel and, on an argument-free invoke, passes it to confirmListing for
 * kind 0 or to resetListing for any other kind.
 */
package com.milarel.scrap_exchange_valuation_system.ui.result;

import ld.a_2;

import viewmodel.ListingViewModel;

/** Runs one of the result screen's view model actions, chosen by kind. */
public final class ResultSourceDispatcher implements a_2 {
  public final int kind;
  public final ListingViewModel first;

  /**
   * The view model comes before kind here, unlike ResultArgDispatcher, which takes kind first.
   */
  public ResultSourceDispatcher(ListingViewModel first, int kind) {
    this.kind = kind;
    this.first = first;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0: return ResultScreenKt$ResultScreen$4$2$2.confirmListing(this.first);
      default: return ResultScreenKt$ResultScreen$4$2$2.resetListing(this.first);
    }
  }
}
