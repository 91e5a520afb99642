/*
 * Writes one config object through an encoder context, emitting three named fields in a fixed
 * order with descriptors built once at class load. Each descriptor pairs a field name with a
 * ka.f0_2 tag numbered 3, 4 or 5.
 */
package app.core;

import java.io.IOException;

public final class AndroidConfigEncoder implements gb.d_2 {

    public static final AndroidConfigEncoder INSTANCE = new AndroidConfigEncoder();

    public static final gb.c_2 LANGUAGE_OPTION;
    public static final gb.c_2 IS_USING_LEGACY_API;
    public static final gb.c_2 SDK_VERSION;

    static {
        LANGUAGE_OPTION = new gb.c_2("languageOption", s8.a_2.k(ja.m0_2.o(ka.i0_2.class, new ka.f0_2(3))));
        IS_USING_LEGACY_API = new gb.c_2("isUsingLegacyApi", s8.a_2.k(ja.m0_2.o(ka.i0_2.class, new ka.f0_2(4))));
        SDK_VERSION = new gb.c_2("sdkVersion", s8.a_2.k(ja.m0_2.o(ka.i0_2.class, new ka.f0_2(5))));
    }

    @Override
    public final void a(Object obj, Object obj2) throws IOException {
        ka.af_2 androidConfig = (ka.af_2) obj;
        gb.e_2 objectEncoderContext = (gb.e_2) obj2;
        objectEncoderContext.e(LANGUAGE_OPTION, androidConfig.a);
        // Only languageOption takes data from the input; the other two fields are always written
        // as null.
        objectEncoderContext.e(IS_USING_LEGACY_API, null);
        objectEncoderContext.e(SDK_VERSION, null);
    }
}
