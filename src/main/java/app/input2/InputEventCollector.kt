/*
 * Collects flow values and reacts in one of eight ways chosen by kind, casting target and value to
 * the types that reaction expects. The reactions are starting stylus handwriting, storing a float,
 * resolving navigation, copying a map into activity UI state, tracking token presence, rebuilding
 * a socket on token change, setting a trust message, or counting in-progress interactions. A
 * mismatched target or value throws ClassCastException. The socket path writes the token, API key
 * and socket back onto the PickupViewModel, so the next token is compared against the last one
 * stored.
 */
package app.input2

import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager

import java.net.URISyntaxException

import auth.AuthUiState
import auth.NavActionFactory

import eventloop.EventLoop

import events.Emitter

import interaction.DragStarted
import interaction.DragStopped
import interaction.Interaction
import interaction.PressCancelled
import interaction.PressReleased
import interaction.PressStarted

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

import platform.FloatStateOwner

import socket.Socket
import socket.SocketAction
import socket.SocketFactory
import socket.SocketOptions

import state.IntState
import state.SnapshotIntState

import viewmodels.ActivityViewModel
import app.viewmodel.AuthViewModel
import app.viewmodel.PickupEventListener
import app.viewmodel.PickupViewModel
import app.viewmodel.TrustViewModel

class InputEventCollector(@JvmField val kind: Int, @JvmField val target: Any?) : FlowCollector<Any?> {

	/**
	 * Rebuilds the pickup socket when the token changes. A null or unchanged token is ignored.
	 * Otherwise the new token is stored and the API key is read once from its settings flow. The
	 * old socket is disconnected and loses its listeners, and a new one is created, given four
	 * event listeners and posted to the EventLoop.
	 */
	suspend fun onTokenChanged(token: String?) {
		val viewModel = target as PickupViewModel
		if (token == null || token == viewModel.socketToken) {
			return
		}
		viewModel.socketToken = token
		val apiKey = viewModel.settingsRepository.getApiKey()
		viewModel.apiKey = apiKey.first()
		val owner = target as PickupViewModel
		try {
			val socket: Socket? = owner.socket
			if (socket != null) {
				socket.disconnect()
			}
			val emitter: Emitter? = owner.socket
			if (emitter != null) {
				emitter.offAll()
			}
			// A blank token leaves the old socket disconnected with its listeners removed. No
			// replacement is created, and owner.socket keeps the old instance.
			if (!owner.socketToken.isBlank()) {
				val options = SocketOptions()
				options.forceNew = true
				val socketToken = owner.socketToken
				val tokenEntry = "token" to socketToken
				val currentApiKey = owner.apiKey
				// A null API key is sent as "", so the auth map never holds null.
				val apiKeyValue = currentApiKey ?: ""
				options.auth = mapOf(tokenEntry, "apiKey" to apiKeyValue)
				// All four listeners are attached before the socket is posted to the EventLoop.
				// Only a URISyntaxException raised in this block is caught and printed.
				val created = SocketFactory.create(owner.serverUrl, options)
				owner.socket = created
				created.on("connect", PickupEventListener(owner, 0))
				val pickupEmitter: Emitter? = owner.socket
				if (pickupEmitter != null) {
					pickupEmitter.on("pickup_updated", PickupEventListener(owner, 1))
				}
				val disputeEmitter: Emitter? = owner.socket
				if (disputeEmitter != null) {
					disputeEmitter.on("dispute_updated", PickupEventListener(owner, 2))
				}
				val locationEmitter: Emitter? = owner.socket
				if (locationEmitter != null) {
					locationEmitter.on("pickup_location", PickupEventListener(owner, 3))
				}
				val connectSocket: Socket? = owner.socket
				if (connectSocket != null) {
					EventLoop.post(SocketAction(connectSocket, 0))
				}
			}
		} catch (e: URISyntaxException) {
			e.printStackTrace()
		}
	}

	override suspend fun emit(value: Any?) {
		when (kind) {
			0 -> {
				val access = target as InputMethodAccess
				// Handwriting is only started on API level 34 or higher; on older devices the
				// emission is ignored.
				if (Build.VERSION.SDK_INT >= 34) {
					val manager: InputMethodManager = access.inputMethodManager()
					val view = access.view as View
					StylusHandwritingApi34.startStylusHandwriting(manager, view)
				}
			}
			1 -> {
				val floatValue = (value as Number).toFloat()
				(target as FloatStateOwner).state.setFloatValue(floatValue)
			}
			2 -> {
				val factory = target as NavActionFactory
				// Navigation is resolved only while the current screen state is not an
				// AuthUiState.
				if (factory.screenState.value !is AuthUiState) {
					NavActionFactory.resolve(factory, true)
				}
			}
			3 -> {
				val map = value as Map<*, *>
				val uiState = (target as ActivityViewModel).uiStateFlow
				uiState.update { it.copy(valuesByKey = map) }
			}
			4 -> {
				val text = value as String?
				val tokenPresent = (target as AuthViewModel).tokenPresent
				// Presence is true only for a non-null, non-blank string; for example "  " gives
				// false.
				tokenPresent.value = !(text == null || text.isBlank())
			}
			5 -> onTokenChanged(value as String?)
			6 -> {
				val text = value as String?
				val uiState = (target as TrustViewModel).uiStateFlow
				uiState.update { it.copy(message = text) }
			}
			else -> {
				val interaction = value as Interaction
				val counter = target as IntState
				// Counts interactions that are still in progress.
				if (interaction is PressStarted || interaction is DragStarted) {
					// Each start adds one, and each release, stop or cancel subtracts one. For
					// example, PressStarted, DragStarted, PressReleased leaves 1. Other
					// interaction types leave the count unchanged.
					val intState = counter as SnapshotIntState
					intState.intValue = intState.intValue + 1
				} else if (interaction is PressReleased || interaction is DragStopped || interaction is PressCancelled) {
					val intState = counter as SnapshotIntState
					intState.intValue = intState.intValue - 1
				}
			}
		}
	}
}
