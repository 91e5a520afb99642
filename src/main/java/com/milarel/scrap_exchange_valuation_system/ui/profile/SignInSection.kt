/*
 * Shows a "Sign-in" section header above a card of sign-in rows, spaced by Spacing.md. All three
 * parameters pass straight through to SecuritySignInRowsContent.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile

import app.viewmodel.ProfileViewModel
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.components.SectionHeader
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

@Composable
public fun SignInSection(
    onOpenAccountStatus: Function0<Unit>,
    profileViewModel: ProfileViewModel,
    changing: MutableState<Boolean>
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(Spacing.md)
    ) {
        SectionHeader(title = "Sign-in")
        // Zero content padding leaves the spacing to the rows themselves, and the dividers between
        // them carry no padding of their own.
        AppCard(contentPadding = PaddingValues(0.dp)) {
            SecuritySignInRowsContent(onOpenAccountStatus, profileViewModel, changing)
        }
    }
}
