/*
 * Keeps a receiver, two arguments and a variant as untyped values and casts them only inside the
 * chosen branch. Variant 0 asks the ProViewModel's repository for the network of a city and
 * category and returns that result; any other variant returns Unit.
 */
package app.viewmodel

class ProStateLoader(
    private val receiver: Any?,
    private val firstArgument: Any?,
    private val secondArgument: Any?,
    private val variant: Int,
) {
    // The variant selects which of the captured jobs runs.
    suspend operator fun invoke(): Any? {
        when (variant) {
            0 -> {
                // A receiver or argument of the wrong type throws ClassCastException here rather
                // than at construction.
                val repository = (receiver as ProViewModel).proRepository
                return repository.network(city = firstArgument as String, category = secondArgument as String)
            }
            else -> {
                val state = receiver as e7.r_2
                state.s(firstArgument)
                androidx.compose.material3.internal.a_2.a(
                    v1.k(state, 1),
                    a7.h_2(secondArgument as ld.g_2, state, null, 28)
                )
                return Unit
            }
        }
    }
}
