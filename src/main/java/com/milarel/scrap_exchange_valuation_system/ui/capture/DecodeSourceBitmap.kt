package com.milarel.scrap_exchange_valuation_system.ui.capture

import android.graphics.Bitmap
import java.io.File

/** Upright decode of [sourceFile] for the crop preview. */
internal fun decodeSourceBitmap(sourceFile: File): Bitmap? = CapturedPhoto.decodeUpright(sourceFile)
