/*
 * Shows the guardian's dispute queue from the view model's state and runs the resolution dialog.
 * The screen collects uiState and branches on guardianDisputesState to show a loading skeleton, an
 * error with retry, an empty message or a list of DisputeRow items. The dispute whose dialog is
 * open is kept in local state. While a dispute is selected, the dialog hosts ResolveDisputeForm
 * for input and ResolveDisputeButton or CancelDisputeButton to close it, and both clear the
 * selection through their onDone callbacks.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.data.model.OpenDispute
import com.milarel.scrap_exchange_valuation_system.ui.activity.SectionSkeleton
import com.milarel.scrap_exchange_valuation_system.ui.components.EmptyState
import com.milarel.scrap_exchange_valuation_system.ui.components.ErrorState
import com.milarel.scrap_exchange_valuation_system.ui.components.contentMaxWidth
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import app.viewmodel.ErrorState
import app.viewmodel.GuardianViewModel
import app.viewmodel.IdleLoadState
import app.viewmodel.LoadedState
import x9.te_2

/**
 * Lists open disputes. Choosing one opens a dialog where the guardian picks
 * the final outcome and writes a note for both parties.
 */
@Composable
fun GuardianDisputesScreen(
    viewModel: GuardianViewModel,
    onOpenUser: (Int) -> Unit,
) {
    // Recomposes whenever the view model emits a new uiState, so every branch below reflects the
    // latest disputes load.
    val uiState by viewModel.uiState.collectAsState()
    // Holds the dispute whose dialog is open, and null means no dialog is shown. It uses remember
    // rather than rememberSaveable, so it survives recomposition but not a configuration change.
    var deciding by remember { mutableStateOf<OpenDispute?>(null) }

    Scaffold { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) {
            when (val state = uiState.guardianDisputesState) {
                // Idle is shown as loading placeholders rather than an empty list, so a load that
                // has not finished never reads as no disputes.
                IdleLoadState -> {
                    Column(Modifier.padding(Spacing.Screen)) {
                        SectionSkeleton(count = 5)
                    }
                }
                is ErrorState -> ErrorState(
                    message = state.message,
                    modifier = Modifier.align(Alignment.Center),
                    onRetry = viewModel::refreshGuardianDiscoverables,
                )
                is LoadedState -> if (state.items.isEmpty()) {
                    // A loaded but empty list gets its own message, separate from the error and
                    // idle cases.
                    EmptyState(
                        icon = te_2.a(),
                        message = "No open disputes",
                        modifier = Modifier.align(Alignment.Center),
                        supporting = "When a buyer or seller disputes a deal, it lands here.",
                    )
                } else {
                    LazyColumn(
                        // Contain list width on tablet/desktop.
                        modifier = Modifier.fillMaxSize().contentMaxWidth(),
                        contentPadding = PaddingValues(Spacing.Screen),
                        verticalArrangement = Arrangement.spacedBy(Spacing.Md),
                    ) {
                        // Keying by dispute id lets rows keep their identity when the list reloads
                        // after a resolution. Two disputes with the same id would make the lazy
                        // list throw.
                        items(
                            items = state.items,
                            key = { it.id },
                        ) { d ->
                            DisputeRow(
                                dispute = d,
                                onClick = { deciding = d },
                                onOpenUser = onOpenUser,
                            )
                        }
                    }
                }
            }
        }
    }

    // outcome and note are remembered inside this branch, so closing the dialog discards them and
    // the next dispute opens with no outcome and an empty note.
    deciding?.let { d ->
        var outcome by remember { mutableStateOf<String?>(null) }
        var note by remember { mutableStateOf("") }
        // Tapping outside, Cancel and Resolve all set deciding to null, which removes the dialog
        // on the next recomposition.
        AlertDialog(
            onDismissRequest = { deciding = null },
            confirmButton = {
                ResolveDisputeButton(
                    viewModel = viewModel,
                    dispute = d,
                    outcome = outcome,
                    note = note,
                    onDone = { deciding = null },
                )
            },
            dismissButton = {
                CancelDisputeButton(onDone = { deciding = null })
            },
            text = {
                ResolveDisputeForm(
                    outcome = outcome,
                    onOutcomeChange = { outcome = it },
                    note = note,
                    onNoteChange = { note = it },
                )
            },
        )
    }
}
