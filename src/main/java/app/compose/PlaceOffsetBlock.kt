/*
 * Places child at the offset that node.Z returns for the leftover space, consumedWidth and
 * consumedHeight minus child's K and L, and the layout direction.
 */
package app.compose

import kotlin.jvm.internal.Lambda

class PlaceOffsetBlock(
    @JvmField val node: a1.n2_2,
    @JvmField val consumedWidth: Int,
    @JvmField val child: h3.a1_2,
    @JvmField val consumedHeight: Int,
    @JvmField val direction: h3.q0_2,
) : Lambda<Unit>(1), Function1<h3.z0_2, Unit> {
    override fun invoke(placementScope: h3.z0_2) {
        @Suppress("UNCHECKED_CAST")
        val offsetFactory = node.Z as Function2<Any?, Any?, Any?>
        val childWidth = child.K
        // A width of 100 and a height of 40 around a 60 by 40 child give 40 and 0; a larger child
        // gives negative values.
        val remainingSpace = w9.b8_2.a(this.consumedWidth - childWidth, consumedHeight - child.L)
        val targetOffset = offsetFactory.invoke(
            g4.l_2(remainingSpace),
            direction.layoutDirection,
        )
        h3.z0_2.i(placementScope, child, (targetOffset as g4.j_2).a)
    }
}
