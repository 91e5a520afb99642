package com.milarel.scrap_exchange_valuation_system.ui.result

/** Default per-item lambda: every item maps to null. */
private object ResultItemKeyDefault : Function1<Any?, Nothing?> {
  /**
   * Always returns null, whatever the item, including a null item.
   */
  override fun invoke(item: Any?): Nothing? = null
}
