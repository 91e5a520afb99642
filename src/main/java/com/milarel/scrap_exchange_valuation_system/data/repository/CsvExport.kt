package com.milarel.scrap_exchange_valuation_system.data.repository

/** A downloaded file — bytes rather than text so binary content survives intact. */
class CsvExport(val filename: String, val bytes: ByteArray, val mimeType: String = "text/csv")
