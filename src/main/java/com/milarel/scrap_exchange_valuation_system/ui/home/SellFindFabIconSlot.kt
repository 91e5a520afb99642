package com.milarel.scrap_exchange_valuation_system.ui.home

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.ui.compose2.b9_2
import app.core.o0_2

internal class SellFindFabIconSlot(
    private val isSeller: Boolean,
) {
    @Composable
    operator fun invoke() {
        // Icon chosen by role; a null description leaves it out of accessibility semantics.
        Icon(
            if (isSeller) b9_2.a() else o0_2.c(),
            contentDescription = null,
        )
    }
}
