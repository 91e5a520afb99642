/*
 * When invoked, removes the photo at a fixed index from a shared mutable Uri list.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust

import android.net.Uri

internal class RemovePhotoAction(
    private val photos: MutableList<Uri>,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        photos.removeAt(index)
    }
}
