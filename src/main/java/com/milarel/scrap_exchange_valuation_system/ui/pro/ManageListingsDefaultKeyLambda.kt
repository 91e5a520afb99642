package com.milarel.scrap_exchange_valuation_system.ui.pro

class ManageListingsDefaultKeyLambda : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? {
        return null
    }

    companion object {
        @JvmField
        val INSTANCE = ManageListingsDefaultKeyLambda()
    }
}
