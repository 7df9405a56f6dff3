// Stand-in for the maker's module com.lucanet.base: only what ln.ui_clipboard calls.
package com.lucanet.base.collection.set;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;

import com.lucanet.base.collection.iterate.ObjectIterable;

/** A set that can be read. */
@FunctionalInterface
public interface RSet<T> extends ObjectIterable<T> {

    @SafeVarargs
    static <T> RSet<T> of(T... items) {
        return Collections.unmodifiableSet(new LinkedHashSet<>(Arrays.asList(items)))::iterator;
    }
}
