/*
 * Body of the data-request dialog: a notice, chosen by account, that says what the request
 * removes, above a multi-line field bound to the caller-owned reason state.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTextField
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

@Composable
internal fun DataRequestReasonField(
    account: Boolean,
    reason: MutableState<String>,
) {
    Column(verticalArrangement = Arrangement.spacedBy(Spacing.md)) {
        // When account is true the text describes closing the account; when false it describes
        // removing personal content while the account and deal records stay.
        Text(
            if (account) {
                "Our team will close your account: you'll be signed out, " +
                    "your listings come down and your name, email, phone and photo are erased. " +
                    "This can't be undone."
            } else {
                "Our team will remove your photo, phone number, location, " +
                    "saved searches, scan history and the photos and voice notes you sent in chats. " +
                    "Your account and deal records stay."
            },
            style = MaterialTheme.typography.bodyMedium,
        )
        // An edit that would go past 500 characters is dropped whole, not cut short, so pasting
        // 600 characters leaves the earlier text as it was.
        AppTextField(
            value = reason.value,
            onValueChange = { if (it.length <= 500) reason.value = it },
            label = "Why? (optional)",
            singleLine = false,
            minLines = 2,
        )
    }
}
