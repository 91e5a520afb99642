/*
 * Adapts an item source and key mapping to the lazy layout's provider contract, answering count,
 * index, key and content-type lookups, and composing each item inside a host tied to the shared
 * state.
 */
package app.ui.lazy

import androidx.compose.runtime.Composable
import components.ItemHost
import keymap.KeyMapping
import lazylayout.ItemProvider

internal class LazyItemProvider(
    val state: ItemState,
    val itemSource: ActionTarget,
    val keyMapping: KeyMapping
) : ItemProvider {

    override val itemCount: Int get() = itemSource.intervals().size

    override fun getIndex(item: Any): Int = keyMapping.getIndex(item)

    // Keys missing from the mapping fall back to the source's own key.
    override fun getKey(index: Int): Any =
        keyMapping.getKey(index) ?: itemSource.getKey(index)

    override fun getContentType(index: Int): Any? =
        itemSource.getContentType(index)

    @Composable
    override fun Item(index: Int, key: Any) {
        ItemHost(key, index, state.hostState) {
            ItemContent(index, this)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LazyItemProvider) return false
        // Only the source decides equality, so providers with different state or mapping still
        // compare equal.
        return itemSource == other.itemSource
    }

    override fun hashCode(): Int {
        // Matches equals, which compares only the source.
        return itemSource.hashCode()
    }
}
