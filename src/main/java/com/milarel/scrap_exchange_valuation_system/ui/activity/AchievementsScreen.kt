/*
 * Renders the achievements board held by an activity view model. It collects the model's state,
 * requests a load once on entry, and shows placeholders, an error with retry, or the loaded board,
 * depending on the achievements slot. The loaded board becomes one lazy list: a level card, two
 * stat tiles, an optional "Next up" section resolved from achievement codes, then one section per
 * category in CATEGORY_ORDER. Each achievement's server action is turned into a tap handler
 * through QuickTarget.fromServer, and tiles whose action yields no target get no handler.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.data.model.AchievementBoard
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTopBar
import com.milarel.scrap_exchange_valuation_system.ui.components.SectionHeader
import com.milarel.scrap_exchange_valuation_system.ui.components.StatTile
import com.milarel.scrap_exchange_valuation_system.ui.components.ErrorState
import com.milarel.scrap_exchange_valuation_system.ui.components.contentMaxWidth
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import app.viewmodel.ActivityViewModel
import app.viewmodel.ContentState
import app.viewmodel.ErrorMessage
import app.viewmodel.IdleLoadState
import app.viewmodel.IdleState
import app.viewmodel.LoadedState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.LocalFireDepartment
import androidx.compose.material.icons.outlined.Stars

// Categories in a stable, sensible display order.
private val CATEGORY_ORDER = listOf(
    "SCANNING", "EXPLORING", "SELLING", "BUYING",
    "EARNING", "RECYCLING", "STREAK", "LEARNING", "COMMUNITY",
)

@Composable
fun AchievementsScreen(
    viewModel: ActivityViewModel,
    onNavigateBack: () -> Unit,
    onOpenTarget: (QuickTarget) -> Unit,
) {
    val state by viewModel.state.collectAsState()
    // Keyed on Unit, the load starts when the screen enters composition and does not rerun on
    // recomposition; leaving and re-entering the screen starts it again.
    LaunchedEffect(Unit) { viewModel.loadActivity() }

    Scaffold(
        topBar = { AppTopBar("Achievements", onBack = onNavigateBack) },
        containerColor = MaterialTheme.colorScheme.background,
    ) { inner ->
        Box(modifier = Modifier.fillMaxSize().padding(inner)) {
            // Binding the slot to a lets the error and loaded branches read message and data
            // through smart casts.
            when (val a = state.achievements) {
                // Both idle states and loading show the same placeholder layout: one two-line
                // skeleton followed by three three-line skeletons.
                IdleLoadState, IdleState, ContentState.Loading -> Column(
                    modifier = Modifier.padding(Spacing.screen),
                    verticalArrangement = Arrangement.spacedBy(Spacing.lg),
                ) {
                    SectionSkeleton(lines = 2)
                    repeat(3) { SectionSkeleton(lines = 3) }
                }
                is ErrorMessage -> ErrorState(
                    message = a.message,
                    modifier = Modifier.align(Alignment.Center),
                    onRetry = viewModel::loadActivity,
                )
                is LoadedState -> AchievementsContent(a.data, onOpenTarget)
            }
        }
    }
}

@Composable
private fun AchievementsContent(board: AchievementBoard, onOpenTarget: (QuickTarget) -> Unit) {
    // associateBy keeps the last achievement for a repeated code, so a duplicate code resolves to
    // one entry.
    val byCode = board.achievements.associateBy { it.code }
    // Order follows nextUp, and codes missing from the board are dropped; nextUp ["a", "x"] with
    // only "a" on the board yields one tile.
    val nextUp = board.nextUp.mapNotNull { byCode[it] }
    val byCategory = board.achievements.groupBy { it.category }

    // Maps a server action to a click handler, or null when the action has no known target.
    val tap: (String) -> (() -> Unit)? = remember(onOpenTarget) {
        { action: String ->
            QuickTarget.fromServer(action)?.let { target -> { onOpenTarget(target) } }
        }
    }

    LazyColumn(
        modifier = Modifier.fillMaxSize().contentMaxWidth(),
        contentPadding = PaddingValues(Spacing.screen),
        verticalArrangement = Arrangement.spacedBy(Spacing.md),
    ) {
        item(key = "level") { LevelCard(level = board.level, streak = board.streak) }

        item(key = "stats") {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(Spacing.md),
            ) {
                StatTile(
                    label = "Unlocked",
                    value = "${board.earnedCount} / ${board.totalCount}",
                    modifier = Modifier.weight(1f),
                    supporting = "${board.level.points} points",
                    icon = Icons.Outlined.Stars,
                )
                // The longest streak is always shown, while the supporting line mentions the
                // current streak only when it is above zero.
                StatTile(
                    label = "Best streak",
                    value = ActivityFormat.weeks(board.streak.longest),
                    modifier = Modifier.weight(1f),
                    supporting = if (board.streak.current > 0) "Now ${ActivityFormat.weeks(board.streak.current)}"
                    else "Be active this week",
                    icon = Icons.Outlined.LocalFireDepartment,
                )
            }
        }

        // The header is emitted only when at least one next-up code resolved, so no empty section
        // appears.
        if (nextUp.isNotEmpty()) {
            item(key = "next-header") { SectionHeader("Next up") }
            // Keys get a "next-" prefix because the same achievement also appears in its category
            // section under its bare code, and lazy-list keys must be unique.
            items(nextUp, key = { "next-${it.code}" }) { achievement ->
                AchievementTile(achievement, onClick = tap(achievement.action))
            }
        }

        // Group by category in a stable, sensible order (earned first within each group).
        CATEGORY_ORDER.filter { byCategory.containsKey(it) }.forEach { category ->
            val group = byCategory.getValue(category).sortedByDescending { it.earned }
            // Categories not listed in CATEGORY_ORDER get no section. sortedByDescending on a
            // Boolean puts earned items first, and because the sort is stable, each half keeps the
            // board's order. The subtitle counts within the group, such as "3 of 5 unlocked".
            item(key = "header-$category") {
                SectionHeader(
                    categoryLabel(category),
                    subtitle = "${group.count { it.earned }} of ${group.size} unlocked",
                    modifier = Modifier.padding(top = Spacing.sm),
                )
            }
            // The bare code is the item key, so codes must be unique across all category sections.
            // Earned tiles get no click handler, and locked ones get one only if their action maps
            // to a target.
            items(group, key = { it.code }) { achievement ->
                AchievementTile(
                    achievement = achievement,
                    onClick = if (achievement.earned) null else tap(achievement.action),
                )
            }
        }
    }
}
