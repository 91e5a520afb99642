/*
 * Writes a list's scroll properties into a configuration scope. W adds the index mapping, a
 * vertical or horizontal axis range, an optional scroll action, a content value and the item
 * provider's info.
 */
package app.listings

class LazyScrollNode(
    var contentLambda: Function0<Any?>,
    var itemProvider: ItemProvider,
    var orientation: b1.t0_2,
    var hasOverscroll: Boolean
) : o2.q_2(), n3.x1_2 {
    lateinit var scrollAxisRange: v3.j_2
    var scrollAction: SwitchLambda? = null
    val indexMapping: SwitchLambda = SwitchLambda(this, 0)

    /**
     * scrollAxisRange is lateinit and W reads it, so it must be built before the node is first
     * used.
     */
    init {
        initScrollState()
    }

    override fun B0(): Boolean = false

    /**
     * Call this again after changing hasOverscroll so scrollAction matches it. When hasOverscroll
     * is false, scrollAction is null and W leaves out that entry.
     */
    fun initScrollState() {
        scrollAxisRange = v3.j_2(NodeValueLambda(this, 1), NodeValueLambda(this, 2))
        scrollAction = if (hasOverscroll) SwitchLambda(this, 1) else null
    }

    override fun W(scope: v3.z) {
        v3.x_2.i(scope)
        val configuration = scope as v3.l_2
        configuration.h(v3.v_2.L, indexMapping)
        // Only Vertical uses the u key, and every other orientation goes to t.
        if (orientation == b1.t0_2.Vertical) {
            v3.v_2.u.a(scope, scrollAxisRange)
        } else {
            v3.v_2.t.a(scope, scrollAxisRange)
        }
        val action = scrollAction
        if (action != null) {
            configuration.h(v3.k.f, v3.a_2(null, action))
        }
        val contentValue = NodeValueLambda(this, 0)
        configuration.h(v3.k.B, v3.a_2(null, p4.n_2(13, contentValue)))
        val info = itemProvider.info()
        v3.v_2.f.a(scope, info)
    }
}
