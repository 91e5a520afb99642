/*
 * Holds a singleton function reference that builds a new m_2 from a Long id and the previous m_2,
 * with the third argument fixed at 0. Its metadata gives arity 2, owner l_2 and the name
 * createSegment.
 */
package dispatch

import dispatch.l_2
import dispatch.m_2
import kotlin.jvm.internal.FunctionReferenceImpl

class SemaphoreSegmentFactory(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, owner, name, signature, flags), Function2<Long, m_2?, m_2> {

    override fun invoke(id: Long, prev: m_2?): m_2 {
        val segmentSize = l_2.a
        return m_2(id, prev, 0)
    }

    companion object {
        @JvmField
        val INSTANCE = SemaphoreSegmentFactory(
            2,
            l_2::class.java,
            "createSegment",
            "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;",
            1,
        )
    }
}
