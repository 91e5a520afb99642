package com.milarel.scrap_exchange_valuation_system.ui.capture

import android.graphics.Bitmap

/** Sharpens a photo with the [PhotoFilter.SHARPEN] pass in [PhotoFilters]. */
internal fun sharpenPhoto(src: Bitmap): Bitmap = PhotoFilters.apply(src, PhotoFilter.SHARPEN)
