package com.milarel.scrap_exchange_valuation_system.ui.offer

import java.io.File

/** Reads the recorded file into memory, then deletes it; null when it can't be read. */
private fun readRecordedBytes(file: File): ByteArray? =
    runCatching { file.readBytes() }.getOrNull().also { file.delete() }
