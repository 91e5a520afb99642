/*
 * A function object whose invoke casts its argument to the type the branch for index expects and
 * then runs that branch. The index is a val, so each instance always runs the same branch.
 * Branches forward to Motion, rebuild a pair from a two-element list, prune stored date sets, call
 * a list of observers under a lock, or set flags on builder objects. Branches 11 and 13 create
 * instances for 12 and 14 and hand them to builder calls. A cast that does not fit the input
 * throws ClassCastException.
 */
package com.milarel.scrap_exchange_valuation_system.ui.theme

import b6.b_2
import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen
import d4.a0_2
import java.util.Collections
import java.util.HashSet
import je.v_2
import l2.d_2
import lb.i_2
import r6.g0_2
import r6.o0_2
import r6.s0_2
import x0.k
import scrap.mapping.e0_2
import scrap.mapping.g_2
import scrap.mapping.n0_2

/** Runs one of several small lambdas, chosen by [index]. */
class LambdaSwitch(val index: Int) : (Any?) -> Any? {

    // Variant used for the stored-date clean-up (index 7)
    constructor(storage: i_2) : this(7)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        // Indices 15 and 25 share one branch, and every index not listed, including negative ones,
        // falls through to else.
        when (index) {
            0 -> {
                return Motion.tabEnterTransition(input as k)
            }

            1 -> {
                return Motion.tabExitTransition(input as k)
            }

            2 -> {
                return Motion.slideOffset(input as Int)
            }

            3 -> {
                // Restores a text value saved as [text, range]
                val list = input as List<Any?>
                val first = list[0]
                // A slot holding false or null becomes null, and the non-null assertions below
                // then throw NullPointerException; a list shorter than two elements throws
                // IndexOutOfBoundsException before that.
                val text = if (first == false || first == null) {
                    null
                } else {
                    (e0_2.a.N as (Any) -> Any?).invoke(first) as g_2
                }
                val second = list[1]
                val range = if (second == false || second == null) {
                    null
                } else {
                    (e0_2.p.N as (Any) -> Any?).invoke(second) as n0_2
                }
                return a0_2(text!!, range!!)
            }

            4 -> {
                val element = input as qd.g_2
                // The first cast throws on a wrong type, but the second returns null instead of
                // throwing when the element is not a v_2.
                return element as? v_2
            }

            5 -> {
                return d_2(input as Map<Any?, Any?>)
            }

            6 -> {
                // Identity: the input comes back unchanged.
                return input
            }

            7 -> {
                // Keeps only today's entry in every date set and stores how many sets remain
                val preferences = input as b_2
                val countKey = i_2.c
                var count = 0L
                for (entry in preferences.a().entries) {
                    if (entry.value is Set<*>) {
                        val key = entry.key as b6.d_2<Set<String>>
                        val dates = entry.value as Set<*>
                        val today = i_2.b(System.currentTimeMillis())
                        // Example: a set holding an older date and today becomes a set with only
                        // today and adds one to count; a set without today is removed entirely.
                        if (dates.contains(today)) {
                            val todayOnly = HashSet<String>(1)
                            todayOnly.add(today)
                            preferences.e(key, Collections.unmodifiableSet(todayOnly))
                            count += 1L
                            continue
                        }
                        preferences.d(key)
                    }
                }
                // When no set survives, the count key is removed rather than stored as zero.
                if (count == 0L) {
                    preferences.d(countKey)
                } else {
                    preferences.e(countKey, count)
                }
                return null
            }

            8 -> {
                // The size is read once and every observer runs while the lock is held, so a slow
                // observer holds up any other code synchronizing on the same object.
                synchronized(m2.m_2.c) {
                    val observers = m2.m_2.i as List<*>
                    val size = observers.size
                    for (position in 0 until size) {
                        (observers[position] as (Any?) -> Any?).invoke(input)
                    }
                }
                return Unit
            }

            9 -> {
                // Only the type is checked here; nothing else happens.
                input as m2.k
                return Unit
            }

            10 -> {
                input as Boolean
                return Unit
            }

            11 -> {
                val builder = input as g0_2
                val route = Screen.Home.route
                // Passes a new instance for index 12 along with the Home route, then sets both
                // flags on the builder.
                builder.b(LambdaSwitch(12), route)
                builder.b = true
                builder.c = true
                return Unit
            }

            12 -> {
                val builder = input as s0_2
                builder.b = true
                return Unit
            }

            13 -> {
                val builder = input as g0_2
                // Passes a new instance for index 14 together with 0.
                builder.a(LambdaSwitch(14), 0)
                return Unit
            }

            14 -> {
                val builder = input as s0_2
                builder.a = true
                return Unit
            }

            15, 25 -> {
                val builder = input as r6.g_2
                // Calls a with an empty string.
                builder.a("")
                return Unit
            }

            16 -> {
                val builder = input as r6.g_2
                builder.a.c = o0_2.j
                return Unit
            }

            22 -> {
                val builder = input as r6.g_2
                val argument = builder.a
                argument.c = o0_2.j
                argument.a = true
                // Sets two properties on the builder's a and then calls a with null.
                builder.a(null)
                return Unit
            }

            23 -> {
                val builder = input as r6.g_2
                builder.a.c = o0_2.b
                // Same as index 24 but calls a with -1 instead of 0.
                builder.a(-1)
                return Unit
            }

            24 -> {
                val builder = input as r6.g_2
                builder.a.c = o0_2.b
                builder.a(0)
                return Unit
            }

            else -> {
                // 17 to 21 and 26 onwards
                val builder = input as r6.g_2
                // Only sets c; a is not called here.
                builder.a.c = o0_2.b
                return Unit
            }
        }
    }
}
