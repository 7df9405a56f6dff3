// Stand-in for the maker's module com.lucanet.base: only what ln.ui_clipboard calls.
package com.lucanet.base.collection.iterate;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

/** An Iterable with a few helpers. */
@FunctionalInterface
public interface ObjectIterable<T> extends Iterable<T> {

    @SafeVarargs
    static <T> ObjectIterable<T> of(T... items) {
        return Arrays.asList(items)::iterator;
    }

    /** @return the items of this, then those of next */
    default ObjectIterable<T> followedBy(Iterable<? extends T> next) {
        return () -> Stream.concat(stream(), StreamSupport.stream(next.spliterator(), false)).iterator();
    }

    /** @return the first item; NoSuchElementException where there is none */
    default T first() {
        return iterator().next();
    }

    @SuppressWarnings("unchecked")
    default T[] toArray(Class<T> type) {
        return stream().toArray(size -> (T[]) Array.newInstance(type, size));
    }

    default Stream<T> stream() {
        return StreamSupport.stream(spliterator(), false);
    }
}
