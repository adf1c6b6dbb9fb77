/*
 * Copies every item of a vd.d source, in iteration order, into a new ArrayList. It returns
 * whatever dd.j_2.e gives back for that list.
 */
package util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class IterableToList extends vd.i_2 {
    @NotNull
    public static final List toList(@NotNull vd.d source) {
        // An empty source leaves this list empty, and it is still passed on.
        ArrayList rawItems = new ArrayList<>();
        for (Iterator iterator = source.iterator(); iterator.hasNext();) {
            Object item = iterator.next();
            rawItems.add(item);
        }
        return dd.j_2.e(rawItems);
    }
}
