/*
 * Always-throwing encoder; its static block passes a single ka.f0_2 tag 1 to ja.m0_2.u.
 */
package app.core;

public final class ThrowingEncoderE implements gb.d_2 {
    public static final ThrowingEncoderE INSTANCE = new ThrowingEncoderE();

    static {
        ja.m0_2.u(ja.m0_2.o(ka.i0_2.class, new ka.f0_2(1)));
    }

    @Override
    public final void a(Object obj, Object obj2) {
        throw y1.j1_2.c(obj);
    }
}
