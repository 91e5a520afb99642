/*
 * Always-throwing encoder; class loading hands ja.m0_2.u a two-level tag chain, 1 inside 2.
 */
package app.core;

public final class ThrowingEncoderG implements gb.d_2 {
    public static final ThrowingEncoderG INSTANCE = new ThrowingEncoderG();

    static {
        ja.m0_2.u(ja.m0_2.o(ka.i0_2.class, ja.m0_2.p(ja.m0_2.o(ka.i0_2.class, new ka.f0_2(1)), 2)));
    }

    @Override
    public final void a(Object obj, Object obj2) {
        throw y1.j1_2.c(obj);
    }
}
