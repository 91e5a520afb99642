package com.milarel.scrap_exchange_valuation_system.data.network

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * Centralised, lenient `Gson` instance.
 *
 * The default reflective Gson is *strict*: any drift between what the server emits and what the
 * Kotlin data classes expect throws and aborts the whole response. This file registers a set of
 * [TypeAdapterFactory]s that coerce mistyped leaves, tolerate unknown enum values, drop `null`
 * collection elements and fill fields left `null` in this app's own models (classes under
 * [APP_PACKAGE]) with their Kotlin defaults.
 *
 * Because the registered factories re-enter `gson.getDelegateAdapter`, Gson's generic adapters
 * (`List<T>`, `Map<K,V>`) still receive elements parsed by *our* adapters, so tolerance applies
 * at every depth.
 */
object Json {

    /** Only model classes under this package get missing-field defaults. */
    private const val APP_PACKAGE = "com.milarel.scrap_exchange_valuation_system."

    /** Shared lenient Gson, built once on first use. */
    val appGson: Gson by lazy { build() }

    /**
     * Gson tries the last-registered factory first, and getDelegateAdapter only consults factories
     * after the caller. This order therefore decides which adapter wins if a type matches more
     * than one.
     */
    fun build(): Gson =
        GsonBuilder()
            .registerTypeAdapterFactory(TolerantEnumFactory)       // unknown/mistyped enum -> fallback constant
            .registerTypeAdapterFactory(TolerantPrimitiveFactory)  // unparseable primitive/string leaf -> null
            .registerTypeAdapterFactory(TolerantContainerFactory)  // skip mistyped containers, drop null collection elements
            .registerTypeAdapterFactory(ModelDefaultsFactory)      // field left null -> Kotlin default
            .create()

    // ---- Tolerant primitives -----------------------------------------------------------------

    /**
     * Maps `Int`/`Long`/`Double`/`Float`/`Boolean` (boxed or primitive) and `String` to lenient
     * adapters that skip explicit `null`, coerce string/number/bool leaves (best-effort) and read
     * anything else as `null`.
     */
    object TolerantPrimitiveFactory : TypeAdapterFactory {
        @Suppress("UNCHECKED_CAST")
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            val adapter: TypeAdapter<*> = when (type.rawType) {
                Int::class.javaPrimitiveType, Int::class.javaObjectType ->
                    NumberAdapter { it.toInt() }
                Long::class.javaPrimitiveType, Long::class.javaObjectType ->
                    NumberAdapter { it.toLong() }
                Double::class.javaPrimitiveType, Double::class.javaObjectType ->
                    NumberAdapter { it }
                Float::class.javaPrimitiveType, Float::class.javaObjectType ->
                    NumberAdapter { it.toFloat() }
                Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType ->
                    BooleanAdapter
                String::class.java ->
                    StringAdapter
                else -> return null         // not a primitive/string -> built-in adapter handles it
            }
            // The raw type was matched above, so the cast holds; primitive and boxed types share
            // one adapter. Gson's reflective adapter does not assign a null read to a primitive
            // field, so that field keeps its constructor value.
            return adapter as TypeAdapter<T>
        }

    }

