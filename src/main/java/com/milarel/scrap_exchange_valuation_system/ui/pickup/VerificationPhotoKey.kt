/*
 * Passes index and items[index] to key; an index outside the list throws before key runs.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

import android.net.Uri

class VerificationPhotoKey(
    private val key: (Int, Uri?) -> Any,
    private val items: List<Uri?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(index, items[index])
}
