package com.milarel.scrap_exchange_valuation_system.ui.offer

import android.content.Context
import android.net.Uri

import com.milarel.scrap_exchange_valuation_system.ui.pickup.PickupPhotoUtils

/** Compresses the picked photo with the shared `PickupPhotoUtils`. */
internal fun compressJpeg(context: Context, uri: Uri): ByteArray? =
    PickupPhotoUtils.compress(context.contentResolver, uri)
