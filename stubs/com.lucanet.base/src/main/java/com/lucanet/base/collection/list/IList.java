// Stand-in for the maker's module com.lucanet.base: only what ln.ui_clipboard calls.
package com.lucanet.base.collection.list;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** An unmodifiable list. */
public final class IList<T> extends ListBase<T> {

    IList(List<T> items) {
        super(items);
    }

    @SafeVarargs
    public static <T> IList<T> of(T... items) {
        return ofAll(Arrays.asList(items));
    }

    public static <T> IList<T> ofAll(Iterable<? extends T> items) {
        List<T> copy = new ArrayList<>();
        items.forEach(copy::add);
        return new IList<>(copy);
    }
}
