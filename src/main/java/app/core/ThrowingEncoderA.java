/*
 * Encoder whose single method always throws; its static initializer builds a nested chain of
 * ka.f0_2 tags 1 to 4 and passes it to ja.m0_2.u without keeping it.
 */
package app.core;

public final class ThrowingEncoderA implements gb.d_2 {

    public static final ThrowingEncoderA INSTANCE;

    static {
        ThrowingEncoderA encoder = new ThrowingEncoderA();
        INSTANCE = encoder;
        ja.m0_2.u(ja.m0_2.o(ka.i0_2.class, ja.m0_2.p(ja.m0_2.o(ka.i0_2.class, ja.m0_2.p(ja.m0_2.o(ka.i0_2.class, ja.m0_2.p(ja.m0_2.o(ka.i0_2.class, new ka.f0_2(1)), 2)), 3)), 4)));
    }

    @Override
    public final void a(Object obj, Object obj2) {
        throw y1.j1_2.c(obj);
    }
}
