/*
 * Runs one call on the owner's proRepository for an item id, with the integer choosing the call;
 * any value outside 0 to 4 shares the listing.
 */
package app.viewmodel

internal class ProActionCoroutine(
    private val owner: ValuationViewModel,
    private val kind: Int,
    private val itemId: Int,
) {
    suspend operator fun invoke(): Any? {
        return when (kind) {
            0 -> owner.proRepository.addContact(itemId)
            1 -> owner.proRepository.agenda(itemId)
            2 -> owner.proRepository.analytics(itemId)
            3 -> owner.proRepository.removeContact(itemId)
            4 -> owner.proRepository.removeWatch(itemId)
            else -> owner.proRepository.shareListing(itemId)
        }
    }
}
