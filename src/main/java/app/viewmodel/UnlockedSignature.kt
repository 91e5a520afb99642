/*
 * Screen event that carries a java.security.Signature instance to its receiver.
 */
package app.viewmodel

import java.security.Signature

internal data class Unlocked(val signature: Signature) : ScreenEvent
