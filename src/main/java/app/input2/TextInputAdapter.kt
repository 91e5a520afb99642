/*
 * Connects a text field to the Android input method through a session that runs as a coroutine job
 * on the attached modifier node. startInput launches that job and stopInput cancels it. The update
 * methods push values, selection and layout into the current session and do nothing while none
 * exists. Layout data is cached in the session adapter under its lock, and updateState clears that
 * cache before reporting new text or selection. Handwriting requests travel through a lazily
 * created shared flow that exists only when StylusHandwritingSupport reports support.
 */
package app.input2

import android.graphics.Rect
import android.view.View
import android.view.inputmethod.ExtractedText

import androidx.lifecycle.MergedSuspendLambda

import app.compose.MultiLambda

import geometry.FloatRect

import handwriting.StylusHandwritingSupport

import imeactions.ImeActionCallback

import java.lang.ref.WeakReference

import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

import lambdas.SessionStartLambda

import locals.CompositionLocals

import modifier.ModifierNode

import platform.DelegatingKeyboardController
import platform.PlatformLocals
import platform.SoftwareKeyboardController

import tasks.NodeSessionLambda

import textfield.TextFieldLayoutState

import textinput.ImeOptions
import textinput.OffsetMapping
import textinput.PlatformTextInputService
import textinput.TextFieldValue

import textlayout.TextLayoutResult
import textlayout.TextRange

import textutil.ExtractedTexts

class TextInputAdapter : PlatformTextInputService {
	/**
	 * Node the session job runs on. clearModifier only removes it when given this same instance.
	 */
	@JvmField
	var modifierNode: TextInputModifierNode? = null

	/**
	 * Job of the current session, replaced on each launch and set to null by stopInput.
	 */
	@JvmField
	var job: Job? = null

	@JvmField
	var session: TextInputSession? = null

	/**
	 * Created lazily by getOrCreateChannel, and stays null where stylus handwriting is
	 * unsupported.
	 */
	@JvmField
	var channel: MutableSharedFlow<Unit>? = null

	override fun notifyFocusedRect(rect: FloatRect) {
		val session = this.session
		if (session != null) {
			// The rect is rounded to whole pixels; for example, left 10.6 becomes 11.
			session.focusedRect = Rect(rect.left.roundToInt(), rect.top.roundToInt(), rect.right.roundToInt(), rect.bottom.roundToInt())
			// The view is only asked to bring the rect on screen while the session has no input
			// connections.
			if (session.connections.isEmpty()) {
				val focusedRect: Rect? = session.focusedRect
				if (focusedRect != null) {
					session.view.requestRectangleOnScreen(Rect(focusedRect))
				}
			}
		}
	}

	/**
	 * Launches a session without a start block.
	 */
	override fun startInput() {
		this.launchSession(null)
	}

	override fun showSoftwareKeyboard() {
		val node = this.modifierNode
		if (node != null) {
			// The controller comes from the node's composition locals. Without a node, or with no
			// controller, nothing happens.
			val controller = CompositionLocals.currentValueOf(node, PlatformLocals.softwareKeyboardController) as SoftwareKeyboardController?
			if (controller != null) {
				(controller as DelegatingKeyboardController).show()
			}
		}
	}

	override fun startInput(
		value: TextFieldValue,
		imeOptions: ImeOptions,
		onEditCommand: MultiLambda,
		onImeActionPerformed: ImeActionCallback,
	) {
		// Packs the value, options and both callbacks into a SessionStartLambda, which
		// launchSession passes into the session block.
		this.launchSession(SessionStartLambda(value, this, imeOptions, onEditCommand, onImeActionPerformed, 2))
	}

	override fun hideSoftwareKeyboard() {
		val node = this.modifierNode
		if (node != null) {
			val controller = CompositionLocals.currentValueOf(node, PlatformLocals.softwareKeyboardController) as SoftwareKeyboardController?
			if (controller != null) {
				(controller as DelegatingKeyboardController).hide()
			}
		}
	}

	override fun updateTextLayoutResult(
		textFieldValue: TextFieldValue,
		offsetMapping: OffsetMapping,
		textLayoutResult: TextLayoutResult,
		layoutState: TextFieldLayoutState,
		textBounds: FloatRect,
		boxBounds: FloatRect,
	) {
		val session = this.session
		if (session != null) {
			val sessionAdapter: TextInputSessionAdapter = session.sessionAdapter
			synchronized(sessionAdapter.lock) {
				sessionAdapter.textFieldValue = textFieldValue
				sessionAdapter.offsetMapping = offsetMapping
				sessionAdapter.textLayoutResult = textLayoutResult
				sessionAdapter.textBounds = textBounds
				sessionAdapter.boxBounds = boxBounds
				// New layout data is always stored under the adapter lock. It is sent at once only
				// while the adapter is monitoring or has an update pending.
				if (sessionAdapter.monitoring || sessionAdapter.pendingUpdate) {
					sessionAdapter.sendUpdate()
				}
			}
			return
		}
	}

	override fun stopInput() {
		val currentJob = this.job
		if (currentJob != null) {
			// Any running session job is cancelled and dropped.
			currentJob.cancel(null)
		}
		this.job = null
		// A pending handwriting signal is dropped with the session.
		this.getOrCreateChannel()?.resetReplayCache()
	}

	override fun startStylusHandwriting() {
		val trigger = this.getOrCreateChannel()
		if (trigger != null) {
			trigger.tryEmit(Unit)
			return
		}
	}

