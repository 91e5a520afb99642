package com.milarel.scrap_exchange_valuation_system.ui.listing

import android.net.Uri

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Renders the thumbnail for the photo at the given index.
 */
fun photoGalleryItemContent(
    items: List<Uri>,
    onRemove: (Uri) -> Unit,
    onAdd: () -> Unit,
    onReplace: (Uri, Uri) -> Unit,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val value = items[index]
    PhotoThumbnail(
        value,
        remember(onRemove, value) { PhotoRemoveAction(onRemove, value) },
        onAdd,
        remember(onReplace, value) { PhotoReplaceCallback(onReplace, value) },
    )
}
