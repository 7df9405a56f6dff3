// Stand-in for the maker's module com.lucanet.base: only what ln.ui_clipboard calls.
package com.lucanet.base.collection.list;

import java.util.Iterator;
import java.util.Objects;
import java.util.stream.IntStream;

import com.lucanet.base.collection.iterate.ObjectIterable;

/** A list that can be read. */
public interface RList<T> extends ObjectIterable<T> {

    T get(int index);

    int size();

    default boolean isEmpty() {
        return size() == 0;
    }

    default boolean contains(Object item) {
        return stream().anyMatch(each -> Objects.equals(each, item));
    }

    @Override
    default Iterator<T> iterator() {
        return IntStream.range(0, size()).mapToObj(this::get).iterator();
    }
}
