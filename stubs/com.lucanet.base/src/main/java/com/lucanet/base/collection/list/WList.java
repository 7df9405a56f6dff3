// Stand-in for the maker's module com.lucanet.base: only what ln.ui_clipboard calls.
package com.lucanet.base.collection.list;

import java.util.ArrayList;

/** A modifiable list. */
public final class WList<T> extends ListBase<T> {

    private WList() {
        super(new ArrayList<>());
    }

    public static <T> WList<T> of() {
        return new WList<>();
    }

    public void clear() {
        items.clear();
    }

    /** Removes the item where present. */
    public void absent(T item) {
        items.remove(item);
    }

    /** Appends the item. */
    public void inject(T item) {
        items.add(item);
    }

    public void injectAt(int index, T item) {
        items.add(index, item);
    }

    /** @return the item removed at the index */
    public T extractAt(int index) {
        return items.remove(index);
    }
}
