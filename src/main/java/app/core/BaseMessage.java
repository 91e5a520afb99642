/*
 * Abstract DealerProfileThunk subclass implementing RemoteServiceCallback; its constructor passes
 * null and 0 to the superclass.
 */
package app.core;

import app.base.DealerProfileThunk;

public abstract class BaseMessage extends DealerProfileThunk implements RemoteServiceCallback {
   public static final int DEFAULT_TYPE = 0;

   protected BaseMessage() {
      super(null, 0);
   }
}
