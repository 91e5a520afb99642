package com.milarel.scrap_exchange_valuation_system.ui.pro

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.milarel.scrap_exchange_valuation_system.data.model.NetworkContact

/** Lazy list row for one contact; the profile action is only offered when a handler is given. */
internal class ContactItemContent(
    private val items: List<NetworkContact>,
    private val onOpenProfile: ((NetworkContact) -> Unit)?,
    private val editing: MutableState<NetworkContact?>,
) {
  @Composable
  operator fun invoke(index: Int) {
    val contact = items[index]
    // This stores the contact in the shared editing state when the edit action fires.
    val onEdit = { editing.value = contact }
    val open = onOpenProfile
    // With no handler the action is null, so ContactCard is given a profile action that does nothing.
    val openProfile: (() -> Unit)? =
      if (open == null) {
        null
      } else {
        { open(contact) }
      }
    ContactCard(contact, onEdit, openProfile ?: {})
  }
}
