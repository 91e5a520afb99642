/*
 * Configures Navigation builders by integer id: each call casts its Any argument to the builder
 * that id expects and sets pop-up, save-state or argument type and default values on it. Pop-up
 * ids nest, passing another NavOptionsAction as the inner block, so one class builds both levels.
 */
package app.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.PopUpToBuilder
import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen

// Builder blocks for navigation options, pop-up behaviour and route arguments, selected by optionId.
internal class NavOptionsAction(private val optionId: Int) : (Any) -> Unit {
    /**
     * The argument must match the id: a NavOptionsBuilder for 1, 24, 26 and 28, a PopUpToBuilder
     * for 0, 2 and unmatched ids, and a NavArgumentBuilder for 3 to 23; otherwise the cast throws
     * ClassCastException.
     */
    override fun invoke(builderObj: Any) {
        when (optionId) {
            // With saveState set, the popped entries are kept, so a later navigate with
            // restoreState can bring them back.
            0 -> (builderObj as PopUpToBuilder).run {
                saveState = true
            }
            // Pops to id 0 with id 2's inclusive block, the same clear-everything form that
            // NavigateAction uses for Login.
            1 -> (builderObj as NavOptionsBuilder).popUpTo(0, NavOptionsAction(2))
            2 -> (builderObj as PopUpToBuilder).run {
                inclusive = true
            }
            3 -> (builderObj as NavArgumentBuilder).run {
                defaultValue = ""
            }
            4 -> (builderObj as NavArgumentBuilder).run {
                type = NavType.IntType
            }
            5 -> (builderObj as NavArgumentBuilder).run {
                type = NavType.IntType
            }
            6 -> (builderObj as NavArgumentBuilder).run {
                type = NavType.IntType
            }
            7 -> (builderObj as NavArgumentBuilder).run {
                type = NavType.IntType
            }
            // The -1 default lets the int argument be left out of the route.
            8 -> (builderObj as NavArgumentBuilder).run {
                type = NavType.IntType
                defaultValue = -1
            }
            9 -> (builderObj as NavArgumentBuilder).run {
                type = NavType.IntType
            }
            10 -> (builderObj as NavArgumentBuilder).run {
                type = NavType.IntType
            }
            11 -> (builderObj as NavArgumentBuilder).run {
                type = NavType.IntType
            }
            12 -> (builderObj as NavArgumentBuilder).run {
                type = NavType.IntType
            }
            13 -> (builderObj as NavArgumentBuilder).run {
                defaultValue = ""
            }
            // Unlike the empty-string defaults used by the other ids, this default is the string
            // "0".
            14 -> (builderObj as NavArgumentBuilder).run {
                defaultValue = "0"
            }
            15 -> (builderObj as NavArgumentBuilder).run {
                defaultValue = ""
            }
            16 -> (builderObj as NavArgumentBuilder).run {
                defaultValue = ""
            }
            17 -> (builderObj as NavArgumentBuilder).run {
                defaultValue = ""
            }
            18 -> (builderObj as NavArgumentBuilder).run {
                defaultValue = ""
            }
            19 -> (builderObj as NavArgumentBuilder).run {
                type = NavType.IntType
            }
            20 -> (builderObj as NavArgumentBuilder).run {
                type = NavType.IntType
            }
            21 -> (builderObj as NavArgumentBuilder).run {
                type = NavType.IntType
            }
            22 -> (builderObj as NavArgumentBuilder).run {
                type = NavType.IntType
            }
            23 -> (builderObj as NavArgumentBuilder).run {
                type = NavType.StringType
            }
            // Ids 25, 27 and 29 have no branch of their own and fall to else, so Login, Home and
            // Result are each popped inclusively.
            24 -> {
                (builderObj as NavOptionsBuilder).popUpTo(Screen.Login.route, NavOptionsAction(25))
            }
            26 -> {
                (builderObj as NavOptionsBuilder).popUpTo(Screen.Home.route, NavOptionsAction(27))
            }
            28 -> {
                (builderObj as NavOptionsBuilder).popUpTo(Screen.Result.route, NavOptionsAction(29))
            }
            else -> (builderObj as PopUpToBuilder).run {
                inclusive = true
            }
        }
    }
}
