/*
 * Maps one input to one output by a fixed case number: some cases read a field of the pro UI
 * state, some turn a result into a user message, and the rest rebuild values from saved lists or
 * scalars. Most cases cast their input first, so a value of the wrong type throws
 * ClassCastException. Any number outside 0 to 28, negatives included, takes the last branch.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.data.model.NetworkUpdated
import com.milarel.scrap_exchange_valuation_system.data.model.PriceWatch
import com.milarel.scrap_exchange_valuation_system.data.model.RemovedResult
import com.milarel.scrap_exchange_valuation_system.data.model.SavedSearch
import com.milarel.scrap_exchange_valuation_system.data.model.ShareResult
import java.util.Locale

/**
 * Single-argument mappers selected by [caseIndex]: state selectors, result messages and
 * restorers for saved values. In a saved value, `false` or `null` stands for an absent entry.
 */
class ResultMapper(val caseIndex: Int) : (Any?) -> Any? {

    /**
     * Casts to generic lists are unchecked, so a wrong element type fails only where that element
     * is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(result: Any?): Any? = when (caseIndex) {
        0 -> {
            result as RemovedResult
            "Stopped watching"
        }
        1 -> (result as ProUiState).watchlist
        2 -> (result as ProUiState).manage.items
        3 -> (result as ScrapFormState)
            .copy(status = FormStatus.ANALYZING)
        4 -> (result as ProUiState).partnerProfileSaving
        5 -> {
            // Lowercasing with the root locale keeps the message independent of device language,
            // e.g. label Copper gives Now watching copper.
            val watch = result as PriceWatch
            "Now watching ${watch.label.lowercase(Locale.ROOT)}"
        }
        6 -> (result as ProUiState).hub
        7 -> (result as ProUiState).analytics
        8 -> {
            result as ProUiState
            true
        }
        // Returns Unit for any input, without a cast.
        9 -> Unit

        10 -> {
            result as NetworkUpdated
            "Saved"
        }
        11 -> (result as ProUiState).agenda
        12 -> {
            val share = result as ShareResult
            val told = share.told
            // Zero has its own wording; otherwise told 1 gives Sent to 1 contact and told 3 gives
            // Sent to 3 contacts.
            if (told == 0) "Nobody in your network to tell yet" else "Sent to ${share.told} contact${if (share.told == 1) "" else "s"}"
        }

        13 -> (result as ScrapFormState).copy(
            status = FormStatus.FAILED,
            condition = "Couldn't read this photo"
        )

        14 -> (result as SavedSearch).copy(newMatchCount = 0)
        15 -> (result as u3.b_2) !is u3.u_2
        16 -> {
            // For example, b 2 and c 5 give the text [2, 5).
            val range = result as u3.r_2
            "[" + range.b + ", " + range.c + ")"
        }

        17 -> {
            val list = result as List<Any?>
            val restore = u3.e0_2.i.M as (Any?) -> Any?
            val first = list[0]
            // Each of the four slots is null when saved as false or null, else restored; a list
            // with fewer than four entries throws.
            val style0 = if (first == false || first == null) null else restore(first) as u3.g0_2
            val second = list[1]
            val style1 = if (second == false || second == null) null else restore(second) as u3.g0_2
            val third = list[2]
            val style2 = if (third == false || third == null) null else restore(third) as u3.g0_2
            val fourth = list[3]
            val style3 = if (fourth != false && fourth != null) restore(fourth) as u3.g0_2 else null
            u3.m0_2(style0, style1, style2, style3)
        }

        18 -> {
            val list = result as List<Any?>
            val saved = list[1]
            // Ranges are optional, but the text at index 0 must be non-null or the !! throws.
            val ranges = if (saved == false || saved == null) null
            else (u3.e0_2.b.M as (Any?) -> Any?)(saved) as List<*>
            val text = list[0] as String?
            u3.g_2(ranges, text!!)
        }

        19 -> f4.l_2(result as Int)

        20 -> {
            val list = result as List<Float>
            // Casting each element to Number lets a list holding another numeric type still
            // convert to Float.
            f4.p_2((list[0] as Number).toFloat(), (list[1] as Number).toFloat())
        }

        21 -> {
            val list = result as List<Any>
            val restore = u3.e0_2.s.L as (Any?) -> Any?
            val first = list[0]
            // Both entries are required, and only the a field of each restored value is kept.
            val firstLine = (if (first != null) restore(first) as g4.o_2 else null)!!.a
            val second = list[1]
            val restLine = (if (second != null) restore(second) as g4.o_2 else null)!!.a
            f4.q_2(firstLine, restLine)
        }

        22 -> y3.s_2(result as Int)

        23 -> f4.a_2(result as Float)

        24 -> {
            val list = result as List<Any>
            val start = (list[0] as Int?)!!
            val end = (list[1] as Int?)!!
            u3.n0_2(u3.f0_2.b(start, end))
        }

        25 -> {
            val list = result as List<Any>
            val savedColor = list[0]
            val color = (if (savedColor != null) {
                // A false colour selects r2.u_2.g and an Int goes through r2.p0_2.c; colour,
                // offset and blur radius must all be present.
                if (savedColor == false) r2.u_2(r2.u_2.g) else r2.u_2(r2.p0_2.c(savedColor as Int))
            } else {
                null
            })!!.a
            val savedOffset = list[1]
            val offset = (if (savedOffset != null) {
                (u3.e0_2.t.L as (Any?) -> Any?)(savedOffset) as q2.b_2
            } else {
                null
            })!!.a
            val blurRadius = (list[2] as Float?)!!
            r2.s0_2(color, offset, blurRadius)
        }

        26 -> {
            // Here false stands for the default from g4.o_2.c; otherwise the list holds a value
            // and a type whose a field is passed on.
            if (result == false) {
                g4.o_2(g4.o_2.c)
            } else {
                val list = result as List<Any>
                val value = (list[0] as Float?)!!
                val type = (list[1] as g4.p_2?)!!
                g4.o_2(w9.c8_2.c(value, type.a))
            }
        }

        27 -> {
            val list = result as List<Any?>
            val url = (list[0] as String?)!!
            val saved = list[1]
            // The URL is required; styles become null when saved as false or null.
            val styles = if (saved != false && saved != null) {
                (u3.e0_2.j.M as (Any?) -> Any?)(saved) as u3.m0_2
            } else {
                null
            }
            u3.l_2(url, styles)
        }

        28 -> {
            if (result == false) {
                // Both coordinates NaN.
                q2.b_2(9205357640488583168L)
            } else {
                val list = result as List<Any?>
                val x = (list[0] as Float?)!!
                // y's bits are masked because toLong sign-extends: y = -1f would otherwise fill
                // the upper 32 bits with ones and overwrite x.
                val y = (list[1] as Float?)!!
                // x in the high 32 bits, y in the low 32 bits.
                q2.b_2((x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL))
            }
        }

        else -> {
            val list = result as List<Any>
            val locales = ArrayList<b4.a_2>(list.size)
            val count = list.size
            for (index in 0 until count) {
                val item = list[index]
                // Each element is required: a false or null one makes the !! throw.
                val locale = if (item == false || item == null) null
                else (u3.e0_2.v.M as (Any?) -> Any?)(item) as b4.a_2
                locales.add(locale!!)
            }
            b4.b_2(locales)
        }
    }
}
