/*
 * Shows the achievements board: it starts a load of achievements on entry, then renders
 * placeholders, an error with retry, or the loaded board, depending on the view model's
 * achievements state. The loaded board becomes one lazy list: a level card, two stat tiles, an
 * optional "Next up" section, and one section per category in a fixed order. Server action strings
 * become tap handlers through QuickTarget.fromServer, and a tile whose action has no known target
 * gets no handler.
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.milarel.scrap_exchange_valuation_system.data.model.Achievement
import com.milarel.scrap_exchange_valuation_system.data.model.AchievementBoard
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTopBar
import com.milarel.scrap_exchange_valuation_system.ui.components.ErrorState
import com.milarel.scrap_exchange_valuation_system.ui.components.SectionHeader
import com.milarel.scrap_exchange_valuation_system.ui.components.StatTile
import com.milarel.scrap_exchange_valuation_system.ui.components.contentMaxWidth
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import app.viewmodel.AnnouncementsViewModel
import app.viewmodel.ContentState
import app.viewmodel.ErrorMessage
import app.viewmodel.LoadingState

/**
 * Sets the order of category sections. Only categories named here are rendered, so an achievement
 * with any other category string appears in no category section.
 */
private val CATEGORY_ORDER = listOf(
    "SCANNING",
    "EXPLORING",
    "SELLING",
    "BUYING",
    "EARNING",
    "RECYCLING",
    "STREAK",
    "LEARNING",
    "COMMUNITY"
)

@Composable
fun AchievementsScreen(
    viewModel: AnnouncementsViewModel,
    onNavigateBack: () -> Unit,
    onOpenTarget: (QuickTarget) -> Unit
) {
    // The state is collected only while the lifecycle is at least started, so updates made in the
    // background show up when the screen returns.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Keyed on Unit, so the load runs once when the screen enters composition, not on each
    // recomposition. After that, only the error state's retry starts another load.
    LaunchedEffect(Unit) { viewModel.loadAchievements() }

    Scaffold(
        topBar = {
            AppTopBar(
                title = "Achievements",
                onNavigateBack = onNavigateBack
            )
        },
        containerColor = MaterialTheme.colorScheme.background
    ) { padding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
        ) {
            when (val state = uiState.achievements) {
                LoadingState -> Column(
                    modifier = Modifier.padding(Spacing.screen),
                    verticalArrangement = Arrangement.spacedBy(Spacing.lg)
                ) {
                    // The placeholder is one two-line block followed by three three-line blocks.
                    SectionSkeleton(lines = 2)
                    repeat(3) { SectionSkeleton(lines = 3) }
                }
                is ErrorMessage -> ErrorState(
                    message = state.message,
                    modifier = Modifier.align(Alignment.Center),
                    onRetry = viewModel::loadAchievements
                )
                is ContentState -> AchievementsContent(
                    board = state.value,
                    onOpenTarget = onOpenTarget
                )
            }
        }
    }
}

@Composable
private fun AchievementsContent(
    board: AchievementBoard,
    onOpenTarget: (QuickTarget) -> Unit
) {
    // If two achievements share a code, associateBy keeps the last one.
    val byCode = board.achievements.associateBy { it.code }
    // Keeps the server's next-up order and drops codes that match no achievement. For example,
    // next-up codes [x, missing, y] give tiles for x and y only.
    val nextUp = board.nextUp.mapNotNull(byCode::get)
    val byCategory = board.achievements.groupBy { it.category }
    // Turns a server action into a tap handler, or null when it names no known target.
    val tap: (String) -> (() -> Unit)? = remember(onOpenTarget) {
        { action -> QuickTarget.fromServer(action)?.let { target -> { onOpenTarget(target) } } }
    }

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .contentMaxWidth(),
        contentPadding = PaddingValues(Spacing.screen),
        verticalArrangement = Arrangement.spacedBy(Spacing.md)
    ) {
        // Lazy list keys must be unique. Fixed string keys keep the level and stats rows apart
        // from the achievement items.
        item(key = "level") {
            LevelCard(
                level = board.level,
                streak = board.streak
            )
        }
        item(key = "stats") {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(Spacing.md)
            ) {
                StatTile(
                    label = "Unlocked",
                    value = "${board.earnedCount} / ${board.totalCount}",
                    modifier = Modifier.weight(1f),
                    hint = "${board.level.points} points",
                    icon = ja.e6_2.a()
                )
                StatTile(
                    label = "Best streak",
                    value = ActivityFormat.weeks(board.streak.longest),
                    modifier = Modifier.weight(1f),
                    hint = if (board.streak.current > 0) {
                        "Now ${ActivityFormat.weeks(board.streak.current)}"
                    } else {
                        "Be active this week"
                    },
                    icon = ja.v7_2.e()
                )
            }
        }

        // The header is added only when at least one next-up code resolved, so no section appears
        // empty.
        if (nextUp.isNotEmpty()) {
            item(key = "next-header") { SectionHeader(title = "Next up") }
            // The "next-" prefix stops these keys from colliding with the same achievement's key
            // in its category section below. These tiles get a tap handler whether or not the
            // achievement is earned.
            items(nextUp, key = { "next-${it.code}" }) { achievement ->
                AchievementTile(
                    achievement = achievement,
                    onAction = tap(achievement.action)
                )
            }
        }

        CATEGORY_ORDER.forEach { category ->
            val group = byCategory[category] ?: return@forEach
            // Earned (true) sorts before locked. The sort is stable, so each half keeps its server
            // order. For example, [A locked, B earned, C locked] becomes [B, A, C].
            val sorted = group.sortedWith(compareByDescending<Achievement> { it.earned })
            item(key = "header-$category") {
                // The subtitle counts earned items in this section only, for example "2 of 5
                // unlocked".
                SectionHeader(
                    title = categoryLabel(category),
                    subtitle = "${sorted.count { it.earned }} of ${sorted.size} unlocked",
                    modifier = Modifier.padding(top = Spacing.sm)
                )
            }
            items(sorted, key = { it.code }) { achievement ->
                AchievementTile(
                    achievement = achievement,
                    // Only locked achievements get a tap action.
                    onAction = if (achievement.earned) {
                        null
                    } else {
                        tap(achievement.action)
                    }
                )
            }
        }
    }
}
