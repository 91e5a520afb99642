/*
 * Renders one photo from a list of image URIs as a 96dp thumbnail inside a lazy list item.
 */
package com.milarel.scrap_exchange_valuation_system.ui.result

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.R
import com.milarel.scrap_exchange_valuation_system.ui.components.ListingThumbnail

@Composable
private fun LazyItemScope.ResultPhotoItem(items: List<String>, index: Int) {
  // The index must lie within items, and the string is used directly as the thumbnail's image URL.
  val uri = items[index]
  ListingThumbnail(
    imageUrl = uri,
    contentDescription = stringResource(R.string.result_photo_cd),
    size = 96.dp,
  )
}
