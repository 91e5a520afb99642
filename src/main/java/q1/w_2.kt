/*
 * Reads the state M each time it is invoked and returns a value chosen by L: a copied offset, a
 * filtered list, a nullable Float or a positive-number test.
 */
package q1

import app.callbacks2.j3_2

class w_2(
    @JvmField val M: j3_2,
    @JvmField val L: Int
) : kotlin.jvm.internal.Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? = when (L) {
        0 -> {
            u2.a_2((M.value as u2.a_2).a)
        }
        1 -> {
            u2.a_2((M.value as u2.a_2).a)
        }
        2 -> {
            val entries = M.value as List<*>
            val result = ArrayList<Any?>()
            for (entry in entries) {
                // Keeps only entries whose M.L equals "composable", in their original order; an
                // empty list gives an empty result.
                if ((entry as r6.k).M.L == "composable") {
                    result.add(entry)
                }
            }
            result
        }
        3 -> {
            M.value as Float?
        }
        else -> {
            (M.value as Number).toFloat() > 0.0F
        }
    }
}
