package app.push;

import com.google.firebase.encoders.proto.ProtoEnum;

public enum PlatformOs implements ProtoEnum {
    /** Unknown OS. */
    UNKNOWN_OS(0),

    /** Android devices. */
    ANDROID(1),

    /** iOS devices. */
    IOS(2),

    /** Web push. */
    WEB(3);

    /**
     * Numeric code returned by getNumber(); 0 marks an unknown operating system.
     */
    public final int code;

    PlatformOs(int code) {
        this.code = code;
    }

    @Override
    public final int getNumber() {
        return code;
    }
}
