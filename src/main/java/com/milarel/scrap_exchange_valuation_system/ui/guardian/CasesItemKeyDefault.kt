/*
 * A key function that ignores its argument and always returns null.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

internal object CasesItemKeyDefault : (Any?) -> Void? { override operator fun invoke(index: Any?): Void? { return null } }
