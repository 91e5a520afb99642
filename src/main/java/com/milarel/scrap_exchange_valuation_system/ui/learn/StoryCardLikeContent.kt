/*
 * Draws a story card's like icon. story.likedByMe selects the icon (m6_2 when liked, l6_2
 * otherwise), the description "Unlike" or "Like", and the tint. Because all three come from the
 * one flag, they always change together.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import com.milarel.scrap_exchange_valuation_system.data.model.SuccessStory
import app.ui.compose2.l6_2
import app.ui.compose2.m6_2
import y1.c5_2
import y1.s1
import y1.u1

internal class StoryCardLikeContent(private val story: SuccessStory) : zd.e_2 {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        invoke(composer as c2.n_2, (changed as Number).toInt())
        return md.q_2.a
    }

    fun invoke(composer: c2.n_2, changed: Int) {
        if ((changed and 3) == 2) {
            val impl = composer as c2.u_2
            if (impl.G()) {
                impl.X()
                return
            }
        }
        val icon = if (story.likedByMe) m6_2.a() else l6_2.a()
        val description = if (story.likedByMe) "Unlike" else "Like"
        val impl = composer as c2.u_2
        val tint: Long
        // Each branch opens a d0 group with its own key before reading the tint: w from y1.s1 when
        // liked, s otherwise. The single r(false) after the branches closes whichever group was
        // opened.
        if (story.likedByMe) {
            impl.d0(-1752718577)
            tint = (impl.k(u1.a) as s1).w
        } else {
            impl.d0(-1752717382)
            tint = (impl.k(u1.a) as s1).s
        }
        impl.r(false)
        c5_2.b(icon, description, null, tint, composer, 0, 4)
    }
}
