package app.messaging;

import com.google.firebase.encoders.proto.ProtoEnum;

/**
 * Codes are fixed per constant and returned by getNumber(); UNKNOWN_EVENT is 0.
 */
public enum MessageEvent implements ProtoEnum {
  UNKNOWN_EVENT(0),
  MESSAGE_DELIVERED(1),
  MESSAGE_OPEN(2),
  ;

  public final int code;

  private MessageEvent(int code) {
    this.code = code;
  }

  @Override
  public final int getNumber() {
    return code;
  }
}
