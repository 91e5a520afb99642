/*
 * Key function that returns null for every item passed in.
 */
package com.milarel.scrap_exchange_valuation_system.ui.favorites

object NoItemKey :
    Function1<Any?, Any?> {
        override fun invoke(item: Any?): Any? = null
    }
