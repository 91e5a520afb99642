/*
 * Lists a seller's payment methods from the dispute view model and lets them add, remove or set a
 * default method through dialogs. The screen reads one state flow and branches on loading, failed
 * and loaded states, and every change goes back through view-model calls rather than editing the
 * list locally. Two pieces of local state, the add-dialog flag and the method pending removal,
 * decide which dialog is shown on top of the list. The add dialog cleans up and checks the typed
 * number against the two patterns below before it builds a create request.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.outlined.CreditCard
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import com.milarel.scrap_exchange_valuation_system.data.model.CreatePaymentMethodRequest
import com.milarel.scrap_exchange_valuation_system.data.model.PaymentMethod
import com.milarel.scrap_exchange_valuation_system.data.model.PaymentMethodType
import com.milarel.scrap_exchange_valuation_system.ui.components.AnimatedEntrance
import com.milarel.scrap_exchange_valuation_system.ui.components.AppAlertDialog
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTextField
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTopBar
import com.milarel.scrap_exchange_valuation_system.ui.components.ChipTone
import com.milarel.scrap_exchange_valuation_system.ui.components.ChoiceChip
import com.milarel.scrap_exchange_valuation_system.ui.components.ConfirmDialog
import com.milarel.scrap_exchange_valuation_system.ui.components.EmptyState
import com.milarel.scrap_exchange_valuation_system.ui.components.ErrorState
import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import com.milarel.scrap_exchange_valuation_system.ui.components.SkeletonList
import com.milarel.scrap_exchange_valuation_system.ui.components.StatusChip
import com.milarel.scrap_exchange_valuation_system.ui.components.staggerDelay
import com.milarel.scrap_exchange_valuation_system.ui.theme.Sizes
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import app.viewmodel.DisputeViewModel
import app.viewmodel.ErrorState as FailedState
import app.viewmodel.LoadedState
import app.viewmodel.ContentState.Loading as LoadingState

/** Mobile wallet numbers and Pakistani IBANs accepted by the add form. */
private val WALLET_NUMBER = Regex("""^03\d{9}$""")
/**
 * Matches 24 characters in all: the country letters, 2 check digits, 4 capital letters and 16
 * digits.
 */
private val PK_IBAN = Regex("""^PK\d{2}[A-Z]{4}\d{16}$""")

private const val MAX_METHODS = 5

/**
 * Loads the list once, then redraws from the view model's state; every mutation is delegated to
 * the view model.
 */
