package app.viewmodel

/** One paged list of the favorites screen (saved listings or followed dealers). Written from its callers. */
data class FavoritesListState<out T>(
    val items: List<T> = emptyList(),
    val page: Int = 0,
    val hasNext: Boolean = false,
    val isLoading: Boolean = false,
    val loaded: Boolean = false,
    val error: String? = null,
)
