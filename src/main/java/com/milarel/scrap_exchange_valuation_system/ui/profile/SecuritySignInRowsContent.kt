package com.milarel.scrap_exchange_valuation_system.ui.profile

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors
import j9.h_2
import x9.zf

/**
 * The password row has no onClick, so only its trailing button acts on changing. The phones row
 * opens account status.
 */
@Composable
internal fun ColumnScope.SecuritySignInRowsContent(
    onOpenAccountStatus: Function0<Unit>,
    profileViewModel: ProfileViewModel,
    changing: MutableState<Boolean>
) {
    SecurityRow(
        icon = zf.a(),
        title = "Password",
        subtitle = "Used when you sign in on a phone",
        trailing = { ChangePasswordButton(profileViewModel, changing) }
    )
    // The hairline divider separates the two rows inside the shared card.
    HorizontalDivider(
        color = MaterialTheme.extendedColors.hairline
    )
    // Opens the account status screen
    SecurityRow(
        icon = h_2.b(),
        title = "Signed-in phones",
        subtitle = "One phone at a time. See it or sign out everywhere.",
        onClick = onOpenAccountStatus
    )
}
