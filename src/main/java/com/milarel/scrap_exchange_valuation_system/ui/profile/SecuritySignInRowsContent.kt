/*
 * Builds the two rows of the sign-in card, separated by a hairline divider. The password row's
 * trailing button receives the view model and the changing flag. The phones row is tappable and
 * calls onOpenAccountStatus.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile

import app.viewmodel.ProfileViewModel
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors
import androidx.compose.material.icons.rounded.Phone
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Lock

@Composable
internal fun ColumnScope.SecuritySignInRowsContent(
    onOpenAccountStatus: Function0<Unit>,
    profileViewModel: ProfileViewModel,
    changing: MutableState<Boolean>
) {
    SecurityRow(
        icon = Icons.Rounded.Lock,
        title = "Password",
        subtitle = "Used when you sign in on a phone",
        trailing = { ChangePasswordButton(profileViewModel, changing) }
    )
    HorizontalDivider(
        color = MaterialTheme.extendedColors.hairline
    )
    // Opens the account status screen
    SecurityRow(
        icon = Icons.Rounded.Phone,
        title = "Signed-in phones",
        subtitle = "One phone at a time. See it or sign out everywhere.",
        onClick = onOpenAccountStatus
    )
}