@Composable
fun PaymentMethodsScreen(
    viewModel: DisputeViewModel,
    onNavigateBack: () -> Unit,
) {
    var showAddDialog by remember { mutableStateOf(false) }
    var pendingDelete by remember { mutableStateOf<PaymentMethod?>(null) }
    val uiState by viewModel.uiState.collectAsState()
    // The Unit key runs the load once each time the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) { viewModel.loadPaymentMethods() }

    // This is empty unless the list has loaded, so the cash check and the removal message both
    // treat a loading or failed list as having no methods.
    val methods = (uiState.paymentMethods as? LoadedState<List<PaymentMethod>>)?.value.orEmpty()

    Scaffold(
        topBar = {
            AppTopBar(
                title = "Payment methods",
                subtitle = "How buyers pay you",
                onBack = onNavigateBack,
            )
        },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        Box(modifier = Modifier.fillMaxSize().padding(padding)) {
            // The view model's error type is imported under another name so it does not clash with
            // the ErrorState component used for the failed branch.
            when (val state = uiState.paymentMethods) {
                LoadingState -> SkeletonList(Modifier.padding(Spacing.screen), 3)
                is FailedState -> ErrorState(
                    state.message,
                    Modifier.align(Alignment.Center),
                    viewModel::loadPaymentMethods,
                )
                is LoadedState -> if (state.value.isEmpty()) {
                    // The empty state has its own add action, so a seller with no methods can
                    // still open the dialog even though the list's add button is not drawn.
                    EmptyState(
                        icon = Icons.Outlined.CreditCard,
                        title = "No payment methods yet",
                        modifier = Modifier.align(Alignment.Center),
                        message = "Add JazzCash, EasyPaisa or a bank account so buyers know how to pay you at a pickup.",
                        actionLabel = "Add payment method",
                        onAction = { showAddDialog = true },
                    )
                } else {
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(Spacing.screen),
                        verticalArrangement = Arrangement.spacedBy(Spacing.md),
                    ) {
                        item {
                            Text(
                                "Buyers see these details when they pay you for a pickup.",
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.bodyMedium,
                            )
                        }
                        // Keying by id keeps each card's state tied to its method when the list
                        // changes, for example after a removal.
                        itemsIndexed(state.value, key = { _, method -> method.id }) { index, method ->
                            AnimatedEntrance(delayMillis = staggerDelay(index)) {
                                PaymentMethodCard(
                                    method = method,
                                    enabled = !uiState.isSubmitting,
                                    onMakeDefault = { viewModel.makeDefaultPaymentMethod(method.id) },
                                    onDelete = { pendingDelete = method },
                                )
                            }
                        }
                        // The add button is hidden once the list reaches the limit: with 4 methods
                        // it shows, with 5 it does not. The dialog itself does not check the
                        // count.
                        if (state.value.size < MAX_METHODS) {
                            item {
                                PrimaryButton(
                                    "Add payment method",
                                    onClick = { showAddDialog = true },
                                    modifier = Modifier.padding(top = Spacing.xs),
                                    icon = Icons.Default.Add,
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    // Cash is offered in the picker only when none of the loaded methods is already cash.
    if (showAddDialog) {
        // The callback passed to addPaymentMethod is the only path that closes the dialog after a
        // submit, so it stays open until the view model invokes it.
        AddPaymentMethodDialog(
            hasCash = methods.any { it.type == PaymentMethodType.CASH },
            isSubmitting = uiState.isSubmitting,
            onAdd = { request -> viewModel.addPaymentMethod(request) { showAddDialog = false } },
            onDismiss = { showAddDialog = false },
        )
    }

    // A non-null pending method shows the confirmation. For example, a default method among 3 gets
    // the warning about a new default, while a lone default gets the plain message.
    pendingDelete?.let { method ->
        ConfirmDialog(
            title = "Remove ${method.type.label()}?",
            message = if (method.isDefault && methods.size > 1)
                "Another method will become your default."
            else
                "Buyers won't see this method anymore.",
            confirmText = "Remove",
            onConfirm = {
                viewModel.deletePaymentMethod(method.id)
                pendingDelete = null
            },
            dismissText = "Keep",
            onDismiss = { pendingDelete = null },
            destructive = true,
            icon = Icons.Outlined.Delete,
        )
    }
}

/**
 * Draws one method; deleting only raises the confirmation through onDelete, and both actions are
 * disabled while a request is in flight.
 */
@Composable
private fun PaymentMethodCard(
    method: PaymentMethod,
    enabled: Boolean,
    onMakeDefault: () -> Unit,
    onDelete: () -> Unit,
) {
    AppCard(contentPadding = PaddingValues(Spacing.sm)) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(Spacing.md),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                method.type.icon(),
                contentDescription = null,
                modifier = Modifier.size(Sizes.iconLg),
                tint = MaterialTheme.colorScheme.primary,
            )
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(Spacing.xs),
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        method.type.label(),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.titleSmall,
                    )
                    if (method.isDefault) StatusChip("Default", tone = ChipTone.Brand)
                }
                // Null fields are dropped, so each remaining value takes its own line and absent
                // details leave no blank rows.
                listOfNotNull(method.accountTitle, method.bankName, method.displayNumber())
                    .forEach {
                        Text(
                            it,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
            }
            IconButton(onClick = onDelete, enabled = enabled) {
                Icon(
                    Icons.Outlined.Delete,
                    contentDescription = "Remove ${method.type.label()}",
                    tint = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
        // Only a method that is not already the default offers the make-default action.
        if (!method.isDefault) {
            GhostButton("Make default", onMakeDefault, enabled = enabled)
        }
    }
}

/**
 * Keeps all form input in local state and only calls onAdd with a fully built request once the
 * current type's checks pass.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun AddPaymentMethodDialog(
    hasCash: Boolean,
    isSubmitting: Boolean,
    onAdd: (CreatePaymentMethodRequest) -> Unit,
    onDismiss: () -> Unit,
) {
    // Cash can only be added once, so it drops out of the type picker
    // when the seller already has it.
    val types = PaymentMethodType.choosable.filterNot {
        it == PaymentMethodType.CASH && hasCash
    }
    // Because the dialog leaves composition when closed, each opening starts fresh on the first
    // offered type with empty fields. At least one type must remain after filtering, because
    // first() throws on an empty list.
    var type by remember { mutableStateOf(types.first()) }
    var title by remember { mutableStateOf("") }
    var number by remember { mutableStateOf("") }
    var bankName by remember { mutableStateOf("") }
    var makeDefault by remember { mutableStateOf(false) }

    // The text fields keep their contents when the type changes, so a typed number is re-checked
    // against the new type's pattern.
    val isWallet = type == PaymentMethodType.JAZZCASH || type == PaymentMethodType.EASYPAISA
    val isBank = type == PaymentMethodType.BANK_TRANSFER
    // Wallet numbers lose spaces and hyphens, so "0300-123 4567" becomes "03001234567". IBANs lose
    // only spaces and are upper-cased, so an IBAN typed with hyphens still fails its pattern.
    val normalised = if (isBank) number.replace(" ", "").uppercase()
                     else number.replace(Regex("[\\s-]"), "")

    // A blank field shows no error, so the form does not open in red, but it still fails the
    // validity check below.
    val numberError = when {
        number.isBlank() -> null
        isWallet && !WALLET_NUMBER.matches(normalised) ->
            "Enter a mobile number like 03001234567"
        isBank && !PK_IBAN.matches(normalised) ->
            "Enter a Pakistani IBAN (PK + 22 characters)"
        else -> null
    }

    // This gates the add button. Names need at least 2 characters after trimming, so "A" fails and
    // "Ali" passes. Any type other than cash or bank transfer is held to the wallet pattern.
    val valid = when (type) {
        PaymentMethodType.CASH -> true
        PaymentMethodType.BANK_TRANSFER ->
            title.trim().length >= 2 && bankName.trim().length >= 2 &&
                PK_IBAN.matches(normalised)
        else -> title.trim().length >= 2 && WALLET_NUMBER.matches(normalised)
    }

    // Back presses and outside taps are ignored while submitting, so the dialog cannot close
    // mid-request.
    AppAlertDialog(
        onDismissRequest = { if (!isSubmitting) onDismiss() },
        icon = { Icon(Icons.Outlined.CreditCard, contentDescription = null) },
        title = { Text("Add payment method") },
        text = {
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(Spacing.md),
            ) {
                FlowRow(
                    horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
                    verticalArrangement = Arrangement.spacedBy(Spacing.sm),
                ) {
                    // Every chip is disabled while submitting, so the type cannot change under a
                    // request that has already been sent.
                    types.forEach { option ->
                        ChoiceChip(
                            label = option.label(),
                            selected = type == option,
                            onClick = { type = option },
                            leadingIcon = option.icon(),
                            enabled = !isSubmitting,
                        )
                    }
                }
                // Cash needs no details, so its fields are replaced by a note and the form is
                // always valid for it.
                if (type == PaymentMethodType.CASH) {
                    Text(
                        "Buyers will know you accept cash at the pickup.",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                } else {
                    // Names are capped at 100 characters as they are typed.
                    AppTextField(
                        value = title,
                        onValueChange = { title = it.take(100) },
                        label = "Account holder name",
                        enabled = !isSubmitting,
                    )
                    if (isBank) {
                        AppTextField(
                            value = bankName,
                            onValueChange = { bankName = it.take(100) },
                            label = "Bank name",
                            enabled = !isSubmitting,
                        )
                    }
                    // The raw input is capped at 34 characters before cleanup, which leaves room
                    // for a 24-character IBAN typed in six groups of four with five spaces (29
                    // characters).
                    AppTextField(
                        value = number,
                        onValueChange = { number = it.take(34) },
                        label = if (isBank) "IBAN" else "Mobile account number",
                        placeholder = if (isBank) "PK36SCBL0000001123456702" else "03001234567",
                        keyboardOptions = KeyboardOptions(
                            capitalization = if (isBank) KeyboardCapitalization.Characters
                                             else KeyboardCapitalization.None,
                            keyboardType = if (isBank) KeyboardType.Ascii else KeyboardType.Phone,
                        ),
                        isError = numberError != null,
                        supportingText = numberError,
                        enabled = !isSubmitting,
                    )
                }
                // The default choice is sent with the request; the dialog does not decide what
                // happens to any existing default.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(
                        checked = makeDefault,
                        onCheckedChange = { makeDefault = it },
                        enabled = !isSubmitting,
                    )
                    Text("Make this my default", style = MaterialTheme.typography.bodyMedium)
                }
            }
        },
        confirmButton = {
            PrimaryButton(
                "Add method",
                enabled = valid,
                loading = isSubmitting,
                fullWidth = false,
                onClick = {
                    onAdd(
                        CreatePaymentMethodRequest(
                            type = type,
                            accountTitle = title.trim().takeIf { type != PaymentMethodType.CASH },
                            accountNumber = normalised.takeIf { type != PaymentMethodType.CASH },
                            bankName = bankName.trim().takeIf { isBank },
                            isDefault = makeDefault,
                        )
                    )
                },
            )
        },
        dismissButton = {
            GhostButton("Cancel", onDismiss, enabled = !isSubmitting)
        },
    )
}
