/*
 * Holds the text lambdas for the staff code gate; the retry and resend labels take a RowScope
 * receiver so they fit row-scoped button content slots.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletonsStaffGate {
  var lambda1: (@Composable RowScope.() -> Unit) = {
    Text("Try again")
  }

  var lambda2: (@Composable () -> Unit) = {
    Text("Code")
  }

  var lambda3: (@Composable RowScope.() -> Unit) = {
    Text("Send a new code")
  }
}
