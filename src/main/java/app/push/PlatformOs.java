package app.push;

import va.c_2;

public enum PlatformOs implements c_2 {
    /** Unknown OS. */
    UNKNOWN_OS(0),

    /** Android devices. */
    ANDROID(1),

    /** iOS devices. */
    IOS(2),

    /** Web push. */
    WEB(3);

    /**
     * Numeric code returned by a(); 0 marks an unknown operating system.
     */
    public final int code;

    PlatformOs(int code) {
        this.code = code;
    }

    @Override
    public final int a() {
        return code;
    }
}
