package com.milarel.scrap_exchange_valuation_system.ui.pickup

/** A chunk of text plus its measured height. */
data class TextPiece(val text: String, val height: Int)
