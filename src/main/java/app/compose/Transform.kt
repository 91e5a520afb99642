/*
 * Places the measured item at an offset chosen by mode: mode 0 uses scale and quality directly,
 * mode 1 negates both, and any mode other than 0, 1 or 2 goes through placeRelative instead.
 */
package app.compose

import app.layout.LayoutPlacer
import app.layout.MeasuredItem
import app.math.Rounding

/** Places [version] through the given placer; [mode] selects how the offsets are applied. */
class Transform : Function1<LayoutPlacer, Unit> {
    @JvmField val mode: Int
    @JvmField val scale: Int
    @JvmField val version: MeasuredItem
    @JvmField val quality: Int

    /**
     * Always sets mode 2, where scale and quality act as the width and height of the area the item
     * is centred in.
     */
    constructor(scale: Int, quality: Int, version: MeasuredItem) {
        this.mode = 2
        this.scale = scale
        this.version = version
        this.quality = quality
    }

    constructor(version: MeasuredItem, scale: Int, quality: Int, mode: Int) {
        this.mode = mode
        this.version = version
        this.scale = scale
        this.quality = quality
    }

    override fun invoke(scope: LayoutPlacer) {
        when (mode) {
            0 -> {
                LayoutPlacer.place(scope, version, scale, quality)
            }
            1 -> {
                LayoutPlacer.place(scope, version, -scale, -quality)
            }
            // Centres the item: each offset is half the leftover space, rounded, so an area 100
            // wide holding an item 60 wide gives (100 - 60) / 2 = 20.
            2 -> {
                val size = version
                LayoutPlacer.place(
                    scope,
                    size,
                    Rounding.round(((scale - size.width) / (2.0f))),
                    Rounding.round(((quality - size.height) / (2.0f)))
                )
            }
            else -> {
                LayoutPlacer.placeRelative(scope, version, scale, quality)
            }
        }
    }
}
