package com.milarel.scrap_exchange_valuation_system.ui.trust

import android.content.Context
import android.net.Uri
import com.milarel.scrap_exchange_valuation_system.ui.pickup.PickupPhotoUtils

// Compress each evidence photo, skipping any that could not be compressed.
internal suspend fun compressEvidencePhotos(
    photos: List<Uri>,
    context: Context,
): List<ByteArray> = photos.mapNotNull { PickupPhotoUtils.compress(context.contentResolver, it) }
