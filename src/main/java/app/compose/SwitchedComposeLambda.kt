/*
 * Packs twenty-seven numbered bodies and a fallback into one Function2 and picks the body on each
 * invoke call by kind, casting first and second to whatever that body expects. Most bodies take a
 * composer and an Int of flags and return Unit. Kinds 1, 2 and 4 take a scope or measure object
 * plus packed constraints and return a measure result. Kinds 11, 14 and 23 and the fallback take
 * drawing, index, coordinate or pointer arguments instead. Kind 1 builds a kind-0 instance of this
 * same class as its content. The secondary constructors fix kind and the slot order, so each
 * caller's arguments land where the matching branch reads them.
 */
@file:Suppress("UNCHECKED_CAST")

package app.compose

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import u1.ac_2
import u1.eb_2
import u1.fc_2
import u1.hb_2
import u1.m6_2
import u1.o2_2
import u1.p8_2
import u1.q3_2
import u1.r3_2
import u1.s3_2
import u1.t2_2
import u1.t6_2
import u1.yb_2
import w9.c7_2
import w9.f7_2
import w9.k6_2
import w9.p6_2
import w9.u7_2
import java.util.ArrayList

// Two-argument lambda whose body is chosen by [kind]; [first] and [second] hold the captured values.
class SwitchedComposeLambda(
  @JvmField val kind: Int,
  @JvmField val first: Any?,
  @JvmField val second: Any?,
) : kotlin.jvm.internal.Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

  /**
   * The reserved argument is dropped and the other three pass through unchanged.
   */
  constructor(reserved: Int, kind: Int, first: Any?, second: Any?) : this(kind, first, second)

  /**
   * state is ignored; kind 2 reads contentPadding from first and arrangement from second, so the
   * two must not be swapped.
   */
  constructor(contentPadding: o1, state: c1.a_2, arrangement: e_2) : this(2, contentPadding, arrangement)

  /**
   * content goes into first and second stays in second, with kind taken from the last argument;
   * this differs from the primary constructor's order.
   */
  constructor(second: Any?, content: g2.d_2, kind: Int) : this(kind, content, second)

  /**
   * Selects kind 26, which casts first to w0.a_2 and second to f2_2.
   */
  constructor(selection: w0.a_2, manager: f2_2) : this(26, selection, manager)

  /**
   * flags is ignored and the order is reversed: content becomes first and selection becomes
   * second, because branch 25 reads selection from second.
   */
  constructor(selection: w0.a_2, content: g2.d_2, flags: Int) : this(25, content, selection)

  /**
   * Nothing checks kind against the argument types, so a wrong pairing fails with
   * ClassCastException at the first cast in the branch.
   */
  override fun invoke(p0: Any?, p1: Any?): Any? {
    val rowScope = x1_2.a
    // empty is compared by identity (===) with composerImpl.R() in several branches to tell an
    // unfilled slot from a stored value.
    val empty = y1.l_2.a
    val baseModifier = k2.o_2.K
    when (kind) {
      0 -> {
        val composer = p0 as y1.m_2
        // If the low two bits of the flags equal 2 and G() returns true, X() is called and the
        // body is skipped; the same test recurs in most composer branches.
        if (((p1 as Number).toInt() and 3) == 2) {
          val composerImpl = composer as y1.q_2
          if (composerImpl.G()) {
            composerImpl.X()
            return Unit
          }
        }
        (first as g2.d_2).invoke(second as androidx.compose.foundation.layout.c_2, composer, 0)
        return Unit
      }

      1 -> {
        val scope = p0 as h3.m1_2
        val constraints = (p1 as g4.a_2).a

        val paddingContent = androidx.compose.foundation.layout.c_2(scope, constraints)
        // Wraps first as a kind-0 instance, so branch 0 runs when this content is invoked, with
        // paddingContent as its receiver.
        val content = SwitchedComposeLambda(0, first as g2.d_2, paddingContent)
        // The wrapped content is keyed by a fixed Int and passed with a Unit key to scope.d0; the
        // resulting measurables go, with scope and constraints, to second's c.
        val measurables = scope.d0(Unit, g2.d_2(-1_945_019_079, content, true))
        return (second as h3.o0_2).c(scope, measurables, constraints)
      }

      2 -> {
        val measure = p0 as g4.c_2
        val constraints = (p1 as g4.a_2).a

        val horizontalContentPadding = first as o1
        // Columns are sized by dividing the width, so an unbounded maximum width (Int.MAX_VALUE)
        // is rejected before any arithmetic.
        if (g4.a_2.h(constraints) == Int.MAX_VALUE) {
          throw IllegalArgumentException("LazyVerticalGrid's width should be bound by parent.")
        }
        val layoutDirection = g4.m_2.Ltr
        val startPadding = androidx.compose.foundation.layout.a_2.f(horizontalContentPadding, layoutDirection)
        val axisPadding = androidx.compose.foundation.layout.a_2.e(horizontalContentPadding, layoutDirection) + startPadding
        // gridWidth is the maximum width minus the start and end padding converted to pixels by U.
        val gridWidth = g4.a_2.h(constraints) - measure.U(axisPadding)
        val arrangement = second as e_2
        // Three columns have two gaps, so the spacing is subtracted twice; for example, gridWidth
        // 318 with 8-pixel spacing gives availableWidth 302.
        val availableWidth = gridWidth - measure.U(arrangement.a()) * 2
        val columnSize = availableWidth / 3

        val remainingPixels = availableWidth % 3
        val columnWidthSizes = ArrayList<Int>(3)
        for (index in 0 until 3) {
          // The first remainingPixels columns each get one extra pixel, so the sizes always add up
          // to availableWidth: 302 gives columnSize 100, remainder 2 and sizes [101, 101, 100].
          columnWidthSizes.add((if (index < remainingPixels) 1 else 0) + columnSize)
        }
        val sizes = columnWidthSizes.toIntArray()
        val positions = IntArray(sizes.size)
        // positions is filled by arrangement.b from gridWidth and the sizes, always left to right;
        // the padding above was also resolved with Ltr.
        arrangement.b(measure, gridWidth, sizes, g4.m_2.Ltr, positions)
        return k1.o_2(sizes, positions, false, 3)
      }

      3 -> {
        val composer = p0 as y1.m_2
        val changed = (p1 as Number).toInt()

        val itemProvider = first as d1.z_2
        val updatedState = second as d1.y
        if ((changed and 3) == 2) {
          val composerImpl = composer as y1.q_2
          if (composerImpl.G()) {
            composerImpl.X()
            return Unit
          }
        }
        val provider = itemProvider.b.invoke() as d1.b0_2
        // The index cached in updatedState.c is tried first. It is used only while it is below
        // provider.a() and provider.c(index) equals the key, for example cached 5 with only 3
        // items forces a lookup.
        var index = updatedState.c
        val key = updatedState.a
        if (index >= provider.a() || !provider.c(index).equals(key)) {
          index = provider.b(key)
          // A lookup result of -1 leaves the cached index untouched and marks the item unavailable
          // below.
          if (index != -1) {
            updatedState.c = index
          }
        }
        var itemAvailable = true
        if (index == -1) {
          itemAvailable = false
        }

        val composerImpl = composer as y1.q_2
        // itemAvailable is passed to g0 and h before the branch. Each d0 on this path is later
        // matched by an r(false), and the unavailable path calls o with the result of h.
        composerImpl.g0(itemAvailable)
        val availableChanged = composerImpl.h(itemAvailable)
        composerImpl.d0(-869_707_859)
        if (itemAvailable) {
          composerImpl.d0(-2_120_139_493)
          w9.i0_2.a(provider, itemProvider.a, index, updatedState.a, composerImpl, 0)
          composerImpl.r(false)
        } else {
          composerImpl.o(availableChanged)
        }
        composerImpl.r(false)
        composerImpl.w()

        // The block is rebuilt and stored with o0 only if i reports a change in updatedState or
        // the slot is still empty; otherwise the stored block is reused. The same pattern appears
        // in kinds 13, 17 and 21.
        val stateChanged = composerImpl.i(updatedState)
        var disposeEffect = composerImpl.R()
        if (stateChanged || disposeEffect === empty) {
          disposeEffect = b1.b0_2(2, updatedState)
          composerImpl.o0(disposeEffect)
        }
        // The key read before any lookup is passed with the block, so a changed key reaches
        // y1.x_2.e.
        y1.x_2.e(key, disposeEffect as Function1<Any?, Any?>, composerImpl)
        return Unit
      }

      4 -> {
        val scope = p0 as h3.m1_2
        val constraints = (p1 as g4.a_2).a

        // Wraps first and scope, then hands that and the constraints, rewrapped in g4.a_2, to
        // second; a result that is not an h3.p0_2 throws ClassCastException.
        val paddingContent = d1.g0_2(first as d1.z_2, scope)
        return (second as Function2<Any?, Any?, Any?>).invoke(paddingContent, g4.a_2(constraints)) as h3.p0_2
      }

      5 -> {
        val composer = p0 as y1.m_2
        val changed = (p1 as Number).toInt()

        val scope = second as d1.y0_2
        if ((changed and 3) == 2) {
          val composerImpl = composer as y1.q_2
          if (composerImpl.G()) {
            composerImpl.X()
            return Unit
          }
        }
        // The value from h2.n_2.e is stored in scope.L before first runs, so the content sees it
        // on this pass.
        val stateHolder = h2.n_2.e(composer)
        scope.L.setValue(stateHolder)
        (first as g2.d_2).invoke(scope, composer, 0)
        return Unit
      }

      6 -> {
        val composer = p0 as y1.m_2
        if (((p1 as Number).toInt() and 3) == 2) {
          val composerImpl = composer as y1.q_2
          if (composerImpl.G()) {
            composerImpl.X()
            return Unit
          }
        }
        (first as f6.n_2).U.invoke(second as e6.l_2, composer, 0)
        return Unit
      }

      7 -> {
        val composer = p0 as y1.m_2
        (p1 as Number).toInt()

        // The incoming flags are read but ignored; y1.x_2.I(1) is passed instead, and this branch
        // never skips. Kinds 12, 15, 24 and 25 follow the same shape.
        c7_2.b(first as List<Nothing>, second as Collection<Nothing>, composer, y1.x_2.I(1))
        return Unit
      }

      8 -> {
        val composer = p0 as y1.m_2
        if (((p1 as Number).toInt() and 3) == 2) {
          val composerImpl = composer as y1.q_2
          if (composerImpl.G()) {
            composerImpl.X()
            return Unit
          }
        }
        f7_2.b(second as h2.e_2, first as g2.d_2, composer, 0)
        return Unit
      }

      9 -> {
        val composer = p0 as y1.m_2
        val changed = (p1 as Number).toInt()

        val backStackEntry = first as e6.l_2
        if ((changed and 3) == 2) {
          val composerImpl = composer as y1.q_2
          if (composerImpl.G()) {
            composerImpl.X()
            return Unit
          }
        }
        // The content comes from the entry's L cast to f6.h_2, and its T receives second, the
        // entry itself and the composer.
        val destination = backStackEntry.L as f6.h_2
        destination.T.invoke(second as t0.j_2, backStackEntry, composer, 0)
        return Unit
      }

      10 -> {
        val composer = p0 as y1.m_2
        val changed = (p1 as Number).toInt()

        val composerImpl = composer as y1.q_2
        // Here U, given bit 0 and whether the low bits differ from 2, decides whether to run the
        // body; when it returns false, X() is called instead.
        if (composerImpl.U(changed and 1, (changed and 3) != 2)) {
          // The Boolean is read from f on every call; content is invoked only when it is true, and
          // the false path calls o with h's result.
          val stored = (first as h3.d0_2).f.getValue() as Boolean
          val content = second as Function2<Any?, Any?, Any?>
          composerImpl.g0(stored)
          val storedChanged = composerImpl.h(stored)
          if (stored) {
            content.invoke(composerImpl, 0)
          } else {
            composerImpl.o(storedChanged)
          }
          composerImpl.w()
        } else {
          composerImpl.X()
        }
        return Unit
      }

      11 -> {
        val canvas = p0 as r2.s_2
        val graphicsLayer = p1 as u2.b_2

        val placeable = first as j3.i1_2
        val layoutNode = placeable.Y
        // When layoutNode.J() is true, canvas and layer are stored on the placeable, the observer
        // runs with second and r0_3 is cleared; otherwise r0_3 is set and nothing is drawn.
        if (layoutNode.J()) {
          placeable.o0 = canvas
          placeable.n0 = graphicsLayer
          val snapshotObserver = (j3.k0_2.a(layoutNode) as k3.w_2).getSnapshotObserver()
          snapshotObserver.a(placeable, j3.e_2.N, second as j3.e1_2)
          placeable.r0_3 = false
        } else {
          placeable.r0_3 = true
        }
        return Unit
      }

      12 -> {
        val composer = p0 as y1.m_2
        (p1 as Number).toInt()

        AndroidCompositionLocals_androidKt.a(first as k3.w_2, second as Function2<Any?, Any?, Any?>, composer, y1.x_2.I(1))
        return Unit
      }

      13 -> {
        val composer = p0 as y1.m_2
        val changed = (p1 as Number).toInt()

        val popupLayout = first as k4.v_2
        val composerImpl = composer as y1.q_2
        if (composerImpl.U(changed and 1, (changed and 3) != 2)) {
          var semanticsBlock = composerImpl.R()
          // This block is stored once and never rebuilt, because it depends on no input.
          if (semanticsBlock === empty) {
            semanticsBlock = k4.b_2.O
            composerImpl.o0(semanticsBlock)
          }
          val semanticsModifier = r3.o_2.b(baseModifier, false, semanticsBlock as Function1<Any?, Any?>)

          val popupChanged = composerImpl.i(popupLayout)
          var positionedBlock = composerImpl.R()
          // The positioned block captures popupLayout, so it is rebuilt whenever i reports that
          // popupLayout changed.
          if (popupChanged || positionedBlock === empty) {
            positionedBlock = k4.h_2(popupLayout, 1)
            composerImpl.o0(positionedBlock)
          }
          var popupModifier = androidx.compose.ui.layout.a_2.e(semanticsModifier, positionedBlock as Function1<Any?, Any?>)

          // Alpha is 0 while getCanCalculatePosition() is false; the graphics modifier is added
          // only then, so at alpha 1 the chain is left as built.
          val alpha = if (popupLayout.getCanCalculatePosition()) 1.0F else 0.0F
          if (alpha != 1.0F) {
            popupModifier = androidx.compose.ui.graphics.a_2.c(popupModifier, alpha, 0.0F, null, 520_187)
          }

          val content = (second as y1.a1_2).getValue() as Function2<Any?, Any?, Any?>
          var storedPolicy = composerImpl.R()
          if (storedPolicy === empty) {
            // The measure policy is also stored once and reused on later calls.
            storedPolicy = k4.e_2.c
            composerImpl.o0(storedPolicy)
          }
          val measurePolicy = storedPolicy as h3.o0_2

          // Node emission order: hash, locals and modifier are read first, then h0, then
          // l(constructor) when S is true or r0() otherwise. Policy, locals, hash and modifier are
          // then set, and the hash only when S is true or the stored value differs. Kinds 16, 20
          // and 22 repeat this order.
          val compositeKeyHash = composerImpl.T.hashCode()
          val localMap = composerImpl.m()
          val modifier = k2.a_2.c(popupModifier, composerImpl)
          val constructor = j3.j_2.b
          composerImpl.h0()
          if (composerImpl.S) {
            composerImpl.l(constructor)
          } else {
            composerImpl.r0()
          }
          y1.x_2.E(measurePolicy, j3.j_2.f, composerImpl)
          y1.x_2.E(localMap, j3.j_2.e, composerImpl)
          val setCompositeKeyHash = j3.j_2.g
          if (composerImpl.S || composerImpl.R() != compositeKeyHash) {
            t0.c_2.u(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
          }
          y1.x_2.E(modifier, j3.j_2.d, composerImpl)
          // Content comes from second's getValue() on every call, so a newer value there is used
          // on recomposition.
          t0.c_2.t(0, content, composerImpl, true)
        } else {
          composerImpl.X()
        }
        return Unit
      }

      14 -> {
        val index = (p0 as Number).toInt()
        val parameters = p1 as r3.q_2

        val delegate = second as m2.d_2
        // Only when b.b rejects parameters.g does the delegate get j(index, parameters) and then
        // R.l(Unit); otherwise the call does nothing.
        if (!(first as k3.j2_2).b.b(parameters.g)) {
          delegate.j(index, parameters)
          delegate.R.l(Unit)
        }
        return Unit
      }

      15 -> {
        val composer = p0 as y1.m_2
        (p1 as Number).toInt()

        // The flags are ignored; y1.x_2.I(9) is passed instead.
        p6_2.a(first as sb.i0_2, second as a7.d_2, composer, y1.x_2.I(9))
        return Unit
      }

      16 -> {
        val composer = p0 as y1.m_2
        if (((p1 as Number).toInt() and 3) == 2) {
          val composerImpl = composer as y1.q_2
          if (composerImpl.G()) {
            composerImpl.X()
            return Unit
          }
        }
        // Applies u1.i0_2.c and d through d_2.a first, then the padding from first through a_2.j.
        val boxModifier = androidx.compose.foundation.layout.a_2.j(
          androidx.compose.foundation.layout.d_2.a(baseModifier, u1.i0_2.c, u1.i0_2.d),
          first as o1,
        )
        val arrangement = i_2.e
        val alignment = k2.c_2.U
        val scopeBlock = second as Function3<Any?, Any?, Any?, Any?>

        val measurePolicy = t1_2.a(arrangement, alignment, composer, 54)
        val compositeKeyHash = y1.x_2.s(composer)
        val composerImpl = composer as y1.q_2
        val localMap = composerImpl.m()
        val modifier = k2.a_2.c(boxModifier, composer)
        val constructor = j3.j_2.b
        composerImpl.h0()
        if (composerImpl.S) {
          composerImpl.l(constructor)
        } else {
          composerImpl.r0()
        }
        y1.x_2.E(measurePolicy, j3.j_2.f, composer)
        y1.x_2.E(localMap, j3.j_2.e, composer)
        val setCompositeKeyHash = j3.j_2.g
        if (composerImpl.S || composerImpl.R() != compositeKeyHash) {
          t0.c_2.u(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        y1.x_2.E(modifier, j3.j_2.d, composer)
        // scopeBlock gets rowScope and flags 6, and r(true) follows once the children are emitted.
        scopeBlock.invoke(rowScope, composer, 6)
        composerImpl.r(true)
        return Unit
      }

      17 -> {
        val composer = p0 as y1.m_2
        val changed = (p1 as Number).toInt()

        val role = second as String
        if ((changed and 3) == 2) {
          val composerImpl = composer as y1.q_2
          if (composerImpl.G()) {
            composerImpl.X()
            return Unit
          }
        }
        val labelText = first as String
        val composer2 = composer as y1.q_2
        // The non-short-circuit `or` makes g run for both labelText and role on every call; with
        // || the role check would be skipped whenever labelText had changed.
        val inputsChanged = composer2.g(labelText) or composer2.g(role)
        var semanticsBlock = composer2.R()
        if (inputsChanged || semanticsBlock === empty) {
          // The block captures both strings, so it is rebuilt if either changes.
          semanticsBlock = r2.v0_2(9, labelText, role)
          composer2.o0(semanticsBlock)
        }

        eb_2.b(
          labelText,
          r3.o_2.b(baseModifier, false, semanticsBlock as Function1<Any?, Any?>),
          0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
          composer2,
          0, 0, 131_068,
        )
        return Unit
      }

      18 -> {
        val composer = p0 as y1.m_2
        val changed = (p1 as Number).toInt()

        val config = first as r3_2
        if ((changed and 3) == 2) {
          val composerImpl = composer as y1.q_2
          if (composerImpl.G()) {
            composerImpl.X()
            return Unit
          }
        }
        val defaults = o2_2.a
        val configImpl = config as s3_2
        // The config's b() and a() come first, then second, a padded modifier, the composer and a
        // fixed flags value.
        defaults.a(
          configImpl.b(),
          configImpl.a(),
          second as t2_2,
          androidx.compose.foundation.layout.a_2.j(baseModifier, q3_2.f),
          composer,
          27_648,
        )
        return Unit
      }

      19 -> {
        val composer = p0 as y1.m_2
        if (((p1 as Number).toInt() and 3) == 2) {
          val composerImpl = composer as y1.q_2
          if (composerImpl.G()) {
            composerImpl.X()
            return Unit
          }
        }
        eb_2.a((first as fc_2).j, second as Function2<Any?, Any?, Any?>, composer, 0)
        return Unit
      }

      20 -> {
        val composer = p0 as y1.m_2
        if (((p1 as Number).toInt() and 3) == 2) {
          val composerImpl = composer as y1.q_2
          if (composerImpl.G()) {
            composerImpl.X()
            return Unit
          }
        }
        // Fills the width (fraction 1.0), applies second through k2_2.a, uses d_2.b with t6_2.a,
        // then wraps the result with u7_2.b.
        val rowModifier = u7_2.b(
          androidx.compose.foundation.layout.d_2.b(
            k2_2.a(androidx.compose.foundation.layout.d_2.e(baseModifier, 1.0F), second as d2_2),
            0.0F,
            t6_2.a,
            1,
          ),
        )
        val arrangement = i_2.g(t6_2.b)
        val alignment = k2.c_2.U
        val content = first as g2.d_2

        val measurePolicy = t1_2.a(arrangement, alignment, composer, 54)
        val compositeKeyHash = y1.x_2.s(composer)
        val composerImpl = composer as y1.q_2
        val localMap = composerImpl.m()
        val modifier = k2.a_2.c(rowModifier, composer)
        val constructor = j3.j_2.b
        composerImpl.h0()
        if (composerImpl.S) {
          composerImpl.l(constructor)
        } else {
          composerImpl.r0()
        }
        y1.x_2.E(measurePolicy, j3.j_2.f, composer)
        y1.x_2.E(localMap, j3.j_2.e, composer)
        val setCompositeKeyHash = j3.j_2.g
        if (composerImpl.S || composerImpl.R() != compositeKeyHash) {
          t0.c_2.u(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        y1.x_2.E(modifier, j3.j_2.d, composer)
        content.invoke(rowScope, composer, 6)
        composerImpl.r(true)
        return Unit
      }

      21 -> {
        val composer = p0 as y1.m_2
        val changed = (p1 as Number).toInt()

        val state = first as y1.n2_2
        if ((changed and 3) == 2) {
          val composerImpl = composer as y1.q_2
          if (composerImpl.G()) {
            composerImpl.X()
            return Unit
          }
        }
        val boxModifier = androidx.compose.ui.layout.a_2.c(baseModifier, "indicator")
        val composer2 = composer as y1.q_2
        val stateChanged = composer2.g(state)
        var layerBlock = composer2.R()
        if (stateChanged || layerBlock === empty) {
          // The layer block captures state and is rebuilt when g reports state changed.
          layerBlock = t0.c0_2(state, 1)
          composer2.o0(layerBlock)
        }
        val layerModifier = androidx.compose.ui.graphics.a_2.a(boxModifier, layerBlock as Function1<Any?, Any?>)
        val color = (second as m6_2).c
        // The background uses second's color c and a shape from p8_2.b, on the layer modifier.
        p_2.a(androidx.compose.foundation.a_2.a(layerModifier, color, p8_2.b(composer2, 5)), composer2, 0)
        return Unit
      }

      22 -> {
        val composer = p0 as y1.m_2
        if (((p1 as Number).toInt() and 3) == 2) {
          val composerImpl = composer as y1.q_2
          if (composerImpl.G()) {
            composerImpl.X()
            return Unit
          }
        }
        val state = first as ac_2
        val colors = second as hb_2

        val measurePolicy = t1_2.a(i_2.a, k2.c_2.T, composer, 0)
        val compositeKeyHash = y1.x_2.s(composer)
        val c = composer as y1.q_2
        val localMap = c.m()
        val modifier = k2.a_2.c(baseModifier, composer)
        val constructor = j3.j_2.b
        c.h0()
        if (c.S) {
          c.l(constructor)
        } else {
          c.r0()
        }
        y1.x_2.E(measurePolicy, j3.j_2.f, composer)
        y1.x_2.E(localMap, j3.j_2.e, composer)
        val setCompositeKeyHash = j3.j_2.g
        if (c.S || c.R() != compositeKeyHash) {
          t0.c_2.u(compositeKeyHash, c, compositeKeyHash, setCompositeKeyHash)
        }
        y1.x_2.E(modifier, j3.j_2.d, composer)
        val dialogWidth = x1.k0_2.k
        val dialogHeight = x1.k0_2.j
        // The second argument is f() % 24 when d() is true. Otherwise it is 12 when f() is a
        // multiple of 12, f() - 12 when i() is true, and f() unchanged otherwise. For example, f()
        // = 15 with d() false and i() true gives 3, and f() = 0 gives 12.
        yb_2.o(
          androidx.compose.foundation.layout.d_2.o(baseModifier, dialogWidth, dialogHeight),
          if (state.d()) state.f() % 24 else if (state.f() % 12 == 0) 12 else if (state.i()) state.f() - 12 else state.f(),
          state,
          0,
          colors,
          composer,
          3078,
        )
        // A separator from yb_2.n sits between the two yb_2.o calls, sized by yb_2.e and
        // x1.k0_2.h.
        yb_2.n(androidx.compose.foundation.layout.d_2.o(baseModifier, yb_2.e, x1.k0_2.h), composer, 6)
        // The second call passes g() unchanged and 1 where the first passed 0, sharing the same
        // size and colors.
        yb_2.o(
          androidx.compose.foundation.layout.d_2.o(baseModifier, dialogWidth, dialogHeight),
          state.g(),
          state,
          1,
          colors,
          composer,
          3078,
        )
        c.r(true)
        return Unit
      }

      23 -> {
        // Both values are converted to Float, written to state.j and state.k with i, and x is also
        // copied into second's FloatRef for the caller.
        val x = (p0 as Number).toFloat()
        val y = (p1 as Number).toFloat()
        val state = (first as v1.m_2).a
        (state.j as y1.e1_2).i(x)
        (state.k as y1.e1_2).i(y)
        (second as kotlin.jvm.internal.Ref.FloatRef).element = x
        return Unit
      }

      24 -> {
        val composer = p0 as y1.m_2
        (p1 as Number).toInt()

        (first as w0.e_2).a(second as w0.a_2, composer, y1.x_2.I(1))
        return Unit
      }

      25 -> {
        val composer = p0 as y1.m_2
        (p1 as Number).toInt()

        // The slots are read in the reverse order of their storage: second is the selection and
        // first is the content; y1.x_2.I(385) replaces the flags.
        w0.k.a(second as w0.a_2, first as g2.d_2, composer, y1.x_2.I(385))
        return Unit
      }

      26 -> {
        val composer = p0 as y1.m_2
        if (((p1 as Number).toInt() and 3) == 2) {
          val composerImpl = composer as y1.q_2
          if (composerImpl.G()) {
            composerImpl.X()
            return Unit
          }
        }
        val selection = first as w0.a_2
        // The content is built from a fixed key and an e1.m_2 that captures second and selection,
        // then passed with flags 384.
        w0.k.a(selection, g2.e_2.f(1_156_688_164, e1.m_2(5, second as f2_2, selection), composer), composer, 384)
        return Unit
      }

      else -> {
        // Handles every kind outside 0 to 26, negatives included. k6_2.c runs first; the position
        // is sent only when e0 is non-null.
        val change = p0 as d3.u_2
        val position = (p1 as q2.b_2).a

        k6_2.c(first as e3.d_2, change)
        val channel = (second as x0.f0_2).e0
        channel?.l(x0.o_2(position))
        return Unit
      }
    }
  }
}
