/*
 * Renders a Cancel ghost button whose click resets the shared nullable archiving state to null;
 * the caller owns that state and passes it in at construction.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton

internal class AnnouncementsAdminCancelContent(
    private val archiving: MutableState<Boolean?>,
) {

    @JvmName("cancelArchiving")
    private fun cancelArchiving(archiving: MutableState<Boolean?>) {
        archiving.value = null
    }

    @Composable
    operator fun invoke() {
        GhostButton(
            text = "Cancel",
            onClick = { cancelArchiving(archiving) },
        )
    }
}
