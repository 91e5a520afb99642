/*
 * Reads items[index] and discards the value, so a bad index throws; every valid index yields null.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

import android.net.Uri

class VerificationPhotoContentType(private val items: List<Uri?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
