package com.milarel.scrap_exchange_valuation_system.data.local.db;

import md.Unit;

import qd.Continuation;

/**
 * Rows are addressed by the userId and key pair, so the same key can exist separately for each
 * user.
 */
public interface CachedResponseDao {

    Object upsert(CachedResponse row, Continuation<? super Unit> continuation);

    Object get(int userId, String key, Continuation<? super CachedResponse> continuation);

    Object delete(int userId, String key, Continuation<? super Unit> continuation);

    /**
     * keepCount is the number of entries under the prefix to keep for that user.
     */
    Object trimPrefix(int userId, String prefix, int keepCount, Continuation<? super Integer> continuation);

    Object trimAll(int userId, Continuation<? super Integer> continuation);

    Object count(Continuation<? super Integer> continuation);

    Object deleteNotOwnedBy(int userId, Continuation<? super Integer> continuation);

    Object deleteAll(Continuation<? super Unit> continuation);

    /**
     * cutoffMs is a time in milliseconds; rows are selected by age against it.
     */
    Object deleteOlderThan(long cutoffMs, Continuation<? super Integer> continuation);
}
