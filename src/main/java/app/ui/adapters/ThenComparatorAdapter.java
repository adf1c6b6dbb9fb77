/*
 * Wraps a Kotlin two-argument function as a raw java.util.Comparator and returns its Number result
 * narrowed to int. The four branches, for kinds 0, 1, 2 and any other, are identical, so the kind
 * value never alters the order produced.
 */
package app.ui.adapters;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ThenComparatorAdapter implements Comparator {

    public final int kind;
    public final Function2 function;

    public ThenComparatorAdapter(Function2 function2, int kind) {
        this.kind = kind;
        this.function = function2;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        int kind = this.kind;
        Function2 function2 = this.function;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(function2, "$tmp0");
                // A function that returns a non-Number throws ClassCastException here. A Long
                // outside int range is truncated by intValue; for example, -4294967295 becomes 1.
                return ((Number) function2.invoke(obj, obj2)).intValue();
            case 1:
                Intrinsics.checkNotNullParameter(function2, "$tmp0");
                return ((Number) function2.invoke(obj, obj2)).intValue();
            case 2:
                Intrinsics.checkNotNullParameter(function2, "$tmp0");
                return ((Number) function2.invoke(obj, obj2)).intValue();
            default:
                Intrinsics.checkNotNullParameter(function2, "$tmp0");
                return ((Number) function2.invoke(obj, obj2)).intValue();
        }
    }
}