	override fun updateState(
		oldValue: TextFieldValue?,
		newValue: TextFieldValue,
	) {
		val session = this.session
		if (session != null) {
			// Both comparisons use the previous session state, so they must run before
			// session.state is replaced.
			val selectionUnchanged = TextRange.rangesEqual(session.state.selection, newValue.selection)
			val selectionOrCompositionChanged = !(selectionUnchanged && session.state.composition == newValue.composition)
			session.state = newValue
			val size = session.connections.size
			for (i in 0 until size) {
				// Connections are held weakly, and collected ones are skipped.
				val connection = (session.connections[i] as WeakReference<*>).get() as TrackedInputConnection?
				if (connection != null) {
					connection.value = newValue
				}
			}
			val sessionAdapter: TextInputSessionAdapter = session.sessionAdapter
			synchronized(sessionAdapter.lock) {
				// The cached layout described the previous value, so it is cleared until
				// updateTextLayoutResult supplies new data.
				sessionAdapter.textFieldValue = null
				sessionAdapter.offsetMapping = null
				sessionAdapter.textLayoutResult = null
				sessionAdapter.textBounds = null
				sessionAdapter.boxBounds = null
			}
			// When old and new values are equal, only a selection report may be needed. It is sent
			// only if selection or composition differ from the previous session state.
			if (oldValue == newValue) {
				if (selectionOrCompositionChanged) {
					val access = session.inputMethodAccess
					val selectionStart = TextRange.start(newValue.selection)
					val selectionEnd = TextRange.end(newValue.selection)
					val startComposition = session.state.composition
					// A missing composition is reported as -1 for both ends. For example,
					// selection 3..3 with no composition sends (3, 3, -1, -1).
					val compositionStart = if (startComposition != null) TextRange.start(startComposition.packedValue) else -1
					val endComposition = session.state.composition
					val compositionEnd = if (endComposition != null) TextRange.end(endComposition.packedValue) else -1
					access.inputMethodManager().updateSelection(access.view as View, selectionStart, selectionEnd, compositionStart, compositionEnd)
					return
				}
			} else {
				// A text change, or a composition change with an unchanged selection, restarts
				// input on the view. A null oldValue skips this check and goes straight to the
				// connections.
				if (oldValue != null && (oldValue.annotatedString.text != newValue.annotatedString.text
						|| TextRange.rangesEqual(oldValue.selection, newValue.selection) && oldValue.composition != newValue.composition)) {
					val access = session.inputMethodAccess
					access.inputMethodManager().restartInput(access.view as View)
					return
				}
				val connectionCount = session.connections.size
				for (i in 0 until connectionCount) {
					val connection = (session.connections[i] as WeakReference<*>).get() as TrackedInputConnection?
					if (connection != null) {
						val current = session.state
						val access = session.inputMethodAccess
						// Only active connections get the new value, an extracted-text update when
						// monitoring, and a selection report.
						if (connection.active) {
							connection.value = current
							if (connection.extractedTextMonitorMode) {
								val token = connection.extractedTextToken
								val text: ExtractedText = ExtractedTexts.toExtractedText(current)
								access.inputMethodManager().updateExtractedText(access.view as View, token, text)
							}
							val startComposition = current.composition
							val selection = current.selection
							val compositionStart = if (startComposition != null) TextRange.start(startComposition.packedValue) else -1
							val endComposition = current.composition
							val compositionEnd = if (endComposition != null) TextRange.end(endComposition.packedValue) else -1
							val selectionStart = TextRange.start(selection)
							val selectionEnd = TextRange.end(selection)
							access.inputMethodManager().updateSelection(access.view as View, selectionStart, selectionEnd, compositionStart, compositionEnd)
						}
					}
				}
			}
		}
	}

	/**
	 * Returns the existing flow if there is one, so support is checked only until a flow is
	 * created.
	 */
	fun getOrCreateChannel(): MutableSharedFlow<Unit>? {
		val existing = this.channel
		if (existing != null) {
			return existing
		}
		if (!StylusHandwritingSupport.isSupported) {
			return null
		}
		// The first argument is the replay count, so up to two requests stay available to a later
		// collector until stopInput resets them.
		val created = MutableSharedFlow<Unit>(2, onBufferOverflow = BufferOverflow.DROP_LATEST)
		this.channel = created
		return created
	}

	fun launchSession(startBlock: SessionStartLambda?) {
		// Without a modifier node, nothing is launched and job keeps its previous value.
		val node: ModifierNode = this.modifierNode ?: return
		val sessionBlock = MergedSuspendLambda(startBlock, this, node, null, 9)
		// The session only runs while the node is attached.
		this.job =
			if (node.isAttached)
				// UNDISPATCHED runs the session block on the calling thread until its first
				// suspension.
				node.coroutineScope.launch(
					start = CoroutineStart.UNDISPATCHED,
					block = NodeSessionLambda(node, sessionBlock, null, 15)
				)
			else
				null
	}

	/**
	 * Throws IllegalStateException unless p is the node currently held, compared by identity. This
	 * stops a different node from clearing the current one.
	 */
	fun clearModifier(p: TextInputModifierNode) {
		if (this.modifierNode !== p) {
			val message = "Expected textInputModifierNode to be $p but was ${this.modifierNode}"
			throw IllegalStateException(message.toString())
		}
		this.modifierNode = null
	}
}
