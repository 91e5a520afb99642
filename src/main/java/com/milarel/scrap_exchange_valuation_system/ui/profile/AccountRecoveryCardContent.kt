package com.milarel.scrap_exchange_valuation_system.ui.profile

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.ProfileData
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors
import j9.h_2
import x9.be

@Composable
internal fun ColumnScope.AccountRecoveryCardContent(
    profile: ProfileData?,
    onOpenAccountStatus: Function0<Unit>
) {
    // A null profile counts as unverified, so the email row stays clickable.
    val emailVerified = profile?.isVerified == true

    // Only an unverified email row opens account status. A verified email gets a null onClick.
    RecoveryRow(
        icon = be.a(),
        title = "Email",
        value = profile?.email ?: "Not added",
        verified = emailVerified,
        onClick = if (emailVerified) null else onOpenAccountStatus
    )
    HorizontalDivider(
        color = MaterialTheme.extendedColors.hairline
    )
    // The phone row never takes an onClick, whether it is verified or not.
    RecoveryRow(
        icon = h_2.b(),
        title = "Phone number",
        value = profile?.phone ?: "Not added",
        verified = profile?.phoneVerified == true
    )
}