// ---- Tolerant enums ------------------------------------------------------------------------

    /**
     * Reads enums tolerantly by lower-cased `@SerializedName` `value`, constant name and
     * `alternate` labels (retrying with `-`/space → `_` normalisation); anything unmapped collapses
     * to the [UnknownEnumFallback] constant, else a constant named `UNKNOWN`, else the first one.
     * Null-safe; writes use the canonical `@SerializedName` (or the name). Enum entry subclasses
     * are resolved to their declaring enum type.
     */
    object TolerantEnumFactory : TypeAdapterFactory {
        @Suppress("UNCHECKED_CAST")
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            val raw = type.rawType
            // Enum itself is excluded because it has no constants.
            if (!Enum::class.java.isAssignableFrom(raw) || raw == Enum::class.java) return null
            // Constants with a body are anonymous subclasses whose isEnum is false; their
            // superclass is the declaring enum.
            val enumType = (if (raw.isEnum) raw else raw.superclass) as Class<out Enum<*>>
            return EnumAdapter(enumType) as TypeAdapter<T>
        }
    }

    /** Lenient enum adapter: matches names case-insensitively and falls back instead of throwing. */
    @Suppress("UNCHECKED_CAST")
    class EnumAdapter(enumClass: Class<out Enum<*>>) : TypeAdapter<Enum<*>?>() {
        private val byName = HashMap<String, Enum<*>>()
        private val toName = HashMap<Enum<*>, String>()
        private val fallback: Enum<*>

        /**
         * An enum with no constants makes constants.first() throw while the adapter is built.
         */
        init {
            val constants = enumClass.enumConstants as Array<Enum<*>>? ?: emptyArray()
            var fallback: Enum<*>? = null
            for (const in constants) {
                // Enum constants are public static fields; if the lookup fails, the constant is
                // matched by its name only.
                val field = try { enumClass.getField(const.name) } catch (e: Throwable) { null }
                val sn = field?.getAnnotation(SerializedName::class.java)
                val externalName = sn?.value ?: const.name
                toName[const] = externalName
                // A @SerializedName value overwrites any earlier key, while plain names and
                // alternates never displace an existing one, so serialized names win collisions.
                byName[externalName.lowercase(Locale.ROOT)] = const
                byName.putIfAbsent(const.name.lowercase(Locale.ROOT), const)
                sn?.alternate?.forEach { a -> byName.putIfAbsent(a.lowercase(Locale.ROOT), const) }
                // If several constants carry @UnknownEnumFallback, the last one wins.
                if (field?.isAnnotationPresent(UnknownEnumFallback::class.java) == true) fallback = const
            }
            // Prefer the @UnknownEnumFallback constant; else a constant literally named UNKNOWN;
            // else the first entry, so tolerant reads never need this to be null.
            this.fallback = fallback
                ?: constants.firstOrNull { it.name == "UNKNOWN" }
                ?: constants.first()
        }

        override fun read(reader: JsonReader): Enum<*>? {
            return when (reader.peek()) {
                JsonToken.NULL -> { reader.nextNull(); return null }
                JsonToken.STRING, JsonToken.NUMBER, JsonToken.BOOLEAN -> {
                    // A number token is read as its literal text, so 1 can match a constant
                    // serialized as "1"; booleans match "true" or "false".
                    val raw = (if (reader.peek() == JsonToken.BOOLEAN) reader.nextBoolean().toString()
                        else reader.nextString()).trim()
                    // The retry normalises separators, so "In-Progress" and "in progress" both
                    // match in_progress.
                    byName[raw.lowercase(Locale.ROOT)]
                        ?: byName[raw.replace('-', '_').replace(' ', '_').lowercase(Locale.ROOT)]
                        ?: fallback
                }
                else -> { reader.skipValue(); fallback }
            }
        }

        override fun write(out: JsonWriter, value: Enum<*>?) {
            // Writes the canonical external name, so a value read through an alternate or in
            // another case is written back differently.
            if (value == null) out.nullValue() else out.value(toName[value] ?: value.name)
        }
    }

    // ---- Tolerant leaves -----------------------------------------------------------------------

    /** Coerces string/number/bool leaves to a number via [convert]; anything unparseable reads as null. */
    class NumberAdapter<N : Number>(private val convert: (Double) -> N) : TypeAdapter<N>() {

        // Converts integer text straight to Long/Int, avoiding the lossy round trip through Double.
        @Suppress("UNCHECKED_CAST")
        private fun convertWhole(l: Long): N {
            // convert(0.0) only probes the target type: Long and Int take the exact integer, while
            // Float and Double go through Double. Values outside Int range keep only the low 32
            // bits, so 4294967297 reads as 1.
            val probe = convert(0.0)
            return when (probe) {
                is Long -> l as N
                is Int -> l.toInt() as N
                else -> convert(l.toDouble())
            }
        }

        override fun read(reader: JsonReader): N? {
            when (reader.peek()) {
                JsonToken.NULL -> { reader.nextNull(); return null }
                // true reads as 1 and false as 0 in the target type.
                JsonToken.BOOLEAN -> return convert(if (reader.nextBoolean()) 1.0 else 0.0)
                JsonToken.NUMBER, JsonToken.STRING -> {
                    val s = reader.nextString().trim()
                    // Integer text takes the exact path, so "9007199254740993" stays exact as a
                    // Long. "3.9" falls through to Double, and Int then truncates it to 3. Blank
                    // or non-numeric text reads as null.
                    s.toLongOrNull()?.let { l -> return convertWhole(l) }
                    // NaN reads as null rather than as a number.
                    return s.toDoubleOrNull()?.takeUnless { it.isNaN() }?.let { convert(it) }
                }
                else -> { reader.skipValue(); return null }
            }
        }

        override fun write(out: JsonWriter, value: N?) {
            if (value == null) out.nullValue() else out.value(value)
        }
    }

    object BooleanAdapter : TypeAdapter<Boolean>() {
        override fun read(reader: JsonReader): Boolean? =
            when (reader.peek()) {
                JsonToken.NULL -> { reader.nextNull(); null }
                JsonToken.BOOLEAN -> reader.nextBoolean()
                // Any non-zero number is true, for example 0.5.
                JsonToken.NUMBER -> reader.nextDouble() != 0.0
                // Other strings, such as "y" or "", read as null.
                JsonToken.STRING -> when (reader.nextString().trim().lowercase()) {
                    "1", "true", "yes" -> true
                    "0", "false", "no" -> false
                    else -> null
                }
                else -> { reader.skipValue(); null }
            }

        override fun write(out: JsonWriter, value: Boolean?) {
            if (value == null) out.nullValue() else out.value(value)
        }
    }

    object StringAdapter : TypeAdapter<String>() {
        override fun read(reader: JsonReader): String? =
            when (reader.peek()) {
                JsonToken.NULL -> { reader.nextNull(); null }
                // Numbers keep their literal text, so 1.50 stays "1.50". Unlike numbers, strings
                // are not trimmed.
                JsonToken.STRING, JsonToken.NUMBER -> reader.nextString()
                JsonToken.BOOLEAN -> reader.nextBoolean().toString()
                else -> { reader.skipValue(); null }
            }

        override fun write(out: JsonWriter, value: String?) {
            if (value == null) out.nullValue() else out.value(value)
        }
    }

    // ---- Tolerant containers -------------------------------------------------------------------

    /**
     * Skips a collection or map whose JSON token is not the expected array/object, delegates the
     * real (strongly-typed) read to Gson so element adapters apply, then strips explicit `null`
     * elements from mutable collections.
     */
    object TolerantContainerFactory : TypeAdapterFactory {
        @Suppress("UNCHECKED_CAST")
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            val raw = type.rawType
            val isCollection = Collection::class.java.isAssignableFrom(raw)
            val isMap = Map::class.java.isAssignableFrom(raw)
            if (!isCollection && !isMap) return null
            // The delegate skips this factory, which avoids recursion; element types still resolve
            // through the leaf factories.
            val inner = gson.getDelegateAdapter(this, type)          // strict, but on *our* leaves
            val expected = if (isCollection) JsonToken.BEGIN_ARRAY else JsonToken.BEGIN_OBJECT
            return object : TypeAdapter<T>() {
                override fun read(reader: JsonReader): T? {
                    val token = reader.peek()
                    if (token == JsonToken.NULL) { reader.nextNull(); return null }   // a nullable T
                    if (token != expected) {
                        // A mistyped container is consumed and reads as null, which a model
                        // default may later replace.
                        reader.skipValue(); return null
                    }
                    val value = inner.read(reader) ?: return null
                    // Only collection elements are stripped; map entries with null values remain.
                    if (value is MutableCollection<*>) (value as MutableCollection<Any?>).removeAll { it == null }
                    return value
                }

                override fun write(out: JsonWriter, value: T?) = inner.write(out, value)
            }
        }
    }

    // ---- Missing-field defaults ----------------------------------------------------------------

    /**
     * On a `{` where we expect one of OUR models, read the object via the delegate adapter and then
     * copy the default instance's value into every tracked field the JSON omitted or sent as
     * `null`. Unknown keys are skipped by the reflective adapter (default behaviour). Non-object
     * tokens are skipped and yield `null`.
     */
    object ModelDefaultsFactory : TypeAdapterFactory {
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            val raw = type.rawType
            if (!isAppModel(raw)) return null
            val delegate = gson.getDelegateAdapter(this, type)
            // Built once per model class at adapter creation and cached.
            val defaults = ModelDefaults.of(raw)
            return object : TypeAdapter<T>() {
                override fun read(reader: JsonReader): T? {
                    return when (reader.peek()) {
                        JsonToken.NULL -> { reader.nextNull(); null }
                        JsonToken.BEGIN_OBJECT -> {
                            val value = delegate.read(reader) ?: return null
                            // Runs after the read, so keys sent as null and keys omitted are
                            // treated alike.
                            defaults.fillNulls(value)
                            value
                        }
                        else -> { reader.skipValue(); null }   // server sent a scalar for a model
                    }
                }

                override fun write(out: JsonWriter, value: T?) {
                    delegate.write(out, value)          // serialization is unaffected
                }
            }
        }

        /**
         * Interfaces, abstract classes and arrays cannot be instantiated for defaults, and enums
         * go through EnumAdapter.
         */
        private fun isAppModel(c: Class<*>): Boolean =
            c.name.startsWith(APP_PACKAGE) &&
                !c.isEnum && !c.isInterface && !c.isArray && !c.isPrimitive &&
                !java.lang.reflect.Modifier.isAbstract(c.modifiers)
    }

