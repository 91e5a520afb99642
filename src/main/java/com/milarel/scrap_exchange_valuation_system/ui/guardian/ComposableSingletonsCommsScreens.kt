/*
 * Holds reusable composable lambdas for the announcement screens: a "New announcement" label, an
 * add icon, an archive confirmation prompt and two empty slots.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add

internal object ComposableSingletonsCommsScreens {
  var lambda1: (@Composable () -> Unit) = {
    Text("New announcement")
  }

  var lambda2: (@Composable () -> Unit) = {
    Icon(Icons.Filled.Add, contentDescription = null)
  }

  var lambda3: (@Composable () -> Unit) = {
    Text("Archive this announcement?")
  }

  var lambda4: (@Composable () -> Unit) = { }

  var lambda5: (@Composable () -> Unit) = { }
}
