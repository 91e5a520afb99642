/*
 * Wraps an animator for a layout node. F0 calls animator.d(), while E0 does nothing. Equality and
 * hashCode depend on the animator alone, so two nodes holding equal animators compare equal. In i,
 * the scope is forwarded only when the animator's h list is empty.
 */
package app.listings

import androidx.compose.foundation.lazy.layout.a_2

class DisappearingItemsNode(
    var animator: a_2
) : o2.q_2(), n3.o_2 {

    override fun E0() {
    }

    override fun F0() {
        animator.d()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DisappearingItemsNode) return false
        val otherAnimator = other.animator
        if (animator != otherAnimator) return false
        return true
    }

    override fun hashCode(): Int {
        return animator.hashCode()
    }

    override fun i(scope: n3.i0_2) {
        val headers = animator.h
        if (headers.size > 0) {
            ad.j_2.t(headers[0])
            throw NullPointerException()
        }
        scope.a()
    }

    override fun toString(): String {
        return "DisplayingDisappearingItemsNode(animator=$animator)"
    }
}
