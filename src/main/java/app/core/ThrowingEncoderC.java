/*
 * Encoder that cannot encode: a always throws whatever y1.j1_2.c returns for its input. Class
 * loading builds the longest chain here, fourteen ka.f0_2 tags nested one inside the next.
 */
package app.core;

public final class ThrowingEncoderC implements gb.d_2 {
    public static final ThrowingEncoderC INSTANCE;

    static {
        ThrowingEncoderC encoder = new ThrowingEncoderC();
        INSTANCE = encoder;
        // Each level wraps the inner chain with ja.m0_2.p and the next number, from 2 out to 14,
        // then with ja.m0_2.o over ka.i0_2; the final result is discarded.
        ja.m0_2.u(
                ja.m0_2.o(ka.i0_2.class, ja.m0_2.p(
                ja.m0_2.o(ka.i0_2.class, ja.m0_2.p(
                ja.m0_2.o(ka.i0_2.class, ja.m0_2.p(
                ja.m0_2.o(ka.i0_2.class, ja.m0_2.p(
                ja.m0_2.o(ka.i0_2.class, ja.m0_2.p(
                ja.m0_2.o(ka.i0_2.class, ja.m0_2.p(
                ja.m0_2.o(ka.i0_2.class, ja.m0_2.p(
                ja.m0_2.o(ka.i0_2.class, ja.m0_2.p(
                ja.m0_2.o(ka.i0_2.class, ja.m0_2.p(
                ja.m0_2.o(ka.i0_2.class, ja.m0_2.p(
                ja.m0_2.o(ka.i0_2.class, ja.m0_2.p(
                ja.m0_2.o(ka.i0_2.class, ja.m0_2.p(
                ja.m0_2.o(ka.i0_2.class, ja.m0_2.p(
                ja.m0_2.o(ka.i0_2.class, new ka.f0_2(1)),
                2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)), 10)), 11)), 12)), 13)), 14)));
    }

    @Override
    public final void a(Object obj, Object obj2) {
        throw y1.j1_2.c(obj);
    }
}
