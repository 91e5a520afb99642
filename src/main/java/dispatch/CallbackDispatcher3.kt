/*
 * Implements three-argument callbacks whose branch is chosen by kind. The branches release a
 * mutex, call c on a j_2, report content as type "USER", or forward only the first argument to a
 * CallbackDispatcher1.
 */
package dispatch

import dispatch.d_2
import dispatch.e_2
import dispatch.j_2
import viewmodel.CommunityViewModel

class CallbackDispatcher3(
    val kind: Int,
    val target: Any?,
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * Always builds kind 0 with the mutex as target; owner is discarded.
     */
    constructor(mutex: e_2, owner: d_2) : this(0, mutex)

    override fun invoke(first: Any?, second: Any?, third: Any?) {
        when (kind) {
            0 -> {
                val mutex = target as e_2
                e_2.h.set(mutex, null)
                mutex.f(null)
            }
            1 -> (target as j_2).c()
            2 -> (target as CommunityViewModel).reportContent(
                first as Int, "USER", second as String, third as String?,
            )
            else -> (target as CallbackDispatcher1).invoke(first)
        }
    }
}
