/*
 * Wraps a platform KeyEvent so that equality, hashing and text output all defer to the wrapped
 * event.
 */
package app.input

import android.view.KeyEvent

class KeyEventWrapper(
  @JvmField val nativeKeyEvent: KeyEvent,
) {
  override fun equals(other: Any?): Boolean {
    return other is KeyEventWrapper && nativeKeyEvent == other.nativeKeyEvent
  }

  override fun hashCode(): Int = nativeKeyEvent.hashCode()

  override fun toString(): String = "KeyEvent(nativeKeyEvent=$nativeKeyEvent)"
}
