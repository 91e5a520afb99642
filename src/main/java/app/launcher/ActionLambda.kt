/*
 * Dispatches one callback shape to many small bodies chosen by an integer index, each casting its
 * two captured values and the call argument to the types it needs. Most bodies act on screen view
 * models: they navigate, dismiss dialogs, or rewrite uiState through the atomic update function,
 * then run a captured callback. One body fills blank fields of a bulk listing row from an analysis
 * result. One picks a font entry from a family by comparing K values, loads it through a two-store
 * cache guarded by a shared lock, and falls back to a default and then a platform loader. Shared
 * caches are only touched inside synchronized blocks on their lock objects.
 */
package app.launcher

import android.graphics.Typeface
import android.os.Build
import android.util.TypedValue
import androidx.navigation.NavController
import app.activity.ActionDispatcher
import app.common.StoryMapper
import app.compose.LambdaState
import app.math.PriceMath
import app.util.ConfigFactory
import app.viewmodel.BulkRow
import app.viewmodel.DealViewModel
import app.viewmodel.DisputeRef
import app.viewmodel.FormStatus
import app.viewmodel.GuardianViewModel
import app.viewmodel.LearnViewModel
import app.viewmodel.ListingViewModel2
import app.viewmodel.ProUiState
import app.viewmodel.ProfileViewModel
import app.viewmodel.TrustViewModel
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.data.model.AnalysisResult
import com.milarel.scrap_exchange_valuation_system.data.model.CommunityQuestion
import com.milarel.scrap_exchange_valuation_system.data.model.Dispute
import com.milarel.scrap_exchange_valuation_system.data.model.ModerationCase
import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen
import com.milarel.scrap_exchange_valuation_system.ui.pro.ProStateThunk
import com.milarel.scrap_exchange_valuation_system.ui.trust.TrustDefaultSupplier
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.update
import y1.v1_2
import y1.w_2
import y3.b0_2
import y3.c0_2
import y3.d0_2
import y3.e0_2
import y3.s_2
import y3.u_2
import y3.x_2
import y3.z_2

/**
 * Shared one-argument callback: [caseIndex] selects the body, [capturedFirst] and
 * [capturedSecond] hold the values that body captured.
 */
