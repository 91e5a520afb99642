/*
 * One-argument function that returns null for any input, shared through the single INSTANCE
 * exposed as a static field.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

import kotlin.jvm.internal.Lambda

class PhotoGalleryNoKey : Lambda<Nothing?>(1), Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? {
        return null
    }

    companion object {
        @JvmField
        val INSTANCE = PhotoGalleryNoKey()
    }
}
