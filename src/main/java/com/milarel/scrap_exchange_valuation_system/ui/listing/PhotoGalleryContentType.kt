/*
 * Adapts a per-Uri content-type function to an index-based one by applying it to the Uri at that
 * index in items; an index outside items throws.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

import android.net.Uri
import kotlin.jvm.internal.Lambda

class PhotoGalleryContentType(
    private val contentType: Function1<Uri, Any>,
    private val items: List<Uri>,
) : Lambda<Any?>(1), Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
