/*
 * Defers one of two single-argument calls that share five untyped slots. Kind 0 hands the stored
 * list state, callbacks and the argument to favoritesListContent. Any other kind calls c on the
 * stored registry with the key, the contract and a new b0.c0_2 built from the state, keeps the
 * result in the holder, and returns a d.b_2 around that holder.
 */
package com.milarel.scrap_exchange_valuation_system.ui.favorites;

import app.callbacks2.l1_2;
import app.callbacks2.q0_2;

import ui.lambdas.u_2;

import app.viewmodel.FavoritesListState;

import zd.Function0;
import zd.Function1;
import zd.Function2;

public final class FavoritesLambda implements Function1 {
    // Selects which of the wrapped calls invoke performs.
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public FavoritesLambda(Object obj, Object obj2, Object obj3, Object obj4,
                                         Object obj5, int n) {
        this.kind = n;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.fifth = obj5;
    }

    @Override
    public final Object invoke(Object object) {
        switch (kind) {
            case 0: {
                FavoritesListState listState = (FavoritesListState)this.first;
                Function1 function1 = (Function1)this.second;
                Function1 function12 = (Function1)this.third;
                Function2 function2 = (Function2)this.fourth;
                Function0 function0 = (Function0)this.fifth;
                u_2 scope = (u_2)object;
                return FavoritesScreenKt.favoritesListContent(listState, function1, function12, function2,
                        function0, scope);
            }
        }
        d.a_2 holder = (d.a_2)this.first;
        c.k registry = (c.k)this.second;
        String key = (String)this.third;
        ja.n8 contract = (ja.n8)this.fourth;
        l1_2 state = (l1_2)this.fifth;
        // The argument must be a q0_2, or the cast throws.
        q0_2 effectScope = (q0_2)object;
        // The result is stored in holder.a before the holder is wrapped and returned, so when
        // invoke returns, holder.a holds the value from this call.
        holder.a = registry.c(key, contract, new b0.c0_2(6, state));
        return new d.b_2(0, holder);
    }
}
