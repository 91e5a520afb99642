/*
 * Immutable snapshot of a paged list with its loading, loaded and error flags.
 */
package app.viewmodel

data class FavoritesList(
    val items: List<Any> = emptyList(),
    val page: Int = 0,
    val hasNext: Boolean = false,
    val isLoading: Boolean = false,
    val loaded: Boolean = false,
    val error: String? = null
)
