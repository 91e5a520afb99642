/*
 * Draws one 32dp star of a rating row, tinted with PickupColors.warning, and chooses its icon by
 * comparing its position with the shared rating.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class StarIcon(
    val star: Int,
    private val rating: MutableIntState
) : Function2<Composer, Int, Unit> {
    override fun invoke(
      `$composer`: Composer,
      `$changed`: Int
    ) {
      if (`$changed` and 3 == 2 && `$composer`.skipping) {
        `$composer`.skipToGroupEnd()
      } else {
        // Star n uses the first icon when n is at most the current rating, and the second icon
        // otherwise. With a rating of 3, stars 1 to 3 get the first icon and stars 4 and up get
        // the second.
        val f = if (star <= rating.intValue) w9.g0_2.b() else w9.f0_2.a()
        // The description is plural only above one: star 1 gives "1 star", and star 2 gives "2
        // stars".
        Icon(
          imageVector = f,
          contentDescription = star.toString() + " star" + (if (star > 1) "s" else ""),
          modifier = Modifier.size(32.dp),
          tint = PickupColors.warning
        )
      }
    }
  }
