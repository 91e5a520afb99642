package app.messaging;

import jb.b_2;

/**
 * Codes are fixed per constant and returned by a(); UNKNOWN_EVENT is 0.
 */
public enum MessageEvent implements b_2 {
  UNKNOWN_EVENT(0),
  MESSAGE_DELIVERED(1),
  MESSAGE_OPEN(2),
  ;

  public final int code;

  private MessageEvent(int code) {
    this.code = code;
  }

  @Override
  public final int a() {
    return code;
  }
}
