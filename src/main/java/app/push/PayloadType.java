package app.push;

import com.google.firebase.encoders.proto.ProtoEnum;

public enum PayloadType implements ProtoEnum {
    /** Unknown payload type. */
    UNKNOWN(0),

    /** Data message. */
    DATA_MESSAGE(1),

    /** Topic message. */
    TOPIC(2),

    /** Display notification. */
    DISPLAY_NOTIFICATION(3);

    /**
     * Numeric code returned by getNumber(); 0 marks an unknown payload type.
     */
    public final int code;

    PayloadType(int code) {
        this.code = code;
    }

    @Override
    public final int getNumber() {
        return code;
    }
}
