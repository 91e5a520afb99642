/*
 * Turns viewModel.sharePhone into a no-argument function, so ContactCardItem can remember it and
 * pass it to ContactCard as the share callback.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

import app.viewmodel.PickupViewModel
import app.viewmodel.sharePhone

class SharePhoneAction(
    private val viewModel: PickupViewModel
) : () -> Unit {
    override fun invoke() {
      viewModel.sharePhone()
    }
  }
