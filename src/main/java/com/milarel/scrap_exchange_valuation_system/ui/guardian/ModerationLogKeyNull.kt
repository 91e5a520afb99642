/*
 * Ignores its argument and always returns null, whatever item it is asked about.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

// Default content type of the moderation log items: none.
private object ModerationLogKeyNull : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? = null
}
