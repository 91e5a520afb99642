package app.messaging;

import jb.b_2;

/**
 * a() returns the constant's fixed code, from 0 for UNKNOWN to 3 for DISPLAY_NOTIFICATION.
 */
public enum MessageType implements b_2 {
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
  public final int a() {
    return code;
  }
}
