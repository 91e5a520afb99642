/*
 * Launches h_2 with q, p and listener on a scope built from the dispatcher, and returns the job.
 */
@file:JvmName("s_2")

package a7

import v6.t_2

import vd.l1_2
import vd.w_2

private val TAG: String = t_2.d("WorkConstraintsTracker")

fun a(q: q_2, p: e7.p_2?, dispatcher: vd.q_2, listener: k
    ): l1_2 {

    val scope = w_2.a(dispatcher)

    val job = w_2.t(scope, null, null, h_2(q, p, listener, null, 1), 3)

    return job
}
