package com.milarel.scrap_exchange_valuation_system.ui.trust

import android.content.Context
import android.net.Uri
import com.milarel.scrap_exchange_valuation_system.ui.pickup.PickupPhotoUtils

/**
 * Compresses each photo, skipping any for which compression yields no data.
 */
internal suspend fun compressPhotos(photos: List<Uri>, context: Context): List<ByteArray> =
    photos.mapNotNull { uri -> PickupPhotoUtils.compress(context.contentResolver, uri) }
