/*
 * Gives each thread its own lazily built object, with kind choosing which one. The options are
 * several SimpleDateFormat patterns, an executor tied to the thread's Looper, a Long of zero, a
 * Choreographer-based dispatcher, s1, a Random or Boolean.FALSE. SimpleDateFormat keeps mutable
 * parse state, so each thread needs its own copy.
 */
package io.binary;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;

import k3.s1;
import k3.u0_2;

import w9.f7_2;
import w9.g6_2;

// Per-thread values; kind picks which one is created.
public final class ThreadLocalFactory extends ThreadLocal {
    public final int kind;

    public ThreadLocalFactory(int i) {
        super();
        this.kind = i;
    }

    /**
     * ThreadLocal calls this once per thread, on the first get without an earlier set. Every kind
     * above 8 returns Boolean.FALSE.
     */
    @Override
    public final Object initialValue() {
        int i = this.kind;
        switch (i) {
            case 0:
                Locale US = Locale.US;
                // Kinds 0 to 2 use colon-separated patterns in US locale: date only, time only,
                // and both joined by a space.
                return new SimpleDateFormat("yyyy:MM:dd", US);
            case 1:
                Locale US2 = Locale.US;
                return new SimpleDateFormat("HH:mm:ss", US2);
            case 2:
                Locale US3 = Locale.US;
                return new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", US3);
            case 3:
                e0.c_2 handlerExecutor;
                // The main thread gets g6_2.d(). Another thread with a Looper gets an e0.c_2 over
                // a Handler on its own Looper. A thread with no Looper gets null, and ThreadLocal
                // keeps that null as the thread's value.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    handlerExecutor = g6_2.d();
                } else if (Looper.myLooper() != null) {
                    Looper currentLooper = Looper.myLooper();
                    Handler looperHandler = new Handler(currentLooper);
                    handlerExecutor = new e0.c_2(looperHandler);
                } else {
                    handlerExecutor = null;
                }
                return handlerExecutor;
            case 4:
                return 0L;
            case 5:
                Locale US4 = Locale.US;
                // Kind 5 parses strictly, writes GMT as a literal and uses the time zone held in
                // fe.b_2.e.
                DateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", US4);
                dateFormat.setLenient(false);
                dateFormat.setTimeZone(fe.b_2.e);
                return dateFormat;
            case 6:
                Object obj = u0_2.V;
                Choreographer choreographer = Choreographer.getInstance();
                Looper looper = Looper.myLooper();
                if (looper == null) {
                    throw new IllegalStateException("no Looper on this thread");
                }
                // Kind 6 pairs this thread's Choreographer with the Handler that f7_2.c builds
                // from its Looper. It then returns that dispatcher combined with its own U through
                // plus.
                Handler handler = f7_2.c(looper);
                u0_2 dispatcher = new u0_2(choreographer, handler);
                return dispatcher.plus(dispatcher.U);
            case 7:
                return new s1();
            case 8:
                return new Random();
            default:
                return Boolean.FALSE;
        }
    }
}
