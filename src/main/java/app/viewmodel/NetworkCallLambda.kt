/*
 * Runs one of two suspend actions chosen by kind and returns its result: kind 0 queries the
 * valuation repository's network data, every other kind acts on owner and returns Unit.
 */
package app.viewmodel

class NetworkCallLambda(
    private val owner: Any?,
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val kind: Int,
) {
    /**
     * Casts throw if owner or the arguments do not match kind.
     */
    suspend operator fun invoke(): Any? = when (kind) {
        0 -> (owner as ValuationViewModel).proRepository.network(
            location = firstArg as String,
            material = secondArg as String,
        )

        else -> {
            val state = owner as r7.r_2
            state.s(firstArg)
            androidx.compose.material3.internal.a_2.a(
                z1.k(state, 1),
                x0.s_2(secondArg as zd.g_2, state, null, 12),
            )
            Unit
        }
    }
}
