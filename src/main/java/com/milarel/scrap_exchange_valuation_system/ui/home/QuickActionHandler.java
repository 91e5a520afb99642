/*
 * A one-argument function object. For selector 0 it applies account semantics to a
 * SemanticsReceiver, and for any other value it handles a QuickActionItem click; the argument must
 * match that branch or the cast throws ClassCastException.
 */
package com.milarel.scrap_exchange_valuation_system.ui.home;

import com.milarel.scrap_exchange_valuation_system.ui.activity.QuickActionItem;

import v3.SemanticsReceiver;

import zd.Function1;

public final class QuickActionHandler implements Function1 {
    public final int selector;

    public QuickActionHandler(int i) {
        this.selector = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                return HomeScreenKt$HomeScreen$17$1$1.applyAccountSemantics((SemanticsReceiver) obj);
            default:
                return HomeScreenKt.onQuickItemClick((QuickActionItem) obj);
        }
    }
}
