/*
 * A no-argument action that, when invoked, passes the captured tutorial's id to onOpenTutorial.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import com.milarel.scrap_exchange_valuation_system.data.model.Tutorial

internal class OpenTutorialAction(
    private val onOpenTutorial: (Int) -> Unit,
    private val tutorial: Tutorial
) : Function0<Unit> {
    override fun invoke() = onOpenTutorial(tutorial.id)
}
