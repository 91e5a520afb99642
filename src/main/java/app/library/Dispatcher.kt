/*
 * Wraps an integer kind and an untyped payload, and each method casts the payload to the type it
 * expects. The constructor that was used therefore decides which methods can run without a
 * ClassCastException. Notification lookups read a copied Bundle and try the short "gcm.n." key
 * before the "gcm.notification." form. Localized text builds on those lookups through a resource
 * key and JSON format arguments. Callback-style overrides (onSuccess, r, accept, y) branch on
 * kind, while the other methods depend only on the payload's type.
 */
package app.library

import app.camera.f1_2
import android.content.res.Resources
import android.media.Image
import android.os.BaseBundle
import android.os.Bundle
import android.os.Parcel
import android.os.SystemClock
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.MenuItem
import androidx.profileinstaller.ProfileInstallReceiver
import app.config.c0_2
import ha.k
import ha.l_2
import ha.r_2
import k5.j0_2
import k5.l0_2
import k5.q0_2
import k5.r0_2
import m.f_2
import m1.g0_2
import org.json.JSONArray
import org.json.JSONException
import s9.d0_2
import s9.e0_2
import w9.c8_2
import y8.q_2
import y8.x_2
import yd.a1_2
import yd.p0_2
import z3.y
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.EnumMap
import java.util.HashSet
import java.util.MissingFormatArgumentException

