/*
 * Builds each new m_2 from the id and the previous m_2 passed in, always with 0 as the third
 * argument. The shared INSTANCE describes itself as the two-argument createSegment reference owned
 * by l_2.
 */
package dispatch

import dispatch.l_2
import dispatch.m_2
import kotlin.jvm.internal.FunctionReferenceImpl

class SemaphoreSegmentFactoryAlt(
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
        val INSTANCE = SemaphoreSegmentFactoryAlt(
            2,
            l_2::class.java,
            "createSegment",
            "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;",
            1,
        )
    }
}
