/*
 * Dispatches one argument to a Json helper chosen by a fixed integer set at construction, so a
 * single class can stand in for nine separate one-argument functions.
 */
package com.milarel.scrap_exchange_valuation_system.data.network;

import java.lang.reflect.Field;

import kotlin.jvm.functions.Function1;

/**
 * Shared body of the Double conversions in Json.TolerantPrimitiveFactory and the
 * reflection helpers in Json.ModelDefaults; {@code kind} selects the call.
 */
public final class JsonTolerantAdapter implements Function1 {
    /**
     * Values 0 to 7 pick a named helper; any other value, including negatives, reaches
     * makeAccessible.
     */
    public final int kind;

    public JsonTolerantAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (kind) {
            case 0:
                // Kinds 0 to 3 cast the argument to Double, so a non-Double argument fails with
                // ClassCastException before the conversion runs.
                return Json.TolerantPrimitiveFactory.asInt((Double) p1);
            case 1:
                return Json.TolerantPrimitiveFactory.asDouble((Double) p1);
            case 2:
                return Json.TolerantPrimitiveFactory.asFloat((Double) p1);
            case 3:
                return Json.TolerantPrimitiveFactory.asLong((Double) p1);
            case 4:
                // Kinds 4 to 6 expect a Class; kind 7 and the default expect a Field.
                return ((Json.ModelDefaults.Companion) null).superclassOf((Class) p1);
            case 5:
                return ((Json.ModelDefaults.Companion) null).isNotObjectClass((Class) p1);
            case 6:
                return ((Json.ModelDefaults.Companion) null).declaredFieldsOf((Class) p1);
            case 7:
                return ((Json.ModelDefaults.Companion) null).isSerializableField((Field) p1);
            default:
                return ((Json.ModelDefaults.Companion) null).makeAccessible((Field) p1);
        }
    }
}
