/*
 * Draws one lazy-list item that turns a Pickup's counterparty fields into ContactCard arguments.
 * Its share-phone button is wired to the view model through SharePhoneAction.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.milarel.scrap_exchange_valuation_system.data.model.Pickup
import app.viewmodel.PickupViewModel

class ContactCardItem(
    private val pickup: Pickup,
    private val isSubmitting: Boolean,
    private val viewModel: PickupViewModel
) {
    @Composable
    operator fun invoke(
      it: LazyItemScope
    ) {
      val cp = pickup.counterparty
      // A missing counterparty or a null name falls back to the generic label.
      val name = cp?.name ?: "the other side"
      val phone = pickup.counterpartyPhone
      // These nullable flags count only when exactly true, so null means the phone cannot be
      // shared and has not been shared yet.
      val canShare = pickup.canSharePhone == true
      val sent = pickup.myPhoneShared == true
      // Keyed on viewModel, so a new action is built only when the view model instance changes.
      val onShare: () -> Unit = remember(viewModel) {
        SharePhoneAction(viewModel)
      }
      ContactCard(
        counterpartyName = name,
        phone = phone,
        canShare = canShare,
        alreadyShared = sent,
        isSubmitting = isSubmitting,
        onSharePhone = onShare
      )
    }
  }
