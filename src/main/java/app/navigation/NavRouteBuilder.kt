/*
 * Supplies the builder blocks used in route setup as numbered instances. One class, branching on
 * id, takes the place of many small lambdas that set argument types and defaults or pop the back
 * stack while navigating. Function1 is contravariant in its parameter, so a Function1<Any, Unit>
 * fits any builder slot, such as NavArgumentBuilder.() -> Unit or PopUpToBuilder.() -> Unit.
 */
package app.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.PopUpToBuilder
import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen

/**
 * Shared navigation DSL blocks selected by [id]:
 * 0-9 configure a navArgument (type or default value),
 * 10, 12, 14, 16, 18, 21, 22, 24, 26 and 28 pop up to a screen while navigating,
 * all other ids make that popUpTo inclusive.
 */
class NavRouteBuilder(val id: Int) : Function1<Any, Unit> {
    override fun invoke(target: Any) {
        // The target is cast to the builder type each id expects, so passing an instance to the
        // wrong kind of builder throws ClassCastException.
        when (id) {
            0 -> (target as NavArgumentBuilder).type = NavType.IntType
            1 -> (target as NavArgumentBuilder).defaultValue = "0"
            2 -> (target as NavArgumentBuilder).defaultValue = ""
            3 -> (target as NavArgumentBuilder).defaultValue = ""
            4 -> (target as NavArgumentBuilder).defaultValue = ""
            5 -> (target as NavArgumentBuilder).defaultValue = ""
            6 -> (target as NavArgumentBuilder).type = NavType.IntType
            7 -> (target as NavArgumentBuilder).type = NavType.IntType
            8 -> (target as NavArgumentBuilder).type = NavType.IntType
            9 -> (target as NavArgumentBuilder).type = NavType.IntType
            // Each pop-up id hands popUpTo a nested builder for its inclusive flag, usually the
            // next id. For example, 10 pops to Login with NavRouteBuilder(11), which sets
            // inclusive = true, so Login itself is removed as well.
            10 -> (target as NavOptionsBuilder).popUpTo(Screen.Login.route, NavRouteBuilder(11))
            11 -> (target as PopUpToBuilder).inclusive = true
            12 -> (target as NavOptionsBuilder).popUpTo(Screen.ReportProblem.route, NavRouteBuilder(13))
            13 -> (target as PopUpToBuilder).inclusive = true
            14 -> (target as NavOptionsBuilder).popUpTo(Screen.ProBulkList.route, NavRouteBuilder(15))
            15 -> (target as PopUpToBuilder).inclusive = true
            16 -> (target as NavOptionsBuilder).popUpTo(Screen.Home.route, NavRouteBuilder(17))
            17 -> (target as PopUpToBuilder).inclusive = true
            18 -> (target as NavOptionsBuilder).popUpTo(Screen.Result.route, NavRouteBuilder(19))
            19 -> (target as PopUpToBuilder).inclusive = true
            20 -> (target as PopUpToBuilder).inclusive = true
            // Unlike the other pop-up ids, this one nests the lower id 20, because 22 is a pop-up
            // branch of its own.
            21 -> (target as NavOptionsBuilder).popUpTo(Screen.CreateListing.route, NavRouteBuilder(20))
            22 -> (target as NavOptionsBuilder).popUpTo(Screen.Login.route, NavRouteBuilder(23))
            23 -> (target as PopUpToBuilder).inclusive = true
            24 -> (target as NavOptionsBuilder).popUpTo(Screen.OpenDispute.route, NavRouteBuilder(25))
            25 -> (target as PopUpToBuilder).inclusive = true
            26 -> (target as NavOptionsBuilder).popUpTo(Screen.Login.route, NavRouteBuilder(27))
            27 -> (target as PopUpToBuilder).inclusive = true
            // Id 29 and any id not matched above, including negatives, fall through to the
            // inclusive setter.
            28 -> (target as NavOptionsBuilder).popUpTo(Screen.JourneyPhoto.route, NavRouteBuilder(29))
            else -> (target as PopUpToBuilder).inclusive = true
        }
    }
}
