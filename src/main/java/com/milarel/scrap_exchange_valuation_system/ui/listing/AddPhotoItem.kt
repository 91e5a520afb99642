/*
 * Lazy-list item body that draws an AddPhotoTile wired to onAdd.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

private class AddPhotoItem(
    private val onAdd: () -> kotlin.Unit,
) : Function3<LazyItemScope, Composer, Int, kotlin.Unit> {
    override fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
        // With changed 16, masking by 0x11 gives 16, so a skipping composer skips the group; with
        // 17 it gives 17 and the tile is drawn.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        AddPhotoTile(onAdd, composer, 0)
    }
}
