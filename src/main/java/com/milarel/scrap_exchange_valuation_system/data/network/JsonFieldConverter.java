/*
 * Routes one-argument conversions through a single invoke picked by kind. Kinds 0 to 3 cast the
 * argument to Double and turn it into an int, long, double or float through
 * Json.TolerantPrimitiveFactory. Kinds 4 to 8 take a Class or Field and hand it to the
 * Json.ModelDefaults.Companion helpers. An argument of the wrong type fails at its cast with a
 * ClassCastException.
 */
package com.milarel.scrap_exchange_valuation_system.data.network;

import java.lang.reflect.Field;

import ld.c_2;

public final class JsonFieldConverter implements c_2 {
    // Selects which body invoke() runs.
    public final int kind;

    public JsonFieldConverter(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return Json.TolerantPrimitiveFactory.toInt((Double) obj);
            case 1:
                return Json.TolerantPrimitiveFactory.toLong((Double) obj);
            case 2:
                return Json.TolerantPrimitiveFactory.toDouble((Double) obj);
            case 3:
                return Json.TolerantPrimitiveFactory.toFloat((Double) obj);
            // Static members called through a null receiver.
            case 4:
                return ((Json.ModelDefaults.Companion) null).superclassOf((Class) obj);
            case 5:
                return ((Json.ModelDefaults.Companion) null).isNotObjectClass((Class) obj);
            case 6:
                return ((Json.ModelDefaults.Companion) null).declaredFieldsOf((Class) obj);
            case 7:
                return ((Json.ModelDefaults.Companion) null).isModelField((Field) obj);
            default:
                // Kind 8 and every value outside 0 to 7 reach this branch, so the argument must
                // then be a Field.
                return ((Json.ModelDefaults.Companion) null).makeAccessible((Field) obj);
        }
    }
}
