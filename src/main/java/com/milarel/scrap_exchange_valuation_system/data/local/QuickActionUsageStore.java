package com.milarel.scrap_exchange_valuation_system.data.local;

import md.Unit;

import me.h_2;

import qd.Continuation;

/**
 * Records one use of the given action id; completion is delivered through the continuation as
 * Unit.
 */
public interface QuickActionUsageStore {
    Object record(String actionId, Continuation<? super Unit> continuation);

    h_2 getCounts();
}
