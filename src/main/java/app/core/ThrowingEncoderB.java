/*
 * Same always-throwing encoder shape, with a static chain of tags 1 to 3 handed to ja.m0_2.u and
 * then dropped.
 */
package app.core;

public final class ThrowingEncoderB implements gb.d_2 {
    public static final ThrowingEncoderB INSTANCE = new ThrowingEncoderB();

    static {
        ja.m0_2.u(ja.m0_2.o(ka.i0_2.class, ja.m0_2.p(ja.m0_2.o(ka.i0_2.class, ja.m0_2.p(ja.m0_2.o(ka.i0_2.class, new ka.f0_2(1)), 2)), 3)));
    }

    @Override
    public final void a(Object obj, Object obj2) {
        throw y1.j1_2.c(obj);
    }
}
