/*
 * Parcelable snapshot of the sign-in code step: token, delivery details, timers, remaining sends
 * and in-progress flags.
 */
package app.viewmodel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SignInCodeState(
  val preAuthToken: String,
  val method: String,
  val destination: String?,
  val expiresInMinutes: Int,
  val resendInSeconds: Int,
  val sendsLeft: Int?,
  val verifying: Boolean = false,
  val resending: Boolean = false,
  val error: String? = null,
  val notice: String? = null,
) : Parcelable
