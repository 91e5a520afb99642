package app.viewmodel

/**
 * The journey timeline filters; [filters] are the `types` sent to activity/timeline (empty = all).
 * Written from its callers (TimelineState, TimelineScreen, LoadTimelineAction); the type values
 * are the item kinds of TimelineItem.type as guessed from the chip labels.
 */
enum class TimelineQuery(val label: String, val filters: Set<String>) {
    ALL("All", emptySet()),
    SCANS("Scans", setOf("scan")),
    SELLING("Selling", setOf("listing")),
    DEALS("Deals", setOf("deal")),
    ACHIEVEMENTS("Achievements", setOf("achievement")),
}