class ActionLambda(
    val caseIndex: Int,
    val capturedFirst: Any?,
    val capturedSecond: Any?
) : Function1<Any?, Any?> {

    /**
     * Each branch casts capturedFirst, capturedSecond and paramVal without checks, so pairing a
     * caseIndex with captures of other types fails with ClassCastException. Any index not listed,
     * including negatives, runs the last branch. Most branches return Unit; 0 and 1 return a
     * LambdaState, 7 a Boolean, 9 a new BulkRow and 16 a font result.
     */
    override fun invoke(paramVal: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val dispatcher = capturedFirst as ActionDispatcher
                val action = capturedSecond as ActionTarget
                // The action is registered before the LambdaState is built, so the returned
                // object, index 1, always refers to a callback that is already added.
                dispatcher.addCallback(action)
                return LambdaState(1, dispatcher, action)
            }
            1 -> {
                val dispatcher = capturedFirst as ActionDispatcher
                val response = capturedSecond as ActionParams
                // Same as case 0, but with an ActionParams and LambdaState index 2.
                dispatcher.addCallback(response)
                return LambdaState(2, dispatcher, response)
            }
            2 -> {
                val viewModel = capturedFirst as ListingViewModel2
                val navController = capturedSecond as NavController
                val json = paramVal as String
                // The view model is reset before navigating, and the Result route gets the JSON
                // argument with an empty second argument.
                viewModel.reset()
                navController.navigate(Screen.Result.createRoute(json, ""))
                return Unit
            }
            3 -> {
                val viewModel = capturedFirst as ProfileViewModel
                val navController = capturedSecond as NavController
                val task = paramVal as String
                // Tasks are dismissed on every path before navigating. Only the exact strings
                // VERIFY_PHONE and VERIFY_EMAIL get their own screens; any other value, including
                // a different casing, goes to Security.
                viewModel.dismissTasks()
                when (task) {
                    "VERIFY_PHONE" -> navController.navigate(Screen.PhoneVerify.route)
                    "VERIFY_EMAIL" -> navController.navigate(Screen.ProfileSetup.route)
                    else -> navController.navigate(Screen.Security.route)
                }
                return Unit
            }
            4 -> {
                val viewModel = capturedFirst as GuardianViewModel
                val onComplete = capturedSecond as Function0<*>
                // The announcement is closed before onComplete runs, so the callback sees it
                // already closed.
                viewModel.closeAnnouncement()
                onComplete.invoke()
                return Unit
            }
            5 -> {
                val viewModel = capturedFirst as GuardianViewModel
                val actionCollection = capturedSecond as ModerationCase

                // Drop every queued case that points at the same target
                viewModel.uiState.update { current ->
                    current.copy(
                        caseList = current.caseList.copy(
                            cases = current.caseList.cases.filter {
                                // A case is removed only when both targetType and targetId match;
                                // one with the same id but a different type stays in the list.
                                !(it.targetType == actionCollection.targetType && it.targetId == actionCollection.targetId)
                            }
                        )
                    )
                }
                // refresh runs after the local filter, so the matching cases are already gone from
                // uiState before any reload.
                viewModel.refresh()
                return Unit
            }
            6 -> {
                val viewModel = capturedFirst as LearnViewModel
                val onDetailLoaded = capturedSecond as Function1<Any?, Any?>
                val q = paramVal as CommunityQuestion

                // The wrapped question is placed ahead of the existing ones, so it shows first; no
                // check is made for an entry with the same id, so repeating the call adds it
                // again.
                viewModel.uiState.update {
                    it.copy(
                        questionList = it.questionList.copy(
                            questions = StoryMapper.wrap(q) + it.questionList.questions
                        )
                    )
                }
                // The callback receives only the question id, after uiState already contains the
                // question.
                onDetailLoaded.invoke(q.id)
                return Unit
            }
            7 -> {
                val savedId = capturedFirst as String?
                val expectedTier = capturedSecond as String?
                val state = paramVal as ProUiState
                // True only when both id and tier equal the captured values; two nulls compare
                // equal, so a null saved id matches a state whose id is null.
                return state.id == savedId && state.tier == expectedTier
            }
            8 -> {
                val viewModel = capturedFirst as DealViewModel
                val onSuccess = capturedSecond as ProStateThunk
                // The price watch is dismissed before onSuccess runs.
                viewModel.dismissPriceWatch()
                onSuccess.invoke()
                return Unit
            }
            9 -> {
                // Only fields of the row that are blank or null are filled from the analysis
                // result; values already in the row are kept. capturedFirst is not read here, and
                // the cast fails if the success data is not an AnalysisResult.
                val apiResult = capturedSecond as ApiResult.Success<*>
                val row = paramVal as BulkRow

                val result = apiResult.data as AnalysisResult
                val materialMap = DealViewModel.materialByKeyword

                // Exact keyword first, then the first keyword longer than two characters contained in the name
                val material = row.material ?: run {
                    // manualMaterial wins over primaryMaterial; when both are null the material
                    // stays null.
                    val rawMat = result.manualMaterial ?: result.primaryMaterial
                    if (rawMat != null) {
                        val lower = rawMat.trim().lowercase()
                        // Keys of two characters or fewer are skipped in the contains search, and
                        // entries are tried in map iteration order, so with several matching keys
                        // the first one met wins. Example: if the map held copper, the name "
                        // Copper Wire " becomes "copper wire", misses the exact lookup and matches
                        // copper.
                        materialMap[lower] ?: materialMap.entries.firstOrNull { (k, _) ->
                            k.length > 2 && lower.contains(k)
                        }?.value
                    } else null
                }

                var quantity = row.quantity
                if (quantity.isBlank()) {
                    // A missing or non-positive analysed quantity leaves the field empty instead
                    // of writing 0.
                    quantity = result.quantity?.takeIf { it.toDouble() > 0.0 }
                        ?.let { ConfigFactory.formatNumber(it.toDouble()) } ?: ""
                }

                var rawPrice = row.price
                if (rawPrice.isBlank()) {
                    // The estimate is rounded by PriceMath.roundPrice before formatting; zero or
                    // negative estimates leave the price empty.
                    rawPrice = result.estimatedPrice.takeIf { it > 0.0 }
                        ?.let { ConfigFactory.formatNumber(PriceMath.roundPrice(it)) } ?: ""
                }

                var summary = row.summary
                if (summary.isBlank()) {
                    // The weight is read from the final quantity, whether it came from the row or
                    // was filled above; a value that does not parse gives the label alone.
                    val weight = quantity.toDoubleOrNull()
                    // Any material not listed, including null, is labelled Mixed scrap. Example:
                    // copper with quantity 12 gives "Copper scrap, " followed by the formatted 12
                    // and " kg".
                    val label = when (material) {
                        "copper" -> "Copper scrap"
                        "ewaste" -> "E-waste lot"
                        "rubber" -> "Rubber scrap"
                        "plastic" -> "Plastic scrap"
                        "cardboard" -> "Cardboard"
                        "bio" -> "Organic scrap"
                        "iron" -> "Iron & steel scrap"
                        "glass" -> "Glass scrap"
                        "paper" -> "Paper scrap"
                        "aluminum" -> "Aluminium scrap"
                        else -> "Mixed scrap"
                    }
                    summary = if (weight != null) {
                        "$label, ${ConfigFactory.formatNumber(weight)} kg"
                    } else {
                        label
                    }
                }

                val conf = result.confidence
                // The returned copy is marked READY with any earlier error cleared; the image is
                // the first URL, or null when the list is null or empty, and a confidence of zero
                // or less becomes null.
                return row.copy(
                    state = FormStatus.READY,
                    imageUrl = result.imageUrls?.firstOrNull(),
                    summary = summary,
                    material = material,
                    quantity = quantity,
                    price = rawPrice,
                    confidence = if (conf > 0.0) conf else null,
                    error = null
                )
            }
            10 -> {
                val viewModel = capturedFirst as TrustViewModel
                val onDisputeOpened = capturedSecond as Function0<*>
                val dispute = paramVal as Dispute
                // selectedDispute is set before onDisputeOpened runs, so the state already holds
                // the dispute when the callback fires.
                viewModel.uiState.update { it.copy(selectedDispute = DisputeRef(dispute)) }
                onDisputeOpened.invoke()
                return Unit
            }
            11 -> {
                val viewModel = capturedFirst as TrustDefaultSupplier
                val state = capturedSecond as TrustViewModel
                // The supplier is invoked first, then payment methods are dismissed on the
                // captured TrustViewModel.
                viewModel.invoke()
                state.dismissPaymentMethods()
                return Unit
            }
            12 -> {
                val viewModel = capturedFirst as TrustViewModel
                val onCaseLoaded = capturedSecond as Function1<Any?, Any?>
                val dispute = paramVal as Dispute
                // Same as case 10, except that the callback receives the dispute id.
                viewModel.uiState.update { it.copy(selectedDispute = DisputeRef(dispute)) }
                onCaseLoaded.invoke(dispute.id)
                return Unit
            }
            13 -> {
                val viewModel = capturedFirst as wd.d_2
                val link = capturedSecond as pc.f_2
                viewModel.L.removeCallbacks(link)
                return Unit
            }
            14 -> {
                val viewModel = capturedFirst as w_2
                val onSuccess = capturedSecond as r0.g0_2?
                val it = paramVal
                // y always runs; the second call is skipped when onSuccess is null, and both
                // receive the same argument.
                viewModel.y(it)
                onSuccess?.a(it)
                return Unit
            }
            15 -> {
                val viewModel = capturedFirst as v1_2
                val previousThrowable = capturedSecond as Throwable?
                val result = paramVal as Throwable?

                synchronized(viewModel.b) {
                    // The lock on b covers the whole update, so d and t change together. The new
                    // throwable is attached as suppressed only when a previous one exists and it
                    // is not a cancellation; with no previous one, d becomes null and paramVal is
                    // not kept. t is set to ShutDown in every case.
                    if (previousThrowable != null) {
                        val suppressed = result?.takeIf { it !is CancellationException }
                        if (suppressed != null) {
                            previousThrowable.addSuppressed(suppressed)
                        }
                    }
                    viewModel.d = previousThrowable
                    viewModel.t.value = y1.t1_2.ShutDown
                }
                return Unit
            }
            16 -> {
                val viewModel = capturedFirst as y3.j_2
                val request = capturedSecond as c0_2
                val remoteProcessId = paramVal as Function1<Any?, Any?>

                // Resolves a font request: it picks one entry of the target's N list, loads it
                // through the cache and falls back to the default loader, and falls back to the
                // platform loader when the target is not an l_2.
                val requestId = viewModel.d
                val cache = viewModel.a
                val defaultFontLoader = viewModel.f

                val target = request.a
                var result: Any?
                if (target !is y3.l_2) {
                    result = null
                } else {
                    var fonts: List<*> = target.N
                    val count = request.b
                    val capturedIndex = request.c

                    var candidateList: List<Any?> = fonts.filter {
                        (it as z_2).b == count && capturedIndex == 0
                    }

                    // Entries whose b equals the request are used directly; the K search below
                    // runs only when there are none.
                    if (candidateList.isEmpty()) {
                        val sameStyle = fonts.filter { capturedIndex == 0 }
                        if (sameStyle.isNotEmpty()) {
                            fonts = sameStyle
                        }

                        // expectedCount compares the request with s_2.L and chooses one of three
                        // searches; growthSpeed is the requested K that every candidate is
                        // measured against.
                        val expectedCount = count.a(s_2.L)
                        val growthSpeed = count.K

                        if (expectedCount < 0) {
                            // Below s_2.L: closest lighter weight, else closest heavier one
                            var largestLower: s_2? = null
                            var lowestUpper: s_2? = null
                            // Each search splits candidates into those below growthSpeed and those
                            // at or above it; an entry equal to growthSpeed ends the loop with
                            // both bounds set to it. Example: with K values 200, 400 and 500 and a
                            // request of 300, the lower bound is 200 and the upper 400.
                            for (font in fonts) {
                                val candidate = (font as z_2).b
                                val f = candidate.K
                                if (f.compareTo(growthSpeed) < 0) {
                                    if (largestLower == null || f.compareTo(largestLower.K) > 0) {
                                        largestLower = candidate
                                    }
                                } else {
                                    if (f.compareTo(growthSpeed) <= 0) {
                                        largestLower = candidate
                                        lowestUpper = candidate
                                        break
                                    }
                                    if (lowestUpper == null || f.compareTo(lowestUpper.K) < 0) {
                                        lowestUpper = candidate
                                    }
                                }
                            }
                            // Below s_2.L the lower bound wins, so the example picks 200; the
                            // upper bound is taken only when nothing lies below.
                            val bestMatch = largestLower ?: lowestUpper
                            candidateList = fonts.filter { (it as z_2).b == bestMatch }
                        } else if (count.a(s_2.M) > 0) {
                            // Above s_2.M: closest heavier weight, else closest lighter one
                            var highestLower: s_2? = null
                            var lowestUpper: s_2? = null
                            for (font in fonts) {
                                val candidate = (font as z_2).b
                                val f = candidate.K
                                if (f.compareTo(growthSpeed) < 0) {
                                    if (highestLower == null || f.compareTo(highestLower.K) > 0) {
                                        highestLower = candidate
                                    }
                                } else {
                                    if (f.compareTo(growthSpeed) <= 0) {
                                        highestLower = candidate
                                        lowestUpper = candidate
                                        break
                                    }
                                    if (lowestUpper == null || f.compareTo(lowestUpper.K) < 0) {
                                        lowestUpper = candidate
                                    }
                                }
                            }
                            // Above s_2.M the upper bound wins, so the same example picks 400.
                            val bestMatch = lowestUpper ?: highestLower
                            candidateList = fonts.filter { (it as z_2).b == bestMatch }
                        } else {
                            // Between s_2.L and s_2.M: only weights up to s_2.M count
                            var highestLower: s_2? = null
                            var lowestUpper: s_2? = null
                            for (font in fonts) {
                                val candidate = (font as z_2).b
                                // Entries whose K is above s_2.M are left out of this pass, and
                                // the upper bound wins over the lower one.
                                if (candidate.K.compareTo(s_2.M.K) <= 0) {
                                    val f = candidate.K
                                    if (f.compareTo(growthSpeed) < 0) {
                                        if (highestLower == null || f.compareTo(highestLower.K) > 0) {
                                            highestLower = candidate
                                        }
                                    } else {
                                        if (f.compareTo(growthSpeed) <= 0) {
                                            highestLower = candidate
                                            lowestUpper = candidate
                                            break
                                        }
                                        if (lowestUpper == null || f.compareTo(lowestUpper.K) < 0) {
                                            lowestUpper = candidate
                                        }
                                    }
                                }
                            }
                            val bestMatch = lowestUpper ?: highestLower
                            // Each filter keeps every entry whose b equals the chosen s_2, so
                            // several entries sharing it all stay and the first is used below; a
                            // null choice keeps nothing.
                            candidateList = fonts.filter { (it as z_2).b == bestMatch }

                            // Nothing up to s_2.M: retry with weights from s_2.M upwards
                            if (candidateList.isEmpty()) {
                                val medium = s_2.M
                                var fallbackLower: s_2? = null
                                var fallbackUpper: s_2? = null
                                for (font in fonts) {
                                    val candidate = (font as z_2).b
                                    // The retry looks only at entries from s_2.M upward and again
                                    // prefers the upper bound.
                                    if (medium == null || candidate.K.compareTo(medium.K) >= 0) {
                                        val f = candidate.K
                                        if (f.compareTo(growthSpeed) < 0) {
                                            if (fallbackLower == null || f.compareTo(fallbackLower.K) > 0) {
                                                fallbackLower = candidate
                                            }
                                        } else {
                                            if (f.compareTo(growthSpeed) <= 0) {
                                                fallbackLower = candidate
                                                fallbackUpper = candidate
                                                break
                                            }
                                            if (fallbackUpper == null || f.compareTo(fallbackUpper.K) < 0) {
                                                fallbackUpper = candidate
                                            }
                                        }
                                    }
                                }
                                val fallbackMatch = fallbackUpper ?: fallbackLower
                                candidateList = fonts.filter { (it as z_2).b == fallbackMatch }
                            }
                        }
                    }

                    val someRef = requestId.a
                    val value: Pair<List<*>?, Any?>
                    // Only the first candidate is loaded; an empty list skips the cache and goes
                    // straight to the default loader.
                    if (candidateList.size > 0) {
                        val first = candidateList[0] as z_2

                        // Check cache first
                        var cached: y3.d_2? = null
                        // Both stores are read under the same lock M: K through b first, then L
                        // through g only on a miss.
                        synchronized(someRef.M as yb.a_2) {
                            val key = y3.e_2(first)
                            cached = (someRef.K as r0.q_2).b(key) as y3.d_2?
                            if (cached == null) {
                                cached = (someRef.L as r0.f0_2).g(key) as y3.d_2?
                            }
                        }

                        var cachedTypeface: Any?
                        val hit = cached
                        if (hit != null) {
                            cachedTypeface = hit.a
                        } else {
                            // In a restricted context, typeface is null and the !! throws. The
                            // catch then leaves the font uncached, and the default loader serves
                            // this request only.
                            var loadFailed = false
                            cachedTypeface = try {
                                val context = cache.a
                                if (first is z_2) {
                                    val resId = first.a
                                    val typeface: Typeface? = if (context.isRestricted) {
                                        null
                                    } else {
                                        p4.k.a(context, resId, TypedValue(), 0, null, false)
                                    }
                                    var loaded: Any? = typeface!!
                                    val variation = first.c
                                    // On API 26 and above the typeface is passed through b0_2.a
                                    // with the entry's c value; below 26 the resource typeface is
                                    // used as is.
                                    if (Build.VERSION.SDK_INT >= 26) {
                                        loaded = b0_2.a(typeface, variation, context)
                                    }
                                    loaded
                                } else {
                                    null
                                }
                            } catch (e: Exception) {
                                loadFailed = true
                                null
                            }

                            val key = y3.e_2(first)
                            // A null result is stored in the L store as a d_2 holding null. A
                            // later lookup finds that entry, gets a null typeface, and goes
                            // straight to the default loader without retrying the load.
                            if (!loadFailed) {
                                // The write takes the lock again in a separate block, so two
                                // concurrent misses on one key can both load it.
                                synchronized(someRef.M as yb.a_2) {
                                    if (cachedTypeface == null) {
                                        (someRef.L as r0.f0_2).m(key, y3.d_2(null))
                                    } else {
                                        (someRef.K as r0.q_2).c(key, y3.d_2(cachedTypeface))
                                    }
                                }
                            }
                        }

                        // Whether the typeface came from the cache or a fresh load, null falls
                        // back to defaultFontLoader; the result goes with the request's d, b and c
                        // to ConfigFactory.synthesize.
                        val finalTypeface = cachedTypeface ?: defaultFontLoader.invoke(request)
                        val vector = ConfigFactory.synthesize(request.d, finalTypeface, first, request.b, request.c)
                        value = Pair(null, vector)
                    } else {
                        val fallback = defaultFontLoader.invoke(request)
                        value = Pair(null, fallback)
                    }

                    val activeTypefaceResult = value.first
                    val vector = value.second

                    // With a null first element the vector is returned wrapped in e0_2 with true;
                    // otherwise a c_2 task is built, passed with CoroutineStart.UNDISPATCHED to
                    // vd.w_2.t, and wrapped in d0_2.
                    result = if (activeTypefaceResult == null) {
                        e0_2(vector, true)
                    } else {
                        val task = y3.c_2(activeTypefaceResult, vector, request, requestId.a, remoteProcessId, cache)
                        vd.w_2.t(requestId.b, null, CoroutineStart.UNDISPATCHED, d3.m0_2(task, null, 18), 1)
                        d0_2(task)
                    }
                }

                // result is null only when the target is not an l_2. A null target or an f_2 uses
                // platformLoader.a with style then weight, a u_2 uses platformLoader.c with the
                // target, weight then style, and any other type throws IllegalStateException.
                if (result == null) {
                    val platformLoader = viewModel.e.L as x_2
                    val style = request.c
                    val weight = request.b
                    val fallback: e0_2? = if (target != null && target !is y3.f_2) {
                        if (target !is u_2) {
                            null
                        } else {
                            e0_2(platformLoader.c(target, weight, style), true)
                        }
                    } else {
                        e0_2(platformLoader.a(style, weight), true)
                    }
                    if (fallback == null) {
                        throw IllegalStateException("Could not load font")
                    }
                    result = fallback
                }
                return result
            }
            else -> {
                val viewModel = capturedFirst as e7.t_2
                val key = capturedSecond as c0_2
                val textStyle = paramVal as y3.f0_2
                // Under lock K, the style is stored under key in L when a() is true; otherwise any
                // entry for the key is removed, so a false a() drops an earlier entry.
                synchronized(viewModel.K as yb.a_2) {
                    if (textStyle.a()) {
                        (viewModel.L as r0.q_2).c(key, textStyle)
                    } else {
                        (viewModel.L as r0.q_2).d(key)
                    }
                }
                return Unit
            }
        }
    }
}
