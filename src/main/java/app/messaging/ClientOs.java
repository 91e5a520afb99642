package app.messaging;

import jb.b_2;

/**
 * a() returns the constant's fixed code, from 0 for UNKNOWN_OS to 3 for WEB.
 */
public enum ClientOs implements b_2 {
  UNKNOWN_OS(0),
  ANDROID(1),
  IOS(2),
  WEB(3),
  ;

  public final int code;

  private ClientOs(int code) {
    this.code = code;
  }

  @Override
  public final int a() {
    return code;
  }
}
