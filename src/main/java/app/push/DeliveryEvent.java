package app.push;

import va.c_2;

public enum DeliveryEvent implements c_2 {
    /** Unknown delivery event. */
    UNKNOWN_EVENT(0),

    /** Message delivered. */
    MESSAGE_DELIVERED(1),

    /** Message opened. */
    MESSAGE_OPEN(2);

    /**
     * Numeric code returned by a(); 0 is the unknown event.
     */
    public final int code;

    DeliveryEvent(int code) {
        this.code = code;
    }

    @Override
    public final int a() {
        return code;
    }
}
