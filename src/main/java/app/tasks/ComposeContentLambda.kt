/*
 * Runs one of twenty-seven numbered bodies, or a fallback, inside a single two-argument function
 * object, chosen by caseIndex each time invoke runs. capturedA and capturedB carry whatever that
 * body needs and are cast back to the expected types on every call. Most bodies take a composer
 * and a changed bitmask and return Unit. Cases 3, 5, 6, 9, 12 and 15 and the fallback take other
 * argument pairs, and cases 5, 6 and 9 return a computed value. Cases 5 and 4 work as a pair: case
 * 5 wraps its captured content in a new case-4 instance, and that instance receives the wrapper
 * built from the incoming modifier and constraints.
 */
package app.tasks

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.callbacks2.d0_2
import app.ui.compose2.i9_2
import app.ui.compose2.j8_2
import app.ui.compose2.t8_2
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/** Several composable and layout lambdas merged into one class; [caseIndex] selects the body. */
class ComposeContentLambda(
    @JvmField val caseIndex: Int,
    @JvmField val capturedA: Any?,
    @JvmField val capturedB: Any?,
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    /**
     * Maps to case 1, with composable in capturedA and content in capturedB. changed is accepted
     * but not stored; case 1 passes d0_2.K(384 or 1) instead.
     */
    constructor(content: d_2, composable: k2.d_2, changed: Int) : this(1, composable, content)

    /**
     * Maps to case 2. The semantics value goes to capturedA and the content to capturedB, and case
     * 2 reads them back in that order.
     */
    constructor(content: d_2, semantics: q1.r_2) : this(2, semantics, content)

    /**
     * Maps to case 6. columns is not stored, because case 6 lays out exactly three columns from
     * padding (capturedA) and arrangement (capturedB).
     */
    constructor(padding: e1.l1_2, columns: g1.a_2, arrangement: e1.e_2) : this(6, padding, arrangement)

    /**
     * Generic entry point: flags is dropped, and caseIndex comes last here, unlike in the primary
     * constructor.
     */
    constructor(capturedA: Any?, capturedB: Any?, flags: Int, caseIndex: Int) : this(caseIndex, capturedA, capturedB)

    /**
     * Each branch casts p1, p2 and the captured values to the types it expects. If caseIndex does
     * not match the stored or passed objects, a ClassCastException is thrown at the first cast
     * that fails.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Shared return value for the branches that only emit UI or set state. Cases 5, 6 and 9
        // instead return what their final call produces.
        val unit = Unit
        // A caseIndex outside 0 to 26, including a negative one, falls to the else branch, which
        // treats both arguments as numbers.
        return when (caseIndex) {
            0 -> {
                // p2 is still cast to Number and converted even though the result is unused, so a
                // non-numeric p2 throws here. The forwarded flag comes from d0_2.K(1), not from
                // p2.
                val composer = p1 as c2.n_2
                (p2 as Number).toInt()

                (capturedA as m_2).a(capturedB as d_2, composer, d0_2.K(1))
                unit
            }
            1 -> {
                val composer = p1 as c2.n_2
                (p2 as Number).toInt()

                // Argument order is swapped relative to storage: content (capturedB) goes first
                // and composable (capturedA) second.
                v_2.a(capturedB as d_2, capturedA as k2.d_2, composer, d0_2.K(384 or 1))
                unit
            }
            2 -> {
                val composer = p1 as c2.n_2
                val changed = (p2 as Number).toInt()
                // Skip check shared by many composer branches: when the low two bits of changed
                // equal 2 and G() on the composer returns true, X() is called and nothing below
                // runs. With changed = 6 (binary 110) the low bits are 2, so G() decides; with
                // changed = 1 they are 1 and the body runs.
                if (changed and 3 == 2 && (composer as c2.u_2).G()) {
                    composer.X()
                    return unit
                }
                val content = capturedB as d_2
                // The semantics value and content are wrapped with u_2(0, …) and passed to
                // k2.e_2.f under a fixed key. The result goes to v_2.a together with the same
                // content.
                v_2.a(
                    content,
                    k2.e_2.f(1156688164, u_2(0, capturedA as q1.r_2, content), composer),
                    composer,
                    384,
                )
                unit
            }
            3 -> {
                // Takes a change and an offset rather than a composer. i9_2.a receives the change
                // first; then the offset is wrapped in b1.s_2 and passed to capturedB's f0.h. If
                // f0 is null the offset is dropped, but i9_2.a has already run by then.
                val change = p1 as h3.u_2
                val offset = (p2 as u2.a_2).a
                i9_2.a(capturedA as i3.c_2, change)
                (capturedB as b1.k0_2).f0?.h(b1.s_2(offset))
                unit
            }
            4 -> {
                // Body created by case 5: capturedA is the content lambda and capturedB is the c_2
                // wrapper built from the modifier and constraints. The wrapper is passed to the
                // content with flag 0 once the skip check passes.
                val composer = p1 as c2.n_2
                val changed = (p2 as Number).toInt()
                if (changed and 3 == 2 && (composer as c2.u_2).G()) {
                    composer.X()
                } else {
                    (capturedA as k2.d_2).invoke(
                        capturedB as androidx.compose.foundation.layout.c_2,
                        composer,
                        0,
                    )
                }
                unit
            }
            5 -> {
                // Measure step: the incoming modifier and constraints feed a c_2 wrapper. A new
                // case-4 instance captures that wrapper together with the content from capturedB.
                val modifier = p1 as l3.l1_2
                val constraints = (p2 as k4.a_2).a
                val contentModifier = androidx.compose.foundation.layout.c_2(modifier, constraints)
                val topContent = ComposeContentLambda(4, capturedB as k2.d_2, contentModifier)
                // modifier.F is given unit and a k2.d_2 that wraps topContent under key
                // -1945019079. Its result and the original constraints go to capturedA.e, whose
                // return value becomes the branch result.
                val topContentMeasurable = modifier.F(unit, k2.d_2(-1945019079, topContent, true))
                (capturedA as l3.n0_2).e(modifier, topContentMeasurable, constraints)
            }
            6 -> {
                val density = p1 as k4.c_2
                val constraints = (p2 as k4.a_2).a
                val padding = capturedA as e1.l1_2
                // When k4.a_2.h reports Int.MAX_VALUE, the width cannot be split into columns, so
                // the branch throws before any arithmetic.
                if (k4.a_2.h(constraints) == Int.MAX_VALUE) {
                    throw IllegalArgumentException("LazyVerticalGrid's width should be bound by parent.")
                }
                // Start and end padding are both resolved with Ltr whatever the real layout
                // direction is. After the next two lines, end holds the sum of both sides.
                val layoutDirection = k4.m_2.Ltr
                val start = androidx.compose.foundation.layout.a_2.f(padding, layoutDirection)
                val end = androidx.compose.foundation.layout.a_2.e(padding, layoutDirection) + start
                // availableWidth is the bound width minus what density.X returns for the combined
                // horizontal padding.
                val availableWidth = k4.a_2.h(constraints) - density.X(end)
                val arrangement = capturedB as e1.e_2
                // Three columns share the width left after the two gaps between them.
                val gridWidth = availableWidth - density.X(arrangement.a()) * 2
                // Worked example: availableWidth 300 and a spacing that density.X turns into 10
                // give gridWidth 280, slotWidth 93 and remainder 1. The loop below then yields
                // sizes 94, 93, 93, because leftover units go one each to the leftmost columns.
                val slotWidth = gridWidth / 3
                val remainder = gridWidth % 3
                val sizes = ArrayList<Int>(3)
                for (column in 0 until 3) {
                    sizes.add((if (column < remainder) 1 else 0) + slotWidth)
                }
                // The list becomes an IntArray via nd.l_2.W. positions holds one slot per column
                // and is filled in place by arrangement.b, which is given availableWidth rather
                // than gridWidth; both arrays are then returned inside r7.t_2.
                val sizesArray = nd.l_2.W(sizes)
                val positions = IntArray(sizesArray.size)
                arrangement.b(density, availableWidth, sizesArray, k4.m_2.Ltr, positions)
                r7.t_2(6, sizesArray, positions)
            }
            7 -> {
                val composer = p1 as c2.n_2
                (p2 as Number).toInt()
                j8_2.a(capturedA as gc.l0_2, capturedB as b1.k, composer, d0_2.K(1 or 8))
                unit
            }
            // Looks up the item's current index in the provider's latest result before composing
            // it.
            8 -> {
                val composer = p1 as c2.n_2
                val changed = (p2 as Number).toInt()
                val itemProvider = capturedA as h1.x_2
                val item = capturedB as h1.w_2
                if (changed and 3 == 2 && (composer as c2.u_2).G()) {
                    composer.X()
                    return unit
                }
                val result = itemProvider.b.invoke() as h1.z
                var index = item.c
                val itemKey = item.a
                // The cached index in item.c is used only if it is in range and the key at that
                // index still matches. Example: item.c = 5 while result.b() is 3 forces a search
                // by key through result.a. A return of 2 updates item.c; a return of -1 leaves
                // item.c unchanged and marks the item as absent.
                if (index >= result.b() || result.c(index) != itemKey) {
                    index = result.a(itemKey)
                    if (index != -1) {
                        item.c = index
                    }
                }
                val isInIndex = index != -1
                val composerImpl = composer as c2.u_2
                // The presence flag is recorded with g0 and compared through h. When the item is
                // absent, o(key) runs in place of the item body.
                composerImpl.g0(isInIndex)
                val key = composerImpl.h(isInIndex)
                composerImpl.d0(-869707859)
                if (isInIndex) {
                    composerImpl.d0(-2120139493)
                    // t8_2.a gets the result, itemProvider.a, the resolved index and the item key,
                    // with flag 0.
                    t8_2.a(
                        result,
                        itemProvider.a,
                        index,
                        item.a,
                        composerImpl,
                        0,
                    )
                    composerImpl.r(false)
                } else {
                    composerImpl.o(key)
                }
                composerImpl.r(false)
                composerImpl.w()
                // The f_2(7, item) value is rebuilt when i(item) reports a change or R() returns
                // the c2.m_2.a sentinel, and is then stored with o0. The same R()/o0 pattern
                // recurs in cases 14, 21 and 25.
                val capturedState = composerImpl.i(item)
                var currentValue = composerImpl.R()
                if (capturedState || currentValue === c2.m_2.a) {
                    currentValue = f_2(7, item)
                    composerImpl.o0(currentValue)
                }
                // d0_2.e receives the item key and the stored function. This runs whether or not
                // the item was found.
                d0_2.e(itemKey, currentValue as (Any?) -> Any?, composerImpl)
                unit
            }
            9 -> {
                val modifier = p1 as l3.l1_2
                val constraints = (p2 as k4.a_2).a
                // Builds an h1.d0_2 from the provider in capturedA and the incoming modifier. It
                // then hands that object and re-wrapped constraints to the measure function in
                // capturedB and returns its l3.o0_2 result.
                val content = h1.d0_2(capturedA as h1.x_2, modifier)
                (capturedB as (Any?, Any?) -> Any?).invoke(content, k4.a_2(constraints)) as l3.o0_2
            }
            10 -> {
                val composer = p1 as c2.n_2
                val changed = (p2 as Number).toInt()
                val holder = capturedA as h1.u0_2
                if (changed and 3 == 2 && (composer as c2.u_2).G()) {
                    composer.X()
                } else {
                    // The value from l2.k.e is written into holder.M before the content runs, so
                    // capturedB sees the value obtained on this pass.
                    val stateHolder = l2.k.e(composer)
                    holder.M.setValue(stateHolder)
                    (capturedB as k2.d_2).invoke(holder, composer, 0)
                }
                unit
            }

            11 -> {
                val composer = p1 as c2.n_2
                val changed = (p2 as Number).toInt()
                val composerImpl = composer as c2.u_2
                // This branch gates on U(changed and 1, changed and 3 != 2) instead of the G()/X()
                // check; when U returns false, X() is called.
                if (composerImpl.U(changed and 1, changed and 3 != 2)) {
                    // capturedA.f is read as a Boolean. true invokes the composable with flag 0,
                    // false calls o with the result of h, and w() follows either way.
                    val localHideKeyboard = (capturedA as l3.c0_2).f.getValue() as Boolean
                    val composable = capturedB as (Any?, Any?) -> Any?
                    composerImpl.g0(localHideKeyboard)
                    val changedValue = composerImpl.h(localHideKeyboard)
                    if (localHideKeyboard) {
                        composable.invoke(composerImpl, 0)
                    } else {
                        composerImpl.o(changedValue)
                    }
                    composerImpl.w()
                } else {
                    composerImpl.X()
                }
                unit
            }

            12 -> {
                val canvas = p1 as v2.r_2
                val layer = p2 as y2.b_2
                // Draw step taking a canvas and a layer. They are stored on the coordinator, and
                // the block in capturedB is run, only when the node's K() is true. s0 ends false
                // after that run and true when the work is skipped.
                val coordinator = capturedA as n3.g1_2
                val layoutNode = coordinator.Z
                if (layoutNode.K()) {
                    coordinator.p0 = canvas
                    coordinator.o0 = layer
                    // n3.j0_2.a(layoutNode) must return an o3.x_2, or the cast throws before the
                    // observer is reached.
                    val snapshotObserver = (n3.j0_2.a(layoutNode) as o3.x_2).snapshotObserver
                    n3.g1_2.u0
                    snapshotObserver.a(coordinator, n3.e_2.O, capturedB as n3.c1_2)
                    coordinator.s0 = false
                } else {
                    coordinator.s0 = true
                }
                unit
            }

            13 -> {
                val composer = p1 as c2.n_2
                (p2 as Number).toInt()
                AndroidCompositionLocals_androidKt.a(
                    capturedA as o3.x_2,
                    capturedB as (Any?, Any?) -> Any?,
                    composer,
                    d0_2.K(1),
                )
                unit
            }

            14 -> {
                val composer = p1 as c2.n_2
                val changed = (p2 as Number).toInt()
                val popupLayout = capturedA as o4.t_2
                val composerImpl = composer as c2.u_2
                // The popup body keeps three stored values, assembles its modifier chain, emits a
                // layout node and then runs the content.
                if (composerImpl.U(changed and 1, changed and 3 != 2)) {
                    var semanticsBlock = composerImpl.R()
                    // semanticsBlock and measurePolicy have no change key, so they are created
                    // only when R() returns the sentinel. onPositioned is also rebuilt when
                    // i(popupLayout) reports a change.
                    if (semanticsBlock === c2.m_2.a) {
                        semanticsBlock = o4.b_2.P
                        composerImpl.o0(semanticsBlock)
                    }
                    val semanticsModifier = v3.o_2.b(o2.o_2.L, false, semanticsBlock as (Any?) -> Any?)
                    val layoutChanged = composerImpl.i(popupLayout)
                    var onPositioned = composerImpl.R()
                    if (layoutChanged || onPositioned === c2.m_2.a) {
                        onPositioned = o4.f_2(popupLayout, 1)
                        composerImpl.o0(onPositioned)
                    }
                    // Hidden until the popup position can be calculated.
                    val popupModifier = ka.ad_2.a(
                        androidx.compose.ui.layout.a_2.e(semanticsModifier, onPositioned as (Any?) -> Any?),
                        if (!popupLayout.canCalculatePosition) 0.0f else 1.0f,
                    )
                    // content is read from the c2.l1_2 holder on every call, so a newer value
                    // stored there is picked up.
                    val content = (capturedB as c2.l1_2).getValue() as (Any?, Any?) -> Any?
                    var measurePolicy = composerImpl.R()
                    if (measurePolicy === c2.m_2.a) {
                        measurePolicy = o4.d_2.c
                        composerImpl.o0(measurePolicy)
                    }
                    val policy = measurePolicy as l3.n0_2
                    val hash = composerImpl.T.hashCode()
                    val localMap = composerImpl.m()
                    val materialized = o2.a_2.c(composerImpl, popupModifier)
                    val constructor = n3.j_2.b
                    // Node emission order: h0 first, then l(constructor) when S is true or r0
                    // otherwise, followed by the policy, locals, key hash and modifier through the
                    // n3.j_2 setters. The same sequence appears in cases 20, 24 and 26.
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.l(constructor)
                    } else {
                        composerImpl.r0()
                    }
                    d0_2.G(composerImpl, policy, n3.j_2.f)
                    d0_2.G(composerImpl, localMap, n3.j_2.e)
                    val setCompositeKeyHash = n3.j_2.g
                    // The key hash is written only when S is true or the stored value differs; for
                    // example, hash 42 with a stored 42 skips the write.
                    if (composerImpl.S || composerImpl.R() != hash) {
                        s8.a_2.o(hash, composerImpl, hash, setCompositeKeyHash)
                    }
                    d0_2.G(composerImpl, materialized, n3.j_2.d)
                    // content runs through y1.j1_2.e with 0 and true.
                    y1.j1_2.e(0, content, composerImpl, true)
                } else {
                    composerImpl.X()
                }
                unit
            }

            15 -> {
                // Receives an id and a node. When capturedA.b.b(node.g) is false, the manager
                // records the pair with j and then S.h(unit) runs; otherwise nothing happens.
                val id = (p1 as Number).toInt()
                val node = p2 as v3.q_2
                val manager = capturedB as q2.c_2
                if (!(capturedA as o3.h2_2).b.b(node.g)) {
                    manager.j(id, node)
                    manager.S.h(unit)
                }
                unit
            }

            16 -> {
                // Calls capturedA.V with capturedB as the first argument and flag 0, once the skip
                // check passes.
                val composer = p1 as c2.n_2
                val changed = (p2 as Number).toInt()
                if (changed and 3 == 2 && (composer as c2.u_2).G()) {
                    composer.X()
                    return unit
                }
                (capturedA as s6.l_2).V.invoke(capturedB as r6.k, composer, 0)
                unit
            }

            17 -> {
                val composer = p1 as c2.n_2
                (p2 as Number).toInt()
                // capturedA must be a List and capturedB a Collection; their element types are not
                // checked by these casts.
                ka.dd_2.b(capturedA as List<*>, capturedB as Collection<*>, composer, d0_2.K(1))
                unit
            }

            18 -> {
                val composer = p1 as c2.n_2
                val changed = (p2 as Number).toInt()
                if (changed and 3 == 2 && (composer as c2.u_2).G()) {
                    composer.X()
                    return unit
                }
                ka.ed_2.b(capturedA as l2.c_2, capturedB as k2.d_2, composer, 0)
                unit
            }

            19 -> {
                val composer = p1 as c2.n_2
                val changed = (p2 as Number).toInt()
                val entry = capturedA as r6.k
                if (changed and 3 == 2 && (composer as c2.u_2).G()) {
                    composer.X()
                    return unit
                }
                // The function invoked comes from the entry's destination M, which must be an
                // s6.h_2. capturedB and then the entry are passed to it.
                val destination = entry.M
                (destination as s6.h_2).U.invoke(capturedB as x0.i_2, entry, composer, 0)
                unit
            }

            20 -> {
                val composer = p1 as c2.n_2
                val changed = (p2 as Number).toInt()
                if (changed and 3 == 2 && (composer as c2.u_2).G()) {
                    composer.X()
                    return unit
                }
                // The modifier starts from d_2.a with y1.h0_2.c and y1.h0_2.d, then applies the
                // padding from capturedA through a_2.j.
                val modifier = androidx.compose.foundation.layout.a_2.j(
                    androidx.compose.foundation.layout.d_2.a(o2.o_2.L, y1.h0_2.c, y1.h0_2.d),
                    capturedA as e1.l1_2,
                )
                val arrangement = e1.i_2.e
                val alignment = o2.c_2.V
                val content = capturedB as (Any?, Any?, Any?) -> Any?
                val measurePolicy = e1.q1_2.a(arrangement, alignment, composer, 54)
                val hash = d0_2.t(composer)
                val composerImpl = composer as c2.u_2
                val localMap = composerImpl.m()
                val materialized = o2.a_2.c(composer, modifier)
                val constructor = n3.j_2.b
                composerImpl.h0()
                if (composerImpl.S) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.r0()
                }
                d0_2.G(composer, measurePolicy, n3.j_2.f)
                d0_2.G(composer, localMap, n3.j_2.e)
                val setCompositeKeyHash = n3.j_2.g
                if (composerImpl.S || composerImpl.R() != hash) {
                    s8.a_2.o(hash, composerImpl, hash, setCompositeKeyHash)
                }
                d0_2.G(composer, materialized, n3.j_2.d)
                // content receives e1.u1.a and flag 6. r(true) comes after the content call,
                // pairing with the h0 call above.
                content.invoke(e1.u1.a, composer, 6)
                composerImpl.r(true)
                unit
            }

            21 -> {
                val composer = p1 as c2.n_2
                val changed = (p2 as Number).toInt()
                val label = capturedB as String
                if (changed and 3 == 2 && (composer as c2.u_2).G()) {
                    composer.X()
                    return unit
                }
                val text = capturedA as String
                val composerImpl = composer as c2.u_2
                // Uses or rather than || so that both g(text) and g(label) run on every pass.
                // Short-circuiting would skip the second call whenever text had changed.
                val textChanged = composerImpl.g(text) or composerImpl.g(label)
                var semantics = composerImpl.R()
                if (textChanged || semantics === c2.m_2.a) {
                    semantics = q1.r_2(15, text, label)
                    composerImpl.o0(semantics)
                }
                // Passes the text and the semantics modifier, default values for the remaining
                // parameters, and flag 131068.
                y1.db_2.b(
                    text, v3.o_2.b(o2.o_2.L, false, semantics as (Any?) -> Any?), 0L, 0L, null, null, 0L, null, 0L,
                    0, false, 0, 0, null, composerImpl, 0, 0, 131068,
                )
                unit
            }

            22 -> {
                val composer = p1 as c2.n_2
                val changed = (p2 as Number).toInt()
                val state = capturedA as y1.r3_2
                if (changed and 3 == 2 && (composer as c2.u_2).G()) {
                    composer.X()
                    return unit
                }
                // state must be a y1.s3 as well as a y1.r3_2. Its b() and a() supply the first two
                // arguments to defaults.a.
                val defaults = y1.o2_2.a
                val stateImpl = state as y1.s3
                defaults.a(
                    stateImpl.b(),
                    stateImpl.a(),
                    capturedB as y1.t2_2,
                    androidx.compose.foundation.layout.a_2.j(o2.o_2.L, y1.q3_2.f),
                    composer,
                    27648,
                )
                unit
            }

            23 -> {
                val composer = p1 as c2.n_2
                val changed = (p2 as Number).toInt()
                if (changed and 3 == 2 && (composer as c2.u_2).G()) {
                    composer.X()
                    return unit
                }
                // Passes the j field of capturedA together with the content in capturedB.
                y1.db_2.a((capturedA as y1.ec_2).j, capturedB as (Any?, Any?) -> Any?, composer, 0)
                unit
            }

            24 -> {
                val composer = p1 as c2.n_2
                val changed = (p2 as Number).toInt()
                if (changed and 3 == 2 && (composer as c2.u_2).G()) {
                    composer.X()
                    return unit
                }
                // Uses the same node sequence as case 20. Here the modifier starts from
                // d_2.e(o2.o_2.L, 1.0f) combined with capturedA through e1.e2_2.a and d_2.b, and
                // the spacing comes from e1.i_2.g(y1.q6_2.b).
                val modifier = ka.q0_2.a(
                    androidx.compose.foundation.layout.d_2.b(
                        e1.e2_2.a(androidx.compose.foundation.layout.d_2.e(o2.o_2.L, 1.0f), capturedA as e1.a2_2),
                        0.0f,
                        y1.q6_2.a,
                        1,
                    ),
                )
                e1.i_2.a
                val arrangement = e1.i_2.g(y1.q6_2.b)
                val alignment = o2.c_2.V
                val content = capturedB as k2.d_2
                val measurePolicy = e1.q1_2.a(arrangement, alignment, composer, 54)
                val hash = d0_2.t(composer)
                val composerImpl = composer as c2.u_2
                val localMap = composerImpl.m()
                val materialized = o2.a_2.c(composer, modifier)
                val constructor = n3.j_2.b
                composerImpl.h0()
                if (composerImpl.S) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.r0()
                }
                d0_2.G(composer, measurePolicy, n3.j_2.f)
                d0_2.G(composer, localMap, n3.j_2.e)
                val setCompositeKeyHash = n3.j_2.g
                if (composerImpl.S || composerImpl.R() != hash) {
                    s8.a_2.o(hash, composerImpl, hash, setCompositeKeyHash)
                }
                d0_2.G(composer, materialized, n3.j_2.d)
                content.invoke(e1.u1.a, composer, 6)
                composerImpl.r(true)
                unit
            }

            25 -> {
                val composer = p1 as c2.n_2
                val changed = (p2 as Number).toInt()
                val state = capturedA as c2.j3_2
                if (changed and 3 == 2 && (composer as c2.u_2).G()) {
                    composer.X()
                    return unit
                }
                // The modifier is tagged with the string "indicator". The layer block
                // x0.b0_2(state, 1) is rebuilt when g(state) reports a change.
                val tagged = androidx.compose.ui.layout.a_2.c(o2.o_2.L, "indicator")
                val composerImpl = composer as c2.u_2
                val stateChanged = composerImpl.g(state)
                var layerBlock = composerImpl.R()
                if (stateChanged || layerBlock === c2.m_2.a) {
                    layerBlock = x0.b0_2(state, 1)
                    composerImpl.o0(layerBlock)
                }
                val layered = androidx.compose.ui.graphics.a_2.a(tagged, layerBlock as (Any?) -> Any?)
                // The color comes from capturedB's c field and is applied together with
                // y1.n8.b(composerImpl, 5).
                val color = (capturedB as y1.j6_2).c
                b2.w_2.a
                e1.p_2.a(
                    androidx.compose.foundation.a_2.b(layered, color, y1.n8.b(composerImpl, 5)),
                    composerImpl,
                    0,
                )
                unit
            }

            26 -> {
                val composer = p1 as c2.n_2
                val changed = (p2 as Number).toInt()
                if (changed and 3 == 2 && (composer as c2.u_2).G()) {
                    composer.X()
                    return unit
                }
                val state = capturedA as y1.zb_2
                val colors = capturedB as y1.gb_2
                // Emits a node holding two y1.xb_2.o fields separated by y1.xb_2.n. Index 0 shows
                // the adjusted hour; index 1 shows state.g() unchanged.
                val measurePolicy = e1.q1_2.a(e1.i_2.a, o2.c_2.U, composer, 0)
                val hash = d0_2.t(composer)
                val composerImpl = composer as c2.u_2
                val localMap = composerImpl.m()
                val materialized = o2.a_2.c(composer, o2.o_2.L)
                val constructor = n3.j_2.b
                composerImpl.h0()
                if (composerImpl.S) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.r0()
                }
                d0_2.G(composer, measurePolicy, n3.j_2.f)
                d0_2.G(composer, localMap, n3.j_2.e)
                val setCompositeKeyHash = n3.j_2.g
                if (composerImpl.S || composerImpl.R() != hash) {
                    s8.a_2.o(hash, composerImpl, hash, setCompositeKeyHash)
                }
                d0_2.G(composer, materialized, n3.j_2.d)
                val width = b2.k0_2.k
                val height = b2.k0_2.j
                // Hour shown as 0-23, or as 1-12 when the 24-hour flag is off.
                y1.xb_2.o(
                    androidx.compose.foundation.layout.d_2.p(o2.o_2.L, width, height),
                    if (state.d()) {
                        state.f() % 24
                    } else if (state.f() % 12 == 0) {
                        // Examples: with d() false, f() = 15 and i() true shows 3, and f() = 0 or
                        // 12 shows 12. With both flags false, f() = 9 shows 9.
                        12
                    } else if (state.i()) {
                        state.f() - 12
                    } else {
                        state.f()
                    },
                    state,
                    0,
                    colors,
                    composer,
                    3078,
                )
                y1.xb_2.n(androidx.compose.foundation.layout.d_2.p(o2.o_2.L, y1.xb_2.e, b2.k0_2.h), composer, 6)
                y1.xb_2.o(
                    androidx.compose.foundation.layout.d_2.p(o2.o_2.L, width, height),
                    state.g(),
                    state,
                    1,
                    colors,
                    composer,
                    3078,
                )
                composerImpl.r(true)
                unit
            }

            else -> {
                // Fallback for every other caseIndex: both arguments are converted to Float and
                // written into state.j and state.k through i(). The first is also stored in the
                // captured FloatRef.
                val floatValue1 = (p1 as Number).toFloat()
                val floatValue2 = (p2 as Number).toFloat()
                val state = (capturedA as z1.m_2).a

                (state.j as c2.q1_2).i(floatValue1)
                (state.k as c2.q1_2).i(floatValue2)

                (capturedB as Ref.FloatRef).element = floatValue1
                unit
            }
        }
    }
}
