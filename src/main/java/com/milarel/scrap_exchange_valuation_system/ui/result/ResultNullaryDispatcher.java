/*
 * Holds a kind code and one captured value, and on an argument-free invoke forwards that value to
 * one of four handlers. Kinds 0 and 1 call the nested screen class; kind 2 and the default call
 * ResultScreenKt.
 */
package com.milarel.scrap_exchange_valuation_system.ui.result;

import ld.a_2;

import y1.a1_2;

/** Runs one of the result screen's state actions, chosen by kind. */
public final class ResultNullaryDispatcher implements a_2 {
  public final int kind;
  public final a1_2 first;

  public ResultNullaryDispatcher(int kind, a1_2 first) {
    this.kind = kind;
    this.first = first;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0: return ResultScreenKt$ResultScreen$4$2$2.setExpanded(this.first);
      case 1: return ResultScreenKt$ResultScreen$4$2$2.setCollapsed(this.first);
      case 2: return ResultScreenKt.showDialog(this.first);
      // Every kind from 3 upward, and any negative kind, ends here.
      default: return ResultScreenKt.dismissDialog(this.first);
    }
  }
}
