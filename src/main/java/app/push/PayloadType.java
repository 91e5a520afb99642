package app.push;

import va.c_2;

public enum PayloadType implements c_2 {
    /** Unknown payload type. */
    UNKNOWN(0),

    /** Data message. */
    DATA_MESSAGE(1),

    /** Topic message. */
    TOPIC(2),

    /** Display notification. */
    DISPLAY_NOTIFICATION(3);

    /**
     * Numeric code returned by a(); 0 marks an unknown payload type.
     */
    public final int code;

    PayloadType(int code) {
        this.code = code;
    }

    @Override
    public final int a() {
        return code;
    }
}
