/*
 * One function class stands in for many untyped callbacks, chosen by `lambdaId`. invoke casts
 * `input` to whatever type that id expects, so a wrong argument type throws ClassCastException.
 * Ids 16 to 28 wrap, pass through, broadcast, type-check or read GuardianUiState fields. Every id
 * above 28 formats a BulkUpdateResult summary.
 */
package app.navigation

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import com.milarel.scrap_exchange_valuation_system.data.model.BulkUpdateResult
import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen

import app.navigation.NavigationActions
import app.navigation.NavigationAdapter
import holder.NavigationFields
import identity.NavigationIdentifier
import repository.ProfileRepository
import app.viewmodel.GuardianUiState

/**
 * Shared function object; [lambdaId] selects which callback runs.
 * Even ids up to 14 configure navigation options, the following odd id sets the pop-up inclusive.
 */
class NavigationLambdas(
    val lambdaId: Int
) : (Any?) -> Any? {
    /**
     * The unchecked casts rely on erasure: a PopUpToBuilder receiver lambda is a one-argument
     * function at runtime, so a NavigationLambdas instance can serve as that block.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        return when (lambdaId) {
            // Pops up to CreateListing. The nested instance with id 1 is then invoked with the
            // PopUpToBuilder as its input.
            0 -> {
                (input as NavOptionsBuilder).popUpTo(Screen.CreateListing.route, NavigationLambdas(1) as PopUpToBuilder.() -> Unit)
                Unit
            }
            1 -> {
                (input as PopUpToBuilder).inclusive = true
                Unit
            }
            // Ids 2 and 6 both pop up to Login inclusively.
            2 -> {
                (input as NavOptionsBuilder).popUpTo(Screen.Login.route, NavigationLambdas(3) as PopUpToBuilder.() -> Unit)
                Unit
            }
            3 -> {
                (input as PopUpToBuilder).inclusive = true
                Unit
            }
            4 -> {
                (input as NavOptionsBuilder).popUpTo(Screen.OpenDispute.route, NavigationLambdas(5) as PopUpToBuilder.() -> Unit)
                Unit
            }
            5 -> {
                (input as PopUpToBuilder).inclusive = true
                Unit
            }
            6 -> {
                (input as NavOptionsBuilder).popUpTo(Screen.Login.route, NavigationLambdas(7) as PopUpToBuilder.() -> Unit)
                Unit
            }
            7 -> {
                (input as PopUpToBuilder).inclusive = true
                Unit
            }
            8 -> {
                (input as NavOptionsBuilder).popUpTo(Screen.JourneyPhoto.route, NavigationLambdas(9) as PopUpToBuilder.() -> Unit)
                Unit
            }
            9 -> {
                (input as PopUpToBuilder).inclusive = true
                Unit
            }
            10 -> {
                (input as NavOptionsBuilder).popUpTo(Screen.LearnAsk.route, NavigationLambdas(11) as PopUpToBuilder.() -> Unit)
                Unit
            }
            11 -> {
                (input as PopUpToBuilder).inclusive = true
                Unit
            }
            12 -> {
                (input as NavOptionsBuilder).popUpTo(Screen.ProBulkList.route, NavigationLambdas(13) as PopUpToBuilder.() -> Unit)
                Unit
            }
            13 -> {
                (input as PopUpToBuilder).inclusive = true
                Unit
            }
            // Uses the destination-id overload of popUpTo with id 0 instead of a route string.
            14 -> {
                (input as NavOptionsBuilder).popUpTo(0, NavigationLambdas(15) as PopUpToBuilder.() -> Unit)
                Unit
            }
            15 -> {
                (input as PopUpToBuilder).inclusive = true
                Unit
            }
            // Wraps the map in NavigationFields; a non-Map input throws.
            16 -> NavigationFields(input as Map<*, *>)
            // Identity: returns the input unchanged.
            17 -> input
            18 -> {
                // Holding NavigationActions.lock makes other code that locks on it wait until the
                // broadcast ends. The size is read once before the loop, and each listener
                // receives the same input in list order.
                synchronized(NavigationActions.lock) {
                    val listeners = NavigationActions.listeners as List<*>
                    val size = listeners.size
                    for (i in 0 until size) {
                        (listeners[i] as (Any?) -> Any?).invoke(input)
                    }
                }
                Unit
            }
            19 -> {
                // Casts only to check the type and returns Unit, throwing when the input is not a
                // NavigationAdapter.
                input as NavigationAdapter
                Unit
            }
            20 -> {
                input as NavigationIdentifier
                Unit
            }
            // Returns the input cast to ProfileRepository.
            21 -> input as ProfileRepository
            // Ids 22 to 27 each return one field of a GuardianUiState.
            22 -> (input as GuardianUiState).user
            23 -> (input as GuardianUiState).announcements
            // No-op.
            24 -> (input as GuardianUiState).log
            25 -> (input as GuardianUiState).disputes
            26 -> (input as GuardianUiState).cases
            27 -> (input as GuardianUiState).overview
            28 -> Unit
            else -> {
                // Example: 3 updated and 2 skipped gives "3 updated · 2 skipped"; with none
                // skipped, only "3 updated" is returned.
                val result = input as BulkUpdateResult
                val s = StringBuilder().append(result.updated.size).append(" updated")
                if (result.skipped.isNotEmpty()) {
                    s.append(" · ").append(result.skipped.size).append(" skipped")
                }
                s.toString()
            }
        }
    }
}
