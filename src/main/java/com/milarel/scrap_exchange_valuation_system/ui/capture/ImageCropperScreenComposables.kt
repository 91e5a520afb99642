/*
 * Supplies the content of two small action buttons, Rotate and Skip, as fixed lambdas with a
 * RowScope receiver, so the hosting button lays out icon, gap and label in one row. Both use the
 * same measurements, a 17 dp icon, a 5 dp spacer and a 13 sp medium-weight label, so the pair
 * stays visually matched and changing one without the other breaks that.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.RotateRight
import androidx.compose.material.icons.rounded.SkipNext
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

private object ImageCropperScreenComposables {
    /**
     * The label is a literal string, not a string resource, so it is not translated.
     */
    internal val lambda1: @Composable RowScope.() -> Unit =
        {
            Icon(
                imageVector = Icons.Rounded.RotateRight,
                contentDescription = null,
                modifier = Modifier.size(17.dp),
            )
            Spacer(Modifier.width(5.dp))
            Text(
                text = "Rotate",
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
            )
        }

    internal val lambda2: @Composable RowScope.() -> Unit =
        {
            Icon(
                imageVector = Icons.Rounded.SkipNext,
                contentDescription = null,
                modifier = Modifier.size(17.dp),
            )
            Spacer(Modifier.width(5.dp))
            Text(
                text = "Skip",
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
            )
        }
}
