// Stand-in for the maker's module com.lucanet.base: only what ln.ui_clipboard calls.
package com.lucanet.base.collection.list;

import java.util.ArrayList;
import java.util.List;

/** Collects the items of an IList. */
public final class IListBuilder<T> {

    private final List<T> items;

    private IListBuilder(int capacity) {
        items = new ArrayList<>(capacity);
    }

    public static <T> IListBuilder<T> ofInitialCapacity(int capacity) {
        return new IListBuilder<>(capacity);
    }

    public IListBuilder<T> inject(T item) {
        items.add(item);
        return this;
    }

    public IList<T> build() {
        return new IList<>(new ArrayList<>(items));
    }
}