// ---- Model defaults ------------

    /**
     * Caches, per model class, a default instance (from the no-arg constructor, or else from
     * Kotlin's defaults constructor with every default applied) and the non-static, non-transient,
     * non-primitive fields whose `null` values are replaced from it.
     */
    class ModelDefaults private constructor(
        private val defaultInstance: Any?,
        private val fields: List<Field>
    ) {
        /** Copies the default value into each tracked field that is still `null`. */
        fun fillNulls(target: Any) {
            // Without a default instance, every field stays null.
            val def = defaultInstance ?: return
            // One cached default instance supplies every value, so all filled objects share the
            // same default object, such as one list instance.
            for (field in fields) {
                // Fields were made accessible in build, so even `val` fields can be set.
                if (field.get(target) == null) field.get(def)?.let { field.set(target, it) }
            }
        }

        companion object {
            private val cache = ConcurrentHashMap<Class<*>, ModelDefaults>()

            /**
             * getOrPut may run build more than once under contention, but only the first stored
             * result is used.
             */
            fun of(type: Class<*>): ModelDefaults =
                cache.getOrPut(type) { build(type) }

            private fun build(c: Class<*>): ModelDefaults {
                val instance = defaultInstanceOf(c)
                // Walks superclasses up to but excluding Object, so inherited fields are filled
                // too.
                val fields = generateSequence(c, ::superclassOf)
                    .takeWhile(::isNotObjectClass)
                    .flatMap { it.declaredFields.asSequence() }
                    .filter(::isSerializableField)
                    .mapNotNull(::makeAccessible)
                    .toList()
                return ModelDefaults(instance, fields)
            }

            internal fun defaultInstanceOf(type: Class<*>): Any? {
                val constructors = type.declaredConstructors
                // Any reflective failure leaves the default instance null, and fillNulls then
                // changes nothing for that class.
                return runCatching {
                    // A no-arg constructor is preferred; Kotlin emits one when every primary
                    // constructor parameter has a default.
                    constructors
                        .firstOrNull { it.parameterTypes.isEmpty() }
                        ?.also { it.isAccessible = true }
                        ?.newInstance()
                        ?: constructors
                            .firstOrNull {
                                it.parameterTypes.lastOrNull()?.name ==
                                    "kotlin.jvm.internal.DefaultConstructorMarker"
                            }
                            ?.let(::callWithAllDefaults)
                }.getOrNull()
            }

            // Kotlin's defaults constructor takes the real parameters, one Int bitmask per 32 of
            // them and a DefaultConstructorMarker; all mask bits set applies every default.
            private fun callWithAllDefaults(constructor: Constructor<*>): Any {
                val params = constructor.parameterTypes
                val markerIndex = params.lastIndex
                var bitmaskCount = 1
                // Finds the smallest mask count equal to ceil(real parameters / 32). Example: 33
                // real parameters give 36 types and marker index 35; one mask gives (35-1+31)/32 =
                // 2, two masks give 64/32 = 2, so two masks.
                while ((markerIndex - bitmaskCount + 31) / 32 != bitmaskCount) {
                    bitmaskCount++
                    // A constructor with no masks matches no count; defaultInstanceOf yields null then.
                    require(bitmaskCount <= markerIndex) { "No bitmask count fits this constructor" }
                }
                val args = arrayOfNulls<Any>(params.size)
                // Real parameters get placeholders: zeros for primitives, because reflection
                // cannot pass null to them, and null for references. A parameter without a default
                // keeps its placeholder; if that makes the constructor throw, runCatching in
                // defaultInstanceOf yields no default instance.
                for (i in 0 until markerIndex - bitmaskCount) args[i] = zeroOf(params[i])
                // -1 sets all 32 bits of each mask, so every parameter that has a default ignores
                // its placeholder and computes the default.
                for (i in 0 until bitmaskCount) args[markerIndex - bitmaskCount + i] = -1
                constructor.isAccessible = true
                return constructor.newInstance(*args)
            }

            private fun zeroOf(c: Class<*>): Any? = when (c) {
                Int::class.javaPrimitiveType -> 0
                Long::class.javaPrimitiveType -> 0L
                Double::class.javaPrimitiveType -> 0.0
                Float::class.javaPrimitiveType -> 0f
                Boolean::class.javaPrimitiveType -> false
                Short::class.javaPrimitiveType -> 0.toShort()
                Byte::class.javaPrimitiveType -> 0.toByte()
                Char::class.javaPrimitiveType -> '\u0000'
                else -> null
            }

            private fun superclassOf(c: Class<*>): Class<*>? = c.superclass

            private fun isNotObjectClass(c: Class<*>): Boolean = c != Any::class.java

            private fun isSerializableField(f: Field): Boolean =
                !java.lang.reflect.Modifier.isStatic(f.modifiers) &&
                    !java.lang.reflect.Modifier.isTransient(f.modifiers) &&
                    !f.type.isPrimitive && !f.isSynthetic && !f.name.endsWith("\$delegate")

            private fun makeAccessible(field: Field): Field? =
                runCatching { field.isAccessible = true; field }.getOrNull()
        }
    }
}
