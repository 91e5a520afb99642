/*
 * Turns one callable type into many small callbacks: the constructor's kind picks a branch of
 * invoke, and first and second hold the values that branch captured, while input is the argument
 * of each call. Most branches do one thing and return Unit, such as updating a state holder with a
 * compare-and-set retry loop, navigating, or calling a captured callback afterwards. Kind 2 is the
 * largest branch. It picks a font entry by style and weight, reads or fills a lock-guarded cache,
 * and falls back to a direct loader. Kind 14 fills the blank fields of a bulk row from an analysis
 * result.
 */
package app.callbacks2

import android.graphics.Typeface
import android.os.Build
import android.util.TypedValue
import androidx.navigation.NavController
import app.backpress.BackHandle
import app.backpress.BackStack
import app.backpress.ImmediateBackCallback
import app.backpress.PredictiveBackCallback
import app.callbacks.ResultCallback
import app.core.BiometricFailure
import app.core.ScheduledTask
import app.input.Attachment
import app.tasks2.FontAsync
import app.tasks2.FontCacheEntry
import app.tasks2.FontCacheKey
import app.tasks2.FontDirectLoader
import app.tasks2.FontEntry
import app.tasks2.FontFamily
import app.tasks2.FontFetchState
import app.tasks2.FontLoadRequest
import app.tasks2.FontLoader
import app.tasks2.FontProviderSpec
import app.tasks2.FontRequest
import app.tasks2.FontResolver
import app.tasks2.FontResult
import app.tasks2.FontSystemSpec
import app.tasks2.FontWeight
import app.tasks2.TypefaceCompat
import app.ui.compose2.FontProvider
import app.util.CollectionUtils
import app.util.NumberParsing
import app.util.Rounding
import app.util.StringTrim
import app.viewmodel.AnnouncementsViewModel3
import app.viewmodel.BulkRow
import app.viewmodel.BulkStatus
import app.viewmodel.DisputeViewModel
import app.viewmodel.GuardianUiState
import app.viewmodel.LearnUiState
import app.viewmodel.LearnViewModel
import app.viewmodel.LoadedState
import app.viewmodel.ListingEditorViewModel
import app.viewmodel.ProUiState
import app.viewmodel.ProfileViewModel
import app.viewmodel.TrustUiState
import app.viewmodel.ValuationViewModel
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.data.model.AnalysisResult
import com.milarel.scrap_exchange_valuation_system.data.model.CommunityQuestion
import com.milarel.scrap_exchange_valuation_system.data.model.Dispute
import com.milarel.scrap_exchange_valuation_system.data.model.ModerationCase
import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen
import com.milarel.scrap_exchange_valuation_system.ui.pro.ComposerAction
import com.milarel.scrap_exchange_valuation_system.ui.trust.TrustStateAction
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.concurrent.CancellationException

/**
 * The two captured values stay fixed for the life of the instance and only input changes, so one
 * instance can be called again and again as a listener.
 */
