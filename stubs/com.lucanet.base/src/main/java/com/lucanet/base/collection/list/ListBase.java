// Stand-in for the maker's module com.lucanet.base: only what ln.ui_clipboard calls.
package com.lucanet.base.collection.list;

import java.util.List;

/** An RList over a java.util.List. */
abstract class ListBase<T> implements RList<T> {

    final List<T> items;

    ListBase(List<T> items) {
        this.items = items;
    }

    @Override
    public T get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
