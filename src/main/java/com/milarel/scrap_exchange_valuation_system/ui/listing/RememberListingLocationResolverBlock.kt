/*
 * Builds a ListingLocationResolver whose permission hook calls the given callback and whose
 * geocoding hook runs each block on the IO dispatcher within the composition's coroutine scope.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import app.viewmodel.ListingEditorViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Remembers a [ListingLocationResolver] whose geocoding blocks run in a coroutine tied to
 * the composition.
 */
@Composable
fun rememberListingLocationResolver(
  viewModel: ListingEditorViewModel,
  launchPermissions: () -> Unit,
): ListingLocationResolver {
  val context = LocalContext.current
  // Coroutines in this scope are cancelled when this call leaves the composition, so pending
  // geocoding stops with it.
  val scope = rememberCoroutineScope()
  // The resolver is rebuilt whenever context, viewModel or launchPermissions changes, so a new
  // lambda instance on each recomposition yields a new resolver.
  return remember(context, viewModel, launchPermissions) {
    ListingLocationResolver(
      context = context,
      viewModel = viewModel,
      launchPermissions = { launchPermissions() },
      launchGeocode = { block -> scope.launch(Dispatchers.IO) { block() } },
    )
  }
}
