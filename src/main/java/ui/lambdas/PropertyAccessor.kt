/*
 * Reads from the bound receiver by kind: kind 3 returns its runtime class's simple name, any other
 * kind the value of a ConnectionStateHolder; invoke just calls get.
 */
package ui.lambdas

import app.callbacks2.ConnectionStateHolder
import app.reflect.ReflectCallable
import app.reflect.ReflectProperty
import kotlin.jvm.internal.t_2

class PropertyAccessor(
    flags: Int,
    val kind: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String,
) : t_2(receiver, owner, name, signature, flags), ReflectProperty {
    public override fun computeReflected(): ReflectCallable = this

    override fun get(): Any? {
        return when (kind) {
            // The !! throws on a null receiver.
            3 -> this.receiver!!.javaClass.simpleName

            else -> (this.receiver as ConnectionStateHolder).value
        }
    }

    override fun invoke(): Any? = get()
}
