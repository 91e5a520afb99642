package app.messaging;

import com.google.firebase.encoders.proto.ProtoEnum;

/**
 * getNumber() returns the constant's fixed code, from 0 for UNKNOWN_OS to 3 for WEB.
 */
public enum ClientOs implements ProtoEnum {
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
  public final int getNumber() {
    return code;
  }
}
