/*
 * Holds several small actions in one function object: arityTag picks the action when it is
 * invoked, and capA and capB supply its inputs. The actions forward a string to a callback, set
 * callback fields, build an AppUpdater, mark an announcement as read, search a slot table for a
 * marker, and visit packed entries.
 */
package com.milarel.scrap_exchange_valuation_system.ui.result

import app.viewmodel.AnnouncementsViewModel
import app.viewmodel.UpdatesUiState
import com.milarel.scrap_exchange_valuation_system.MainActivity
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService
import com.milarel.scrap_exchange_valuation_system.data.update.AppUpdater
import app.launcher.h_2
import app.launcher.k
import j2.b_2
import j2.g_2
import r0.g0_2
import w9.t8_2
import x9.y0_2
import y1.a1_2
import y1.d2_2
import y1.w_2
import y1.x1_2
import zc.l_2
import zc.t_2

/**
 * Runs one of several captured actions, chosen by [arityTag].
 */
class UpdateResultHandler(val arityTag: Int, val capA: Any?, val capB: Any?) : () -> Any? {
    /**
     * Case 3 leaves state1 unused and builds AppUpdater from the application context. Case 4 does
     * nothing if no unread important announcement exists. Case 5 returns t_2.K unless helper.C
     * holds and a slot or slot entry equals the marker, directly or through an x1_2 whose a is the
     * marker; readers close in finally even when the search fails. The last case reads each key
     * word as eight bytes and passes to target.y the metaArray element for every byte below 128.
     * In the final group, flatGroup equals last, so numTrailing is 1 and only 7 bytes are checked.
     */
    override fun invoke(): Any? { when (arityTag) { 0 -> return forwardString(capA as (String) -> Unit, capB as String); 1 -> { (capA as h_2).c = capB as () -> Unit; return Unit }; 2 -> { (capA as k).d = capB as (Any?, Any?) -> Any?; return Unit }; 3 -> { val activity = capA as MainActivity; val apiService = capB as ApiService; val state1 = MainActivity.STATE_INITIAL; val context = activity.applicationContext; return AppUpdater(context, apiService) }; 4 -> { val uiStateHolder = capA as a1_2<UpdatesUiState>; val viewModel = capB as AnnouncementsViewModel; val first = uiStateHolder.value.firstUnreadImportant(); if (first != null) viewModel.markAsRead(y0_2.d(first.id)); return Unit }; 5 -> { val helper = (capA as b_2).K; val table = helper.c; var resolved: Collection<*> = t_2.K; val marker = capB; if (helper.C) { val reader = table.e(); var hitCaller: g_2? = null; try { outer@ for (slot in 0 until table.L) { if (reader.l(slot) && reader.n(slot).let { it === marker || (it as? x1_2)?.a === marker }) { hitCaller = g_2(slot, null); break@outer }; val anchor = reader.b; val gStart = d2_2.c(anchor, slot); val gEnd = if (slot + 1 < reader.c) anchor[(slot + 1) * 5 + 4] else reader.e; for (index in 0 until gEnd - gStart) { if (reader.h(slot, index).let { it === marker || (it as? x1_2)?.a === marker }) { hitCaller = g_2(slot, index); break@outer } } } } finally { reader.c() }; hitCaller?.let { val group = it.a; val index = it.b; if (helper.C) { val queryReader = table.e(); try { resolved = t8_2.e(queryReader, group, index) } finally { queryReader.c() } }; resolved = l_2.L(resolved, helper.K()) } }; return resolved }; else -> { val d = capA as g0_2; val target = capB as w_2; val metaArray = d.b; val keyArray = d.a; val last = keyArray.size - 2; if (last >= 0) { var flatGroup = 0; do { var word = keyArray[flatGroup]; if (word.inv().shl(7) and word and -9187201950435737472L != -9187201950435737472L) { val numTrailing = (flatGroup - last).inv().ushr(31); val valid = 8 - numTrailing; for (pos in 0 until valid) { if (word and 255L < 128.toLong()) target.y(metaArray[(flatGroup shl 3) + pos]); word = word shr 8 }; if (valid != 8) break else Unit }; if (flatGroup != last) flatGroup++ else break } while (true) }; return Unit } } }
}
