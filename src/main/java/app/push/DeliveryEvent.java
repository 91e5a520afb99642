package app.push;

import com.google.firebase.encoders.proto.ProtoEnum;

public enum DeliveryEvent implements ProtoEnum {
    /** Unknown delivery event. */
    UNKNOWN_EVENT(0),

    /** Message delivered. */
    MESSAGE_DELIVERED(1),

    /** Message opened. */
    MESSAGE_OPEN(2);

    /**
     * Numeric code returned by getNumber(); 0 is the unknown event.
     */
    public final int code;

    DeliveryEvent(int code) {
        this.code = code;
    }

    @Override
    public final int getNumber() {
        return code;
    }
}