class CallbackDispatcher(
    public val kind: Int,
    public val first: Any?,
    public val second: Any?,
) : (Any?) -> Any? {

    /**
     * Each branch casts first, second and input to the types it expects. If kind is paired with
     * the wrong values, the call throws ClassCastException at the first non-generic cast that
     * fails. Results are Unit, a Boolean for kind 12, a row for kind 14, a BackHandle for kinds 4
     * and 5, or a font result for kind 2.
     */
    public override fun invoke(input: Any?): Any? {
        // Only kind 12 reads z, as its true result.
        val z = true
        when (kind) {
            0 -> {
                val scope = first as Scope
                val callback = second as ResultCallback<Any?>?
                scope.value = input
                // The callback runs after scope.value is set, so it can already read the new
                // value. A null callback just skips the notification.
                callback?.onResult(input)
                return Unit
            }
            1 -> {
                val appContent = first as AppContent
                val recovered = second as Throwable?
                val completion = input as Throwable?
                synchronized(appContent.lock) {
                    // With no recovered failure, the completion cause is dropped and failure is
                    // set to null.
                    if (recovered != null) {
                        // Cancellation is the normal way to finish, so it is not attached to the failure.
                        val cancellation = if (completion is CancellationException) null else completion
                        if (cancellation != null) {
                            // The completion cause is attached to the recovered failure, so it is
                            // reported along with it.
                            recovered.addSuppressed(cancellation)
                        }
                    }
                    // Both writes happen inside the lock, so a reader taking the same lock sees
                    // the failure and ShutDown together.
                    appContent.failure = recovered
                    appContent.state.value = LifecycleState.ShutDown
                }
                return Unit
            }
            2 -> {
                val k1 = first as FontLoader
                val g0 = second as FontRequest
                val c = input as (FontRequest) -> Typeface?
                val d1 = k1.registry
                val a1 = k1.resources
                val f = k1.fallback
                val a2 = g0.spec
                var g2: Any?
                if (a2 !is FontFamily) {
                    g2 = null
                } else {
                    var list: List<FontEntry> = a2.entries
                    val b = g0.weight
                    val c3 = g0.style
                    var list1: MutableList<FontEntry> = ArrayList<FontEntry>(list.size)
                    for (o4 in list) {
                        // Exact matches need both the requested weight and the requested style.
                        if (o4.weight == b && o4.style == c3) {
                            list1.add(o4)
                        }
                    }
                    // No exact weight: pick the closest weight the family offers.
                    if (list1.isEmpty()) {
                        // Entries of the requested style are kept when there are any. If none has
                        // that style, every entry stays a candidate, so style is given up before
                        // weight.
                        val list2 = ArrayList<FontEntry>(list.size)
                        for (o4 in list) {
                            if (o4.style == c3) {
                                list2.add(o4)
                            }
                        }
                        if (list2.isNotEmpty()) {
                            list = list2
                        }
                        val a3 = b.compareTo(FontWeight.Normal)
                        val i3 = b.value
                        // Below Normal, u tracks the heaviest lighter weight and u1 the lightest
                        // heavier one, and an equal weight ends the scan. The lighter one wins.
                        // Example: a request for 300 with 200 and 500 available picks 200; with
                        // only 500 available it picks 500.
                        if (a3 < 0) {
                            var u: FontWeight? = null
                            var u1: FontWeight? = null
                            for (o4 in list) {
                                val b1 = o4.weight
                                val i5 = b1.value
                                if (i5 < i3) {
                                    if (u == null || i5 > u.value) {
                                        u = b1
                                    }
                                } else {
                                    if (i5 <= i3) {
                                        u = b1
                                        u1 = u
                                        break
                                    }
                                    if (u1 == null || i5 < u1.value) {
                                        u1 = b1
                                    }
                                }
                            }
                            if (u == null) {
                                u = u1
                            }
                            // Every entry at the chosen weight is kept, so several may remain, and
                            // only the first is loaded below.
                            list1 = list.filterTo(ArrayList<FontEntry>()) { it.weight == u }
                        } else {
                            val u4 = FontWeight.Bold
                            // Above Bold, the scan is the same but the heavier candidate wins.
                            // Example: a request for 800 with 600 and 900 available picks 900;
                            // with only 600 available it picks 600.
                            if (b.compareTo(u4) > 0) {
                                var u3: FontWeight? = null
                                var u5: FontWeight? = null
                                for (o4 in list) {
                                    val b1 = o4.weight
                                    val i5 = b1.value
                                    if (i5 < i3) {
                                        if (u3 == null || i5 > u3.value) {
                                            u3 = b1
                                        }
                                    } else {
                                        if (i5 <= i3) {
                                            u3 = b1
                                            u5 = u3
                                            break
                                        }
                                        if (u5 == null || i5 < u5.value) {
                                            u5 = b1
                                        }
                                    }
                                }
                                if (u5 != null) {
                                    u3 = u5
                                }
                                list1 = list.filterTo(ArrayList<FontEntry>()) { it.weight == u3 }
                            } else {
                                // From Normal through Bold, the scan looks only at weights up to
                                // Bold and prefers the heavier one. Example: a request for 400
                                // with 300, 600 and 900 available skips 900 and picks 600.
                                var u3: FontWeight? = null
                                var u5: FontWeight? = null
                                for (o4 in list) {
                                    val b1 = o4.weight
                                    if (b1.value <= u4.value) {
                                        val i5 = b1.value
                                        if (i5 < i3) {
                                            if (u3 == null || i5 > u3.value) {
                                                u3 = b1
                                            }
                                        } else {
                                            if (i5 <= i3) {
                                                u3 = b1
                                                u5 = u3
                                                break
                                            }
                                            if (u5 == null || i5 < u5.value) {
                                                u5 = b1
                                            }
                                        }
                                    }
                                }
                                if (u5 != null) {
                                    u3 = u5
                                }
                                list1 = list.filterTo(ArrayList<FontEntry>()) { it.weight == u3 }
                                // This is empty only when no entry weighs Bold or less. The second
                                // scan then looks at entries of Bold or heavier. Because the
                                // request is at most Bold, none of them is lighter, so the
                                // lightest one wins. Example: a request for 500 with 800 and 900
                                // available picks 800.
                                if (list1.isEmpty()) {
                                    val u6 = FontWeight.Bold
                                    var u7: FontWeight? = null
                                    var u9: FontWeight? = null
                                    for (o4 in list) {
                                        val b1 = o4.weight
                                        if (u6 == null || b1.value >= u6.value) {
                                            val i5 = b1.value
                                            if (i5 < i3) {
                                                if (u7 == null || i5 > u7.value) {
                                                    u7 = b1
                                                }
                                            } else {
                                                if (i5 <= i3) {
                                                    u7 = b1
                                                    u9 = u7
                                                    break
                                                }
                                                if (u9 == null || i5 < u9.value) {
                                                    u9 = b1
                                                }
                                            }
                                        }
                                    }
                                    if (u9 != null) {
                                        u7 = u9
                                    }
                                    list1 = list.filterTo(ArrayList<FontEntry>()) { it.weight == u7 }
                                }
                            }
                        }
                    }
                    val cache = d1.cache
                    val i_: Pair<List<FontEntry>?, Any?>
                    // Every weight branch above picks some weight whenever the candidate list is
                    // non-empty, so list1 is empty only when the family has no entries. In that
                    // case the fallback supplies the typeface.
                    if (list1.size > 0) {
                        // Only the first entry at the chosen weight is loaded, so the order of
                        // entries in the family settles ties.
                        val c0 = list1[0]
                        val lock = cache.lock
                        var loaded: Any? = null
                        var hit = false
                        // A cached result, also a cached failure, skips loading the font again.
                        synchronized(lock) {
                            val key = FontCacheKey(c0)
                            // lruCache is checked before fallbackCache, and a hit in either one
                            // ends the lookup.
                            var e = cache.lruCache.get(key) as FontCacheEntry?
                            if (e == null) {
                                e = cache.fallbackCache.get(key) as FontCacheEntry?
                            }
                            if (e != null) {
                                loaded = e.value
                                hit = true
                            }
                        }
                        if (!hit) {
                            var loadFailed = false
                            try {
                                val a5 = a1.context
                                if (c0 is FontEntry) {
                                    val a6 = c0.id
                                    val typeface: Typeface?
                                    if (a5.isRestricted) {
                                        typeface = null
                                        loaded = null
                                    } else {
                                        typeface = TypefaceCompat.create(a5, a6, TypedValue(), 0, null, false)
                                        loaded = typeface
                                    }
                                    // A restricted context or a null typeface makes this throw
                                    // IllegalStateException. The catch then leaves the font
                                    // uncached, and the fallback serves this request only.
                                    checkNotNull(loaded)
                                    val c6 = c0.style
                                    // On API 26 and above, the typeface is passed through
                                    // FontResolver.fromTypeface with the entry's style. Below 26
                                    // the raw typeface is kept.
                                    if (Build.VERSION.SDK_INT >= 26) {
                                        loaded = FontResolver.fromTypeface(typeface, c6, a5)
                                    }
                                } else {
                                    loaded = null
                                }
                            } catch (e2: Exception) {
                                loadFailed = true
                                loaded = null
                            }
                            val f_ = FontCacheKey(c0)
                            // The lock is not held while loading, so concurrent misses on one key
                            // can each load and each put its result. A failed load is not put.
                            // A null result goes to fallbackCache as an entry holding null;
                            // anything else goes to lruCache.
                            if (!loadFailed) synchronized(lock) {
                                if (loaded == null) {
                                    cache.fallbackCache.put(f_, FontCacheEntry(null))
                                } else {
                                    cache.lruCache.put(f_, FontCacheEntry(loaded))
                                }
                            }
                        }
                        // A failed load and a cached null both end up here, and the fallback gets
                        // the whole request. The fallback's result is not put in the cache, so it
                        // is computed again on every such call.
                        val o3 = if (loaded == null) f.invoke(g0) else loaded
                        // The result carries the requested weight and style, not those of the
                        // entry that was matched.
                        val o4 = FontProvider.build(g0.family, o3, c0, g0.weight, g0.style)
                        i_ = Pair(null, o4)
                    } else {
                        val o3 = f.invoke(g0)
                        i_ = Pair(null, o3)
                    }
                    val list2 = i_.first
                    val o3 = i_.second
                    if (list2 == null) {
                        g2 = FontResult(o3, true)
                    } else {
                        val a4 = d1.cache
                        // A non-null candidate list starts d_.load() in the registry scope with
                        // UNDISPATCHED, so it runs on the calling thread until it first suspends.
                        // The caller gets a FontAsync wrapping that state.
                        val d_ = FontFetchState(list2, o3, g0, a4, c, a1)
                        d1.scope.launch(start = CoroutineStart.UNDISPATCHED) {
                            d_.load()
                        }
                        g2 = FontAsync(d_)
                    }
                }
                if (g2 == null) {
                    // If typefaces is not a FontDirectLoader, this cast throws before any spec is
                    // checked.
                    val a0 = k1.loader.typefaces as FontDirectLoader
                    val a3 = g0.spec
                    val c3 = g0.style
                    val b = g0.weight
                    val a9: FontResult? = run {
                        val typeface: Typeface?
                        if (a3 != null && a3 !is FontSystemSpec) {
                            if (a3 !is FontProviderSpec) {
                                return@run null
                            }
                            typeface = a0.loadNamed(a3, b, c3)
                        } else {
                            typeface = a0.loadDefault(c3, b)
                        }
                        FontResult(typeface, true)
                    }
                    if (a9 == null) {
                        // Any other kind of spec ends here with this exception, since the run
                        // block returned null.
                        throw IllegalStateException("Could not load font")
                    }
                    g2 = a9
                }
                return g2
            }
            3 -> {
                val attachment = first as Attachment
                val request = second as FontRequest
                val j = input as FontLoadRequest
                synchronized(attachment.lock) {
                    // The cache keeps only loads that are still pending. Once j reports it is no
                    // longer pending, the entry for request is removed, even if another call put
                    // it there.
                    if (j.isPending) {
                        attachment.cache.put(request, j)
                    } else {
                        attachment.cache.remove(request)
                    }
                }
                return Unit
            }
            4 -> {
                val stack = first as BackStack
                val handler = second as ImmediateBackCallback
                // The handler is registered before the handle is built. Code 0 marks an immediate
                // callback, and kind 5 uses 1 for a predictive one.
                stack.register(handler)
                return BackHandle(0, stack, handler)
            }
            5 -> {
                val stack = first as BackStack
                val handler = second as PredictiveBackCallback
                stack.register(handler)
                return BackHandle(1, stack, handler)
            }
            6 -> {
                val holder = first as ScheduledTask.Holder
                val task = second as ScheduledTask
                // This removes task from the holder's handler queue; input is ignored.
                holder.handler.removeCallbacks(task)
                return Unit
            }
            7 -> {
                val w = first as ProfileViewModel
                val c0 = second as NavController
                val s = input as String
                // refresh is called before navigating. The match is exact and case-sensitive:
                // VERIFY_PHONE goes to PhoneVerify, VERIFY_EMAIL goes to ProfileSetup, and every
                // other string goes to Security.
                w.refresh()
                if (s == "VERIFY_PHONE") c0.navigate(Screen.PhoneVerify.route) else if (s == "VERIFY_EMAIL") c0.navigate(Screen.ProfileSetup.route) else c0.navigate(Screen.Security.route)
                return Unit
            }
            8 -> {
                val n4 = first as ListingEditorViewModel
                val c0 = second as NavController
                val s = input as String
                // The editor is reset before navigating to the result route, which is built from
                // the input id and an empty second argument.
                n4.resetState()
                c0.navigate(Screen.Result.createRoute(s, ""))
                return Unit
            }
            9 -> {
                val w2 = first as AnnouncementsViewModel3
                val mc = second as ModerationCase
                val b = w2.mutableState
                // Drop every case about the same target as the resolved one.
                while (true) {
                    val value = b.value
                    val k2 = value as GuardianUiState
                    val d1 = k2.cases
                    val list = ArrayList<ModerationCase>()
                    for (o3 in d1.items) {
                        val mc1 = o3 as ModerationCase
                        // A case is dropped only when both its target type and its target id
                        // match. The resolved case and any others on the same target go, while
                        // cases on other targets of the same type stay.
                        if (mc1.targetType != mc.targetType || mc1.targetId != mc.targetId) list.add(
                            mc1)
                    }
                    if (b.compareAndSet(value, k2.copy(cases = d1.copy(items = list)))) break
                }
                // The view model is refreshed only after the local removal, so the list shrinks
                // before any new data arrives.
                w2.refresh()
                return Unit
            }
            10 -> {
                val w2 = first as AnnouncementsViewModel3
                val a = second as () -> Unit
                // The current tab is refreshed first, and the captured callback runs after that
                // call returns.
                w2.refreshCurrentTab()
                a()
                return Unit
            }
            11 -> {
                val x3 = first as LearnViewModel
                val c = second as (String) -> Unit
                val question = input as CommunityQuestion
                val b = x3.state
                while (true) {
                    val value = b.value
                    val y2 = value as LearnUiState
                    // The new items list is built from a one-element list holding the question and
                    // then the current items, inside the same retry loop as the other state
                    // updates.
                    if (b.compareAndSet(value, y2.copy(questions = y2.questions.copy(
                            items = CollectionUtils.plus(listOf(question), y2.questions.items))))) break
                }
                // The id is passed on only after the state already holds the question.
                c(question.id)
                return Unit
            }
            12 -> {
                val s = first as String?
                val s1 = second as String?
                val state = input as ProUiState
                // The result is true only when both the network sort and the network label equal
                // the captured values. With == on nullable strings, two nulls count as equal, so s
                // = "price" and s1 = null match a state with sort "price" and a null label.
                return if (!(state.networkSort == s) || !(state.networkLabel == s1)) false else z
            }
            13 -> {
                val f8 = first as ValuationViewModel
                val k1 = second as ComposerAction
                // More deals are requested first, and then the composer action is invoked.
                f8.loadMoreDeals()
                k1.invoke()
                return Unit
            }
            14 -> {
                // first is not read in this branch.
                val success = second as ApiResult.Success<*>
                val b1 = input as BulkRow
                val data = success.data as AnalysisResult
                // Blank fields of the row are filled from the analysis result.
                var s = ""
                var f: String? = b1.material
                // Only a null material is filled in; an empty or blank material string is kept as
                // it is.
                if (f == null) {
                    var manualMaterial: String? = data.manualMaterial
                    if (manualMaterial == null) {
                        manualMaterial = data.primaryMaterial
                    }
                    if (manualMaterial != null) {
                        val s1 = StringTrim.trim(manualMaterial).toString()
                        val s2 = s1.lowercase(Locale.ROOT)
                        // The alias lookup is exact, on text that is trimmed and lowercased with
                        // the root locale.
                        f = ValuationViewModel.categoryAliases[s2]
                        if (f == null) {
                            var o2: Map.Entry<String, String>? = null
                            // If there is no exact alias, the first key longer than two characters
                            // that appears in the text wins, so the map's iteration order decides
                            // between several matches. Keys of two characters or fewer can only
                            // match exactly. The text is lowercased and contains is case-sensitive
                            // here, so keys with capitals never match this way.
                            for (o3 in ValuationViewModel.categoryAliases.entries) {
                                val key = o3.key
                                if (key.length > 2 && StringTrim.contains(s2, key, false)) {
                                    o2 = o3
                                    break
                                }
                            }
                            f = o2?.value
                        }
                    } else {
                        f = null
                    }
                }
                var g = b1.weight
                if (StringTrim.isBlank(g)) {
                    var quantity: Number? = data.quantity
                    if (quantity != null) {
                        // A quantity that is zero, negative or NaN counts as missing and leaves
                        // the weight empty.
                        if (!(quantity.toDouble() > 0.0)) {
                            quantity = null
                        }
                        g = if (quantity != null) {
                            BiometricFailure.format(
                                quantity.toDouble()) ?: ""
                        } else {
                            ""
                        }
                    } else {
                        g = ""
                    }
                }
                var h1 = b1.price
                if (StringTrim.isBlank(h1)) {
                    val estimatedPrice = data.estimatedPrice
                    var number: Number? = estimatedPrice
                    // The price follows the same rule but is rounded before formatting. If format
                    // returns null, the price stays as the empty s.
                    if (!(estimatedPrice > 0.0)) {
                        number = null
                    }
                    if (number != null) {
                        val s1 = BiometricFailure.format(Rounding.round(
                            number.toDouble()))
                        if (s1 != null) {
                            s = s1
                        }
                    }
                    h1 = s
                }
                var e2 = b1.title
                if (StringTrim.isBlank(e2)) {
                    // The title uses g after it may have been filled above, so a weight taken from
                    // the analysis shows up in the title. Example: material "copper" with weight
                    // "12" gives "Copper scrap, " followed by format(12.0) and " kg".
                    val number = NumberParsing.parse(g)
                    val s1: String
                    s1 = if (f != null) {
                        // A null material or any code not listed here gives "Mixed scrap".
                        if (f == "copper") {
                            "Copper scrap"
                        } else if (f == "ewaste") {
                            "E-waste lot"
                        } else if (f == "rubber") {
                            "Rubber scrap"
                        } else if (f == "plastic") {
                            "Plastic scrap"
                        } else if (f == "cardboard") {
                            "Cardboard"
                        } else if (f == "bio") {
                            "Organic scrap"
                        } else if (f == "iron") {
                            "Iron & steel scrap"
                        } else if (f == "glass") {
                            "Glass scrap"
                        } else if (f == "paper") {
                            "Paper scrap"
                        } else if (f == "aluminum") {
                            "Aluminium scrap"
                        } else {
                            "Mixed scrap"
                        }
                    } else {
                        "Mixed scrap"
                    }
                    e2 = if (number != null) {
                        "$s1, ${BiometricFailure.format(number.toDouble())} kg"
                    } else {
                        s1
                    }
                }
                // The status is always READY, and imageUrl and confidence are overwritten rather
                // than kept from the row. imageUrl becomes the first URL or null, and a confidence
                // that is not positive becomes null.
                val h9 = BulkStatus.READY
                val imageUrls = data.imageUrls
                val s1 = if (imageUrls != null) CollectionUtils.firstOrNull(imageUrls) else null
                val confidence = data.confidence
                return b1.copy(
                    status = h9,
                    imageUrl = s1,
                    title = e2,
                    material = f,
                    weight = g,
                    price = h1,
                    confidence = if (confidence > 0.0) confidence else null,
                )
            }
            15 -> {
                val da = first as DisputeViewModel
                val a = second as () -> Unit
                val dispute = input as Dispute
                val b = da.uiState
                while (true) {
                    val value = b.value
                    // The retry loop replaces only the dispute field with the loaded dispute and
                    // keeps the other fields of the state.
                    if (b.compareAndSet(value, (value as TrustUiState).copy(
                            dispute = LoadedState(dispute)))) break
                }
                // The callback runs after the state already holds the dispute.
                a()
                return Unit
            }
            16 -> {
                val k1 = first as TrustStateAction
                val da = second as DisputeViewModel
                // The trust action runs before the dispute is reloaded.
                k1.invoke()
                da.reload()
                return Unit
            }
            else -> {
                // Any kind not listed above lands here. It does the same state update as kind 15
                // but passes the dispute id to the callback.
                val da = first as DisputeViewModel
                val c = second as (String) -> Unit
                val dispute = input as Dispute
                val b = da.uiState
                while (true) {
                    val value = b.value
                    if (b.compareAndSet(value, (value as TrustUiState).copy(
                            dispute = LoadedState(dispute)))) break
                }
                c(dispute.id)
                return Unit
            }
        }
    }
}