open class Dispatcher : f0.c_2, x8.j_2, d1.n_2, i6.e_2, ha.g_2, n.k1_2,
    u7.h_2, lb.n_2, n.g2_2, n.z0_2 {

    /**
     * Read only by the single-int constructor, onSuccess, r, accept and y to pick a branch; the
     * other methods ignore it.
     */
    val kind: Int
    val payload: Any?

    constructor(kind: Int, payload: Any?) {
        this.kind = kind
        this.payload = payload
    }

    /**
     * Only the message is stored, with kind 26, which makes accept take its default branch and
     * send that message.
     */
    constructor(binder: m9.a_2, message: n9.m_2) : this(
        26,
        message
    )

    constructor(raw: i9.a_2) : this(5, raw) {
        x_2.g(raw)
    }

    /**
     * Kind 6 gives the r0.o_2 map that producePointerEvent reads as previous state, and kind 13
     * gives the r_2 that registerListener casts. Any other kind gets an empty HashSet.
     */
    constructor(kind: Int) : this(
        kind,
        when (kind) {
            6 -> r0.o_2(null)
            13 -> r_2()
            21 -> p0_2.b(r0_2.b)
            else -> HashSet<Any?>()
        }
    )

    constructor(config: c0.x0_2) : this(
        14,
        config.f(h0.d_2::class.java)
    )

    /**
     * Stores a copy, so keys the caller adds or removes afterwards do not change later lookups.
     */
    constructor(bundle: Bundle) : this(10, Bundle(bundle))

    // Restores a Parcel from its Base64 form and rewinds it for reading.
    constructor(text: String) : this(20, Parcel.obtain()) {
        // Flag 0 is Base64.DEFAULT; text that is not valid Base64 throws IllegalArgumentException
        // here.
        val decoded = Base64.decode(text, 0)
        (payload as Parcel).unmarshall(decoded, 0, decoded.size)
        (payload as Parcel).setDataPosition(0)
    }

    companion object {
        @Volatile
        @JvmField
        var instance: Dispatcher? = null

        /**
         * Used only to shorten keys in log messages, e.g. "gcm.n.title" becomes "title"; long-form
         * keys are returned unchanged.
         */
        @JvmStatic
        fun stripGcmPrefix(key: String): String =
            if (key.startsWith("gcm.n.")) key.substring(6) else key

        // True when the "e" flag is "1" under either the short or the long key prefix.
        @JvmStatic
        fun isEmulated(arguments: Bundle): Boolean {
            return "1" == arguments.getString("gcm.n.e") || "1" == arguments.getString(
                "gcm.n.e".replace("gcm.n.", "gcm.notification.")
            )
        }
    }

    override fun b(i: Int) {}

    override fun c(i: Int) {}

    /**
     * Removes anything posted to handler P with this menu as its token, such as the delayed
     * runnable that d schedules with the parent as token.
     */
    override fun n(menu: m.m_2?, item: MenuItem) {
        val g = payload as m.g_2
        activity.result.P.removeCallbacksAndMessages(menu)
    }

    /**
     * Needs the r_2 payload from the kind-13 constructor.
     */
    fun registerListener(h: ha.h_2) {
        val listener = t8.i_2(14, this, h)
        (payload as r_2).d(l_2.a, listener)
    }

    fun reset() {}

    // Copy of the bundle that keeps only the "google.c.a." keys and "from".
    fun analyticsBundle(): Bundle {
        val bundle = payload as Bundle
        val analyticsParams = Bundle(bundle)
        // Iterates the original bundle's keys and removes from the copy, so the key set being
        // walked is never modified.
        for (key in bundle.keySet()) {
            if (!key.startsWith("google.c.a.") && key != "from") {
                analyticsParams.remove(key)
            }
        }
        return analyticsParams
    }

    /**
     * For each change, looks up the pointer's last down record by id to supply previous time,
     * position and down flag. Afterwards it records pointers that are down and drops released
     * ones, so between calls the map holds only pointers still pressed.
     */
    fun producePointerEvent(input: e7.t_2, positionCalculator: k3.w_2): a0.d_2 {
        val previous = payload as r0.o_2
        val changes = input.K as List<*>
        val produced = r0.o_2(changes.size)
        val size = changes.size
        for (i in 0 until size) {
            val data = changes[i] as d3.w_2
            val id = data.a
            // A negative index means the id has no record.
            val index = s0.a_2.b(previous.L, previous.N, id)
            var entry: Any? = null
            if (index >= 0) {
                entry = previous.M[index]
                // A slot holding the r0.p_2.a marker counts as having no record.
                if (entry === r0.p_2.a) {
                    entry = null
                }
            }
            val old = entry as d3.v_2?
            val previousTime: Long
            val previousPosition: Long
            val previousDown: Boolean
            if (old == null) {
                // A pointer with no record uses its own current time and position as "previous",
                // with previousDown false.
                previousTime = data.b
                previousPosition = data.d
                previousDown = false
            } else {
                previousTime = old.a
                previousDown = old.c
                // A stored position passes through positionCalculator.E, while a new pointer's
                // data.d is used as is.
                previousPosition = positionCalculator.E(old.b)
            }
            produced.d(
                d3.u_2(
                    data.a, data.b, data.d, data.e, data.f, previousTime, previousPosition,
                    previousDown, data.g, data.i, data.j, data.k
                ),
                data.a
            )
            val down = data.e
            if (down) {
                // Records time data.b and position data.c for the next call.
                previous.d(d3.v_2(data.b, data.c, down), id)
            } else {
                previous.e(id)
            }
        }
        return a0.d_2(produced, input)
    }

    fun getState(): q0_2 {
        return (payload as a1_2).value as q0_2
    }

    /**
     * Retries until g accepts the swap from the value it read, so a concurrent writer forces a
     * recompute. l0_2 or r0_2.b is replaced by anything. k5.c_2 is replaced only by a larger a:
     * with state.a = 3, newState.a 3 keeps it and 4 replaces it. j0_2 never changes, and any other
     * state throws da.g_2.
     */
    fun setState(newState: q0_2) {
        val stateFlow = payload as a1_2
        var current: Any?
        var next: q0_2
        do {
            current = stateFlow.value
            val state = current as q0_2
            next = when {
                state is l0_2 || state == r0_2.b -> newState
                state is k5.c_2 -> if (newState.a <= state.a) state else newState
                state is j0_2 -> state
                else -> throw da.g_2()
            }
        } while (!stateFlow.g(current, next))
    }

    fun selectText(text: y, offset: Long, adjustSelection: Boolean, interop: ka.i_2?) {
        val g = payload as g0_2
        val range = g0_2.a(
            g,
            text,
            offset,
            adjustSelection,
            false,
            interop,
            false
        )
        // When u3.n0_2.b holds for the computed range, the mode becomes Cursor; otherwise it
        // becomes Selection.
        val newMode = if (u3.n0_2.b(range)) {
            i1.l0_2.Cursor
        } else {
            i1.l0_2.Selection
        }
        g.n(newMode)
    }

    // Low six bits at or above 16 are incremented by one on read.
    fun decodeColor(): Long {
        val packed = (payload as Parcel).readLong()
        val low = 0x3fL and packed
        // Example: low bits 15 stay 15, while 16 is returned as 17 with the higher bits unchanged.
        if (low < 16L) {
            return packed
        }
        return (packed and 0x3fL.inv()) or (low + 1L)
    }

    // A leading byte selects the unit type; an unknown type gives the unspecified value.
    fun decodeTextUnit(): Long {
        val parcel = payload as Parcel
        val typeByte = parcel.readByte()
        // Type 1 becomes 1 shifted left 32 bits and type 2 becomes 2 shifted left 32; the unit
        // type is kept above the low 32 bits.
        val type = if (typeByte == 1.toByte()) {
            4294967296L
        } else if (typeByte == 2.toByte()) {
            8589934592L
        } else {
            0L
        }
        // For an unrecognized type no float is read, so the parcel position stays just after the
        // type byte.
        if (g4.p_2.a(type, 0L)) {
            return g4.o_2.c
        }
        return c8_2.c(parcel.readFloat(), type)
    }

    fun getNotificationBoolean(key: String): Boolean {
        val value = getNotificationString(key)
        // True for "1" or any casing of "true"; null or other text gives false.
        return "1" == value || java.lang.Boolean.parseBoolean(value)
    }

    fun getNotificationInteger(key: String): Int? {
        val value = getNotificationString(key)
        // Null or empty gives null without logging; text such as "abc" is logged and also gives
        // null.
        if (!TextUtils.isEmpty(value)) {
            try {
                return value!!.toInt()
            } catch (e: NumberFormatException) {
                Log.w(
                    "NotificationParams",
                    "Couldn't parse value of ${stripGcmPrefix(key)}($value) into an int"
                )
                return null
            }
        }
        return null
    }

    fun getNotificationJsonArray(key: String): JSONArray? {
        val value = getNotificationString(key)
        // Null or empty returns null silently; unparseable text is logged before null is returned.
        if (!TextUtils.isEmpty(value)) {
            try {
                return JSONArray(value)
            } catch (e: JSONException) {
                Log.w(
                    "NotificationParams",
                    "Malformed JSON for key ${stripGcmPrefix(key)}: $value, falling back to default"
                )
                return null
            }
        }
        return null
    }

    fun getNotificationString(key: String): String? {
        val bundle: BaseBundle = payload as Bundle
        var stringKey = key
        // The short key wins when present. Only if it is missing and the "gcm.notification." form
        // exists is that form read, e.g. "gcm.n.title" falls back to "gcm.notification.title".
        if (!bundle.containsKey(stringKey) && stringKey.startsWith("gcm.n.")) {
            val longKey = stringKey.replace("gcm.n.", "gcm.notification.")
            if (bundle.containsKey(longKey)) {
                stringKey = longKey
            }
        }
        // BaseBundle.getString gives null both for a missing key and for a value that is not a
        // String.
        return bundle.getString(stringKey)
    }

    fun getLocalizedString(
        resources: Resources,
        packageName: String,
        key: String
    ): String? {
        // Literal text takes priority; only when it is empty does lookup move on to the "_loc_key"
        // resource name.
        val messageText = getNotificationString(key)
        if (!TextUtils.isEmpty(messageText)) {
            return messageText
        }

        val messageNameKey = "${key}_loc_key"
        val messageNameResourceId = getNotificationString(messageNameKey)
        if (TextUtils.isEmpty(messageNameResourceId)) {
            return null
        }

        // getIdentifier returns 0 when no string resource has that name.
        val resourceId = resources.getIdentifier(messageNameResourceId, "string", packageName)
        if (resourceId == 0) {
            Log.w(
                "NotificationParams",
                "${stripGcmPrefix(messageNameKey)} resource not found: $key Default value will be used."
            )
            return null
        }

        val argsKey = "${key}_loc_args"
        val jsonArray = getNotificationJsonArray(argsKey)
        val formatArgs = if (jsonArray == null) {
            null
        } else {
            // optString turns each element into text, so numbers in the array become their string
            // form.
            Array(jsonArray.length()) { i -> jsonArray.optString(i) }
        }
        if (formatArgs == null) {
            return resources.getString(resourceId)
        }
        try {
            // A format with more placeholders than arguments, e.g. "%1$s %2$s" with ["a"], throws
            // MissingFormatArgumentException and ends in null.
            return resources.getString(resourceId, *formatArgs)
        } catch (e: MissingFormatArgumentException) {
            Log.w(
                "NotificationParams",
                "Missing format argument for ${stripGcmPrefix(key)}: ${Arrays.toString(formatArgs)} Default value will be used.",
                e
            )
        }
        return null
    }

    /**
     * This method and u, v, x, o and z all need a c0_2 payload.
     */
    override fun a(): Int {
        val s = (payload as c0_2).h()
        return s.m
    }

    override fun e(e: i7.e_2): Any? {
        val a1 = (payload as j7.j_2).P
        return p0_2.i(j7.i_2(a1, 0), e)
    }

    override fun u(): Int {
        // Gives the a of the first entry in h().j, or 0 when the list is empty.
        val first = zc.l_2.H((payload as c0_2).h().j as List<*>) as b1.t_2?
        return first?.a ?: 0
    }

    /**
     * For a page in the list, returns that entry's l. Otherwise it estimates from the average size
     * m plus spacing p, scaled by the page distance from x() and shifted by o().
     */
    override fun v(page: Int): Float {
        val s = (payload as c0_2).h()
        val pages = s.j as List<*>
        if (pages.isEmpty()) {
            return 0.0f
        }
        val visibleItemInfo =
            pages.find { (it as b1.t_2).a == page } as b1.t_2?
                ?: run {
                    // Integer division truncates. Example: sizes 100 and 120 average 110; with p =
                    // 10, page 5, x() = 2 and o() = 30, the result is 3 * 120 - 30 = 330.
                    val averagePageSize = pages.sumOf { (it as b1.t_2).m } / pages.size
                    val pageOffset = averagePageSize + s.p
                    return ((page - x()) * pageOffset).toFloat() - o()
                }
        return visibleItemInfo.l
    }

    override fun x(): Int {
        val s = ((payload as c0_2)).d.b
        return s.h()
    }

    override fun o(): Int {
        val s = ((payload as c0_2)).d.c
        return s.h()
    }

    override fun z(value: Int) {
        val c = payload as c0_2
        c.k(value)
    }

    override fun d(
        parent: m.m_2?,
        child: m.o_2?
    ) {
        val g = payload as m.g_2
        val h = activity.result.P

        // A null token removes every pending callback and message on the handler, not only this
        // menu's.
        h.removeCallbacksAndMessages(null)

        val paths = activity.result.R
        val currentIndex = paths.indexOfFirst { (it as f_2).b === parent }
        if (currentIndex == -1) {
            return
        }

        // Null when the parent is the last entry.
        val nextPath = paths.getOrNull(currentIndex + 1) as f_2?

        h.postAtTime(
            m.e_2(
                this,
                nextPath,
                child,
                parent,
                0
            ),
            parent,
            SystemClock.uptimeMillis() + 200
        )
    }

    fun onReconnectResult(error: a0.m_2?) {
        val callback = (payload as androidx.room.p_2).L as mc.e_2
        if (error != null) {
            mc.h_2.b0.fine("reconnect attempt error")
            val manager = callback.L as mc.h_2
            manager.N = false
            // The failed attempt clears N and calls B before "reconnect_error" is emitted.
            manager.B()
            (callback.L as mc.h_2).f("reconnect_error", error)
            return
        }
        mc.h_2.b0.fine("reconnect success")
        val manager = callback.L as mc.h_2
        val backoff = manager.Q
        // The try count is read before it is reset to 0, so the "reconnect" event carries the
        // number of attempts taken.
        val tries = backoff.d
        manager.N = false
        backoff.d = 0
        manager.f("reconnect", tries)
    }

    override fun onSuccess(result: Any?) {
        when (kind) {
            // Kind 2 only casts the result and takes no other action.
            2 -> result as Void?
            8 -> {
                val completer = payload as l4.i_2
                try {
                    // If completing with the value throws, that throwable completes the same
                    // completer through c.
                    completer.b(result)
                } catch (e: Throwable) {
                    completer.c(e)
                }
            }

            else -> (payload as ic.b_2).invoke(result)
        }
    }

    override fun r(error: Throwable) {
        when (kind) {
            // On failure, kind 2 closes its f1_2 payload; every other kind passes the error to its
            // l4.i_2 payload.
            2 -> (payload as f1_2).close()

            else -> (payload as l4.i_2).c(error)
        }
    }

    override fun accept(
        t: Any?,
        u: Any?
    ) {
        when (kind) {
            3 -> {
                val completion = u as k
                val service: o9.a_2 = (t as a9.a_2).j() as a9.b_2
                val request = payload as q_2
                val data = Parcel.obtain()
                data.writeInterfaceToken(service.f)
                p9.a_2.b(data, request)
                try {
                    // Flag 1 is IBinder.FLAG_ONEWAY with no reply parcel. The call does not wait
                    // for the remote side, and completion is signalled with null right after it.
                    service.e.transact(1, data, null, 1)
                } finally {
                    // Recycled in finally so the parcel is released even if transact throws.
                    data.recycle()
                }
                completion.b(null)
            }

            else -> {
                val client: y8.c_2 = t as d0_2
                val completion = u as k
                val callback = m9.b_2(completion)
                val service = client.j() as e0_2
                val request = payload as n9.m_2
                val data = Parcel.obtain()
                data.writeInterfaceToken(service.e)
                data.writeStrongBinder(callback)
                // Writes 1 before the parcelable to mark the request as present.
                data.writeInt(1)
                request.writeToParcel(data, 0)
                val reply = Parcel.obtain()
                try {
                    service.d.transact(1, data, reply, 0)
                    // Rethrows any exception the remote side wrote into the reply; the result
                    // itself arrives later through the callback binder.
                    reply.readException()
                } finally {
                    data.recycle()
                    reply.recycle()
                }
            }
        }
    }

    override fun j(code: Int, reason: Any?) {
        // Codes outside this table, 9 included, give an empty name.
        val result: String =
            when (code) {
                1 -> "RESULT_INSTALL_SUCCESS"
                2 -> "RESULT_ALREADY_INSTALLED"
                3 -> "RESULT_UNSUPPORTED_ART_VERSION"
                4 -> "RESULT_NOT_WRITABLE"
                5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
                6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
                7 -> "RESULT_IO_EXCEPTION"
                8 -> "RESULT_PARSE_EXCEPTION"
                10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
                11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
                else -> ""
            }
        when (code) {
            // Only codes 6 to 8 are logged, as errors with reason as the throwable; the result
            // code is set for every code.
            6, 7, 8 -> Log.e("ProfileInstaller", result, reason as Throwable?)
        }
        (payload as ProfileInstallReceiver).setResultCode(code)
    }

    override fun y(): Any? {
        when (kind) {
            22 -> {
                val type = payload as Class<*>
                try {
                    // Any exception from creating the instance is wrapped with a message naming
                    // the type.
                    return lb.s_2.a.a(type)
                } catch (e: Exception) {
                    throw RuntimeException(
                        "Unable to create instance of " + type +
                            ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                        e
                    )
                }
            }

            else -> {
                val type = payload as Type
                // Needs a parameterized type whose first argument is a Class, e.g. EnumMap<Color,
                // String> yields an empty map keyed by Color.
                if (type !is ParameterizedType) {
                    throw jb.p_2("Invalid EnumMap type: " + type.toString())
                }
                val keyType = type.actualTypeArguments[0]
                if (keyType !is Class<*>) {
                    throw jb.p_2("Invalid EnumMap type: " + type.toString())
                }
                // EnumMap needs the key class at runtime, which is why the first type argument
                // must be a concrete Class.
                @Suppress("UNCHECKED_CAST")
                return EnumMap<Nothing, Any?>(keyType as Class<Nothing>)
            }
        }
    }

    /**
     * These three accessors need an Image.Plane payload.
     */
    fun getBuffer(): ByteBuffer = (payload as Image.Plane).buffer

    fun getPixelStride(): Int = (payload as Image.Plane).pixelStride

    fun getRowStride(): Int = (payload as Image.Plane).rowStride
}
