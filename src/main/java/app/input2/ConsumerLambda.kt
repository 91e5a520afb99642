/*
 * The companion exposes ON_LONG, ON_LIST and ON_ITEM for ids 0, 1 and 2, and any other id takes
 * the ImeAction branch. An argument of the wrong type throws ClassCastException.
 */
package app.input2

import kotlin.jvm.internal.Lambda
import textinput.ImeAction

// No-op callbacks; each id only checks the type of its argument.
class ConsumerLambda(arity: Int, @JvmField val id: Int) : Lambda<Unit>(arity), (Any?) -> Unit {

	override fun invoke(p0: Any?) {
		when (id) {
			0 -> {
				(p0 as Number).toLong()
			}
			1 -> {
				val list = p0 as List<*>
			}
			else -> {
				val action = (p0 as ImeAction).value
			}
		}
	}

	companion object {
		@JvmField
		val ON_LONG = ConsumerLambda(1, 0)

		@JvmField
		val ON_LIST = ConsumerLambda(1, 1)

		@JvmField
		val ON_ITEM = ConsumerLambda(1, 2)
	}
}
