package com.milarel.scrap_exchange_valuation_system.ui.offer

import java.io.File

/** Reads the recorded file, deletes it and returns its bytes, or null if reading failed. */
internal fun readRecordingBytes(file: File): ByteArray? {
  // Reading may fail. The failure becomes a null result instead of an exception.
  val result = runCatching { file.readBytes() }
  // Runs whether or not reading worked, so no recording file is left. A failed delete is ignored.
  file.delete()
  return result.getOrNull()
}
