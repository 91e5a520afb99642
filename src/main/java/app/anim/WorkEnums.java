/*
 * Static helpers with no state of their own, each acting only on its arguments. They cover string
 * building, composer group and remembered-value steps, names for work states and network types,
 * and one-step hash combiners. The rest build tag maps and protobuf field info, or handle colours
 * and recorders.
 */
package app.anim;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import builders.FieldInfoBuilder;

import common.FieldTag;

import config.FieldInfo;

import extras.ProtobufAnnotation;
import extras.ProtobufTag;

import functions.Callback2;

import app.render.ColorValue;

import node.NodeUpdater;

import runtime.ComposerImpl;
import runtime.LocalProvider;

import state.StateContainer;

import tracking.Recorder;

import values.ProvidedEntry;

public abstract class WorkEnums {

    /**
     * Returns the builder's whole contents, not just the two pieces appended.
     */
    public static String appendAndGet(StringBuilder sb, String str, char c) {
        sb.append(str);
        sb.append(c);
        return sb.toString();
    }

    /**
     * Closes the current group first and then opens one keyed by value, so the remembered value
     * returned belongs to the new group.
     */
    public static Object composeValue(int value, ComposerImpl composer, boolean infoFlag) {
        composer.endGroup(infoFlag);
        composer.startGroup(value);
        return composer.rememberedValue();
    }

    /**
     * Codes 1 to 6 map to names; any other code runs throw null, which throws
     * NullPointerException.
     */
    public static String stateName(int state) {
        switch (state) {
            case 1: return "ENQUEUED";
            case 2: return "RUNNING";
            case 3: return "SUCCEEDED";
            case 4: return "FAILED";
            case 5: return "BLOCKED";
            case 6: return "CANCELLED";
            default: throw null;
        }
    }

    /**
     * The prefix string is appended after the number: prefixInt(5, "px") returns "5px".
     */
    public static String prefixInt(int value, String prefix) {
        return value + prefix;
    }

    /**
     * Unknown codes return the four-letter string "null", not a null reference, unlike stateName.
     */
    public static String networkTypeName(int type) {
        switch (type) {
            case 1: {
                return "NOT_REQUIRED";
            }
            case 2: {
                return "CONNECTED";
            }
            case 3: {
                return "UNMETERED";
            }
            case 4: {
                return "NOT_ROAMING";
            }
            case 5: {
                return "METERED";
            }
            case 6:
                return "TEMPORARILY_UNMETERED";
        }
        return "null";
    }

    /**
     * True only for 3, 4 and 6 (UNMETERED, NOT_ROAMING, TEMPORARILY_UNMETERED); 5, named METERED,
     * returns false.
     */
    public static final boolean isMeteredType(int type) {
        return type == 3 ||
                type == 4 ||
                type == 6;
    }

    // ---- Hash combination ----

    public static int hashInt(int value, int hash, int multiplier) {
        // Each hash helper adds the value's hash to the running hash and then multiplies, so
        // chained calls build a field-by-field hash; for example, hashInt(2, 0, 31) gives 62.
        // Argument order differs between helpers.
        return (Integer.hashCode(value) + hash) * multiplier;
    }

    public static int hashFloat(float value, int hash, int multiplier) {
        return (Float.hashCode(value) + hash) * multiplier;
    }

    public static int hashBoolean(int hash, int multiplier, boolean value) {
        return (Boolean.hashCode(value) + hash) * multiplier;
    }

    public static int hashList(int hash, int multiplier, List list) {
        return (list.hashCode() + hash) * multiplier;
    }

    public static int hashLong(long value, int hash, int multiplier) {
        return (Long.hashCode(value) + hash) * multiplier;
    }

    public static ClassCastException classCastFor(Object value) {
        // getClass makes a null value fail with NullPointerException; otherwise the exception is
        // returned for the caller to throw.
        value.getClass();
        return new ClassCastException();
    }

    public static String appendAllAndGet(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        return builder.toString();
    }

    public static StringBuilder startBuilder(String prefix, int value, String first, String second, String third) {
        return new StringBuilder(prefix).append(value).append(first).append(second).append(third);
    }

    public static HashMap mapOfTag(Class key, FieldTag tag) {
        HashMap map = new HashMap<>();
        map.put(key, tag);
        return map;
    }

    public static HashMap mapOfProtobufTag(Class key, ProtobufTag tag) {
        HashMap map = new HashMap<>();
        map.put(key, tag);
        return map;
    }

    public static ProvidedEntry provideColor(long color, LocalProvider local) {
        return local.provides(new ColorValue(color));
    }

    public static FieldInfo buildTaggedField(int tag, FieldInfoBuilder builder) {
        ProtobufTag protobufTag = new ProtobufTag(tag);
        // The property map is created on first use, and the ProtobufTag replaces any earlier entry
        // under ProtobufAnnotation.class.
        if ((HashMap) builder.properties == null) {
            builder.properties = new HashMap<>();
        }
        ((HashMap) builder.properties).put(ProtobufAnnotation.class, protobufTag);
        // FieldInfo receives an unmodifiable copy, so later changes to builder.properties don't
        // reach it.
        return new FieldInfo((String) builder.name,
                (HashMap) builder.properties == null ? Collections.EMPTY_MAP
                : Collections.unmodifiableMap(new HashMap<>((HashMap) builder.properties)));
    }

    /**
     * The result depends only on tag; map must be non-null because the HashMap copy constructor
     * rejects null.
     */
    public static FieldTag newFieldTag(HashMap map, int tag) {
        Collections.unmodifiableMap(new HashMap<>(map));
        return new FieldTag(tag);
    }

    public static ProtobufTag newProtobufTag(HashMap map, int tag) {
        Collections.unmodifiableMap(new HashMap<>(map));
        return new ProtobufTag(tag);
    }

    /**
     * A new container replaces the remembered value on every call, without checking for an
     * existing one.
     */
    public static StateContainer rememberStateContainer(ComposerImpl composer) {
        StateContainer container = new StateContainer();
        composer.updateRememberedValue(container);
        return container;
    }

    public static void invokeAndEnd(int value, Callback2 content, ComposerImpl composer, boolean flag) {
        content.invoke(composer, value);
        composer.endGroup(flag);
    }

    /**
     * value is remembered as a boxed Integer before the updater is applied under key.
     */
    public static void rememberAndApply(int value, ComposerImpl composer, int key, NodeUpdater updater) {
        composer.updateRememberedValue(value);
        composer.apply(key, updater);
    }

    public static void appendColor(long color, StringBuilder builder, String suffix) {
        builder.append((Object) ColorValue.describe(color));
        builder.append(suffix);
    }

    public static void appendAll(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }

    public static void copyUnmodifiable(HashMap map) {
        Collections.unmodifiableMap(new HashMap<>(map));
    }

    /**
     * record runs only after verify on the recorder's owner returns normally.
     */
    public static void recordAfterCheck(Recorder recorder, long value) {
        recorder.owner().verify();
        recorder.record(value);
    }
}
