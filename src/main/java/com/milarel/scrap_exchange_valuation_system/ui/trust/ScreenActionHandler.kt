/*
 * Acts as a one-argument function whose branch is picked by kind; each branch casts target and the
 * argument to the types it needs and passes flag along. The secondary constructor sets kind 3,
 * which navigates a NavController to the create-listing screen.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust

import androidx.compose.foundation.lazy.LazyListScope
import androidx.navigation.NavController

import c.b0_2

import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen

import app.backpress.g_2

import e.b_2

class ScreenActionHandler(
    private val kind: Int,
    private val target: Any,
    private val flag: Boolean,
) : (Any?) -> Any? {

    constructor(flag: Boolean, target: NavController) : this(3, target, flag)

    override operator fun invoke(p1: Any?): Any? {
        return when (kind) {
        0 -> buildPhotoRow(target as List<String>, flag, p1 as LazyListScope)
        1 -> {
            val authViewModel: b_2 = target as g_2
            val launcher2 = p1 as k6.e_2
            (authViewModel.a as b0_2)
                .e(flag)
            (authViewModel.b as e.a_2)
                .f(flag)
            d.d_2(launcher2, authViewModel, 0)
        }
        2 -> {
            val oAuthViewModel = target as d.j_2
            val launcher3 = p1 as k6.e_2
            oAuthViewModel.r(flag)
            d.d_2(launcher3, oAuthViewModel, 1)
        }
        else -> {

        val navController = target as NavController
            val navCapturedImageUri = p1 as String
        // When flag is true the plain route opens and the string argument is unused; otherwise the
        // string is built into the route, and launchSingleTop avoids stacking a second copy if
        // that destination is already on top.
        if (flag) {
                navController.navigate(Screen.CreateListing.route)
            } else {
                val encoded = Screen.CreateListing.createRoute(navCapturedImageUri)
                navController.navigate(encoded) { launchSingleTop = true }
            }
            Unit
        }
    }
    }
}
