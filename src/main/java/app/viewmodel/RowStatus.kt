package app.viewmodel

/** Where one bulk-listing row stands: its photo is being analysed, it is ready, or analysis failed. Written from its callers. */
enum class RowStatus { ANALYZING, READY, FAILED }

/** The name the bulk screens use for [RowStatus]. */
typealias BulkRowStatus = RowStatus
