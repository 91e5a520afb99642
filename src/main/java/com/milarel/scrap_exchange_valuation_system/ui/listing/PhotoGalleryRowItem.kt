/*
 * Renders a composable lazy-list row item that shows the photo at a given index, binding the
 * remove and replace callbacks to that photo's own URI.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

import android.net.Uri
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class PhotoGalleryRowItem(
    private val items: List<Uri>,
    private val onRemove: (Uri) -> Unit,
    private val onAdd: () -> Unit,
    private val onReplace: (Uri, Uri) -> Unit
) :
    @Composable (LazyItemScope, Int) -> Unit {

        @Composable
        override fun invoke(scope: LazyItemScope, index: Int) {
            // The index must fall within items, or the list lookup throws
            // IndexOutOfBoundsException.
            val uri = items[index]
            PhotoThumbnail(
                uri,
                { onRemove(uri) },
                onAdd,
                { newUri -> onReplace(uri, newUri) }
            )
        }
    }
