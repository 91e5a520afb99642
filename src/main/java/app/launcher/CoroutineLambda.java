/*
 * Four suspend bodies share this class. create makes a copy with the same kind and arity 2 for a
 * new continuation. invoke builds that copy and runs invokeSuspend with the unit value. Every body
 * calls z9.e on its argument before it returns. CoroutineBackCallback uses kind 0 as its initial
 * onBackAction.
 */
package app.launcher;

import android.view.Choreographer;

import app.tasks.z_2;

import vd.u_2;

import w9.z9;

import yc.q_2;

// Suspend lambda whose body depends on kind: kind 1 yields the Choreographer, the others finish at once.
public final class CoroutineLambda extends ed.j_2 implements ld.e_2 {

    public final int kind;

    /**
     * i goes to the superclass and i2 becomes kind. Every instance this class creates passes 2 for
     * i.
     */
    public CoroutineLambda(int i, int i2, cd.d_2 continuation) {
        super(i, continuation);
        this.kind = i2;
    }

    @Override
    public final cd.d_2 create(Object obj, cd.d_2 continuation) {
        // The first argument is ignored. Kind 3, or any kind above 3, always produces a kind 3
        // copy.
        switch (kind) {
            case 0:
                return new CoroutineLambda(2, 0, continuation);
            case 1:
                return new CoroutineLambda(2, 1, continuation);
            case 2:
                return new CoroutineLambda(2, 2, continuation);
            default:
                return new CoroutineLambda(2, 3, continuation);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                // The cast fixes the argument type for each kind: yd.h_2 for 0, u_2 for 1, yd.i_2
                // for 2, z_2 for the rest. A different type throws ClassCastException.
                CoroutineLambda coroutineLambda = (CoroutineLambda) create((yd.h_2) obj, (cd.d_2) obj2);
                q_2 unit = q_2.a;
                // Kinds 0 and 2 and the default discard invokeSuspend's result and return unit.
                // Kind 1 returns that result itself.
                coroutineLambda.invokeSuspend(unit);
                return unit;
            case 1:
                return ((CoroutineLambda) create((u_2) obj, (cd.d_2) obj2)).invokeSuspend(q_2.a);
            case 2:
                CoroutineLambda coroutineLambda2 = (CoroutineLambda) create((yd.i_2) obj, (cd.d_2) obj2);
                q_2 unit2 = q_2.a;
                coroutineLambda2.invokeSuspend(unit2);
                return unit2;
            default:
                CoroutineLambda coroutineLambda3 = (CoroutineLambda) create((z_2) obj, (cd.d_2) obj2);
                q_2 unit3 = q_2.a;
                coroutineLambda3.invokeSuspend(unit3);
                return unit3;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (kind) {
            case 0:
                dd.a_2 coroutineSingletons = dd.a_2.COROUTINE_SUSPENDED;
                z9.e(obj);
                return q_2.a;
            case 1:
                dd.a_2 coroutineSingletons2 = dd.a_2.COROUTINE_SUSPENDED;
                z9.e(obj);
                // Choreographer.getInstance returns the instance for the calling thread's Looper.
                // The value therefore depends on which thread resumes the coroutine.
                return Choreographer.getInstance();
            case 2:
                dd.a_2 coroutineSingletons3 = dd.a_2.COROUTINE_SUSPENDED;
                z9.e(obj);
                return q_2.a;
            default:
                dd.a_2 coroutineSingletons4 = dd.a_2.COROUTINE_SUSPENDED;
                z9.e(obj);
                return q_2.a;
        }
    }
}
