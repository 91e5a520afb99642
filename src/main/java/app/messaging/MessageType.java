package app.messaging;

import com.google.firebase.encoders.proto.ProtoEnum;

/**
 * getNumber() returns the constant's fixed code, from 0 for UNKNOWN to 3 for DISPLAY_NOTIFICATION.
 */
public enum MessageType implements ProtoEnum {
  UNKNOWN(0),
  DATA_MESSAGE(1),
  TOPIC(2),
  DISPLAY_NOTIFICATION(3),
  ;

  public final int code;

  private MessageType(int code) {
    this.code = code;
  }

  @Override
  public final int getNumber() {
    return code;
  }
}
