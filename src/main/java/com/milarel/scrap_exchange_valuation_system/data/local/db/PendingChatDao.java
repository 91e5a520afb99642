package com.milarel.scrap_exchange_valuation_system.data.local.db;

import java.util.List;

import md.Unit;

import qd.Continuation;

/**
 * Every read is scoped by userId, so one user's queued messages never reach another user's list.
 */
public interface PendingChatDao {

    Object insert(PendingChatMessage row, Continuation<? super Long> continuation);

    Object all(int userId, Continuation<? super List<PendingChatMessage>> continuation);

    /**
     * Narrows the same per-user queue to a single offer.
     */
    Object forOffer(int userId, int offerId, Continuation<? super List<PendingChatMessage>> continuation);

    Object delete(long localId, Continuation<? super Unit> continuation);

    Object deleteNotOwnedBy(int userId, Continuation<? super Integer> continuation);

    Object deleteAll(Continuation<? super Unit> continuation);
}
