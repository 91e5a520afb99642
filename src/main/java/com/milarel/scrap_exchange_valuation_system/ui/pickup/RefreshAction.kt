/*
 * Wraps viewModel.refresh in a function object so it can be remembered and passed as a retry
 * callback.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

import app.viewmodel.PickupViewModel

class RefreshAction(
    private val viewModel: PickupViewModel
) : () -> Unit {
    override fun invoke() {
      viewModel.refresh()
    }
  }
