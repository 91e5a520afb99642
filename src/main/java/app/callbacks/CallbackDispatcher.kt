/*
 * Adapts one Consumer callback into three behaviours chosen by kind. Kind 0 forwards the value to
 * another Consumer, and kind 1 hands a StatusResult to a ResultHandler. Any other kind delivers
 * the result to every listener queued in PendingStatusCallbacks under a String key. In that last
 * case the shared lock is held only while the list is detached, not while listeners run.
 */
package app.callbacks

import callback.Consumer
import collection.CallbackRegistry
import handler.ResultHandler
import java.util.ArrayList
import java.util.Objects
import status.PendingStatusCallbacks
import status.StatusResult

class CallbackDispatcher : Consumer {
	@JvmField
	val kind: Int

	@JvmField
	var target: Any? = null

	constructor() {
		this.kind = 0
	}

	constructor(kind: Int, target: Any?) {
		this.kind = kind
		this.target = target
	}

	override fun accept(o: Any?) {
		when (kind) {
			0 -> {
				Objects.requireNonNull(target as Consumer?, "Listener is not set.")
				(target as Consumer).accept(o)
				return
			}
			1 -> {
				// A null result is replaced by StatusResult(-3), so the handler is never given
				// null on this path.
				val result = o as StatusResult?
				val nonNullResult = result ?: StatusResult(-3)
				(target as ResultHandler).onResult(nonNullResult)
				return
			}
			else -> {
				val result = o as StatusResult?
				// Takes the listeners waiting under the key in target out of the registry, then notifies each once.
				val listeners = synchronized(PendingStatusCallbacks.lock) {
					val pending: CallbackRegistry = PendingStatusCallbacks.pending
					// With no list for the key, accept returns without notifying anyone. Removing
					// the entry inside the lock means a repeated call for the same key finds
					// nothing.
					val list = pending.get(target as String) as ArrayList<*>? ?: return
					pending.remove(target as String)
					list
				}
				// Listeners run after the synchronized block has ended, so their code executes
				// without holding PendingStatusCallbacks.lock.
				var i = 0
				while (i < listeners.size) {
					(listeners[i] as Consumer).accept(result)
					i++
				}
				return
			}
		}
	}
}
