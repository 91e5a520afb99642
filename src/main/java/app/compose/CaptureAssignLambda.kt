/*
 * Implements one arity-1 function whose branch is chosen by kind; most branches write into the
 * shared ObjectRef, which anything holding the same ref can read after the call. Depending on
 * kind, it stores the argument, keeps a first match during a walk, collects values into a list, or
 * tests a name against a Bundle.
 */
package app.compose

import android.os.Bundle
import kotlin.jvm.internal.Lambda

class CaptureAssignLambda(
    @JvmField val ref: kotlin.jvm.internal.Ref.ObjectRef<Any?>,
    @JvmField val kind: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0, 1 -> {
            // A mismatched argument throws ClassCastException from the cast before ref changes.
            ref.element = p1 as h3.a1_2
            Unit
        }

        2 -> {
            val node = p1 as j3.e2_2
            // Stops the traversal at the first attached node and records it.
            val continueTraversal: Boolean
            // Returning false ends the walk; if no node passes, ref keeps its earlier value.
            if ((node as k2.q_2).K.X) {
                ref.element = node
                continueTraversal = false
            } else {
                continueTraversal = true
            }
            continueTraversal
        }

        3 -> {
            val node = p1 as j3.e2_2
            val prefetchState = (node as d1.d1_2).Y
            @Suppress("UNCHECKED_CAST")
            var collected = ref.element as MutableList<Any?>?
            if (collected != null) {
                collected.add(prefetchState)
            } else {
                collected = zc.m_2.j(*arrayOf(prefetchState))
            }
            ref.element = collected
            j3.d2_2.SkipSubtreeAndContinueTraversal
        }

        4 -> {
                val layoutNode = p1 as d3.o_2
                val selected = ref.element
                // Only the first node whose Z is true is kept; once ref is set, later nodes leave
                // it alone and the branch still returns true.
                if (selected == null && layoutNode.Z) {
                    ref.element = layoutNode
                } else if (selected != null) {
                    layoutNode.javaClass
                }
                true
            }
        5 -> {
            val name = p1 as String
            // A null bundle yields true; otherwise true means the key is absent, so a Bundle
            // already holding name gives false.
            when (val intent = ref.element) {
                null -> true
                else -> !(intent as Bundle).containsKey(name)
            }
        }

        else -> {
            ref.element = p1 as p2.v_2
            true
        }
    }
}
