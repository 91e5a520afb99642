/*
 * Lays out the third invoke argument, a Callback1, through the owner's measure scope, at a size
 * made by adding the stored offsets to the first two arguments and fitting each sum to the packed
 * constraints.
 */
package ui.lambdas

import app.functions.Callback1
import app.functions.ContentSlot
import app.layout.ConstraintBounds
import app.listings.LayoutOwner
import app.sorting.FeaturedSortOrder
import kotlin.jvm.internal.n_2

class OffsetLambda(
    val owner: LayoutOwner,
    val constraints: Long,
    val offsetX: Int,
    val offsetY: Int,
    val kind: Int,
) : n_2(3), ContentSlot {
    // Every kind places the content the same way.
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val x = (p1 as Number).toInt()
        val y = (p2 as Number).toInt()
        val block = p3 as Callback1
        // For example, x 10 with offsetX 4 gives 14 before fitting.
        val offsetX = x + this.offsetX
        val offsetY: Int = y + this.offsetY
        val width = ConstraintBounds.fitWidth(this.constraints, offsetX)
        val height = ConstraintBounds.fitHeight(this.constraints, offsetY)
        return this.owner.measureScope.layout(width, height, FeaturedSortOrder.DEFAULT, block)
    }
}
