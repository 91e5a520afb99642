/*
 * Shows a warning that lists what the team will remove, then an optional reason field of up to two
 * lines. The text is kept in the caller's reason state, which the confirm button reads on click,
 * so the two stay linked only through that shared MutableState.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTextField
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

@Composable
internal fun DataRequestDialogReasonField(account: Boolean, reason: MutableState<String>) {
    Column(verticalArrangement = Arrangement.spacedBy(Spacing.md)) {
        // With account true the text warns of a full, irreversible account closure. With false it
        // lists the personal content to be removed and says the account and deal records remain.
        Text(
            if (account) {
                "Our team will close your account: you'll be signed out, your listings come down and your name, email, phone and photo are erased. This can't be undone."
            } else {
                "Our team will remove your photo, phone number, location, saved searches, scan history and the photos and voice notes you sent in chats. Your account and deal records stay."
            },
            style = MaterialTheme.typography.bodyMedium,
        )
        // Input longer than 500 characters is ignored
        val setReasonValue = remember {
            { value: String ->
                if (value.length <= 500) reason.value = value
            }
        }
        // An edit that would make the text longer than 500 characters is dropped whole, not cut
        // short. For example, pasting 600 characters leaves the earlier text unchanged.
        AppTextField(
            value = reason.value,
            onValueChange = setReasonValue,
            label = "Why? (optional)",
            singleLine = false,
            maxLines = 2,
        )
    }
}
