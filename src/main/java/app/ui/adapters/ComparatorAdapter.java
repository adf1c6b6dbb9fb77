/*
 * Adapts a Kotlin two-argument function into a raw java.util.Comparator. The function's result
 * must be a Number and is narrowed with intValue. All three branches do the same thing, so kind
 * never changes the ordering.
 */
package app.ui.adapters;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ComparatorAdapter implements Comparator {

    public final int kind;
    public final Function2 function;

    public ComparatorAdapter(Function2 function2, int kind) {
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
                // The function is null-checked on each compare, not in the constructor. intValue
                // truncates, so a Long of 4294967296 gives 0 and the pair is treated as equal.
                return ((Number) function2.invoke(obj, obj2)).intValue();
            case 1:
                Intrinsics.checkNotNullParameter(function2, "$tmp0");
                return ((Number) function2.invoke(obj, obj2)).intValue();
            default:
                Intrinsics.checkNotNullParameter(function2, "$tmp0");
                return ((Number) function2.invoke(obj, obj2)).intValue();
        }
    }
}
