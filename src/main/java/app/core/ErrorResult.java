/*
 * Holds the ErrorCode cast from a CallbackDispatcher's target at construction; a target of another
 * type throws ClassCastException.
 */
package app.core;

import app.support.CallbackDispatcher;

public final class ErrorResult {
   public final ErrorCode error;

   public ErrorResult(CallbackDispatcher dispatcher) {
      this.error = (ErrorCode)dispatcher.target;
   }
}
