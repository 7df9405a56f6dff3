// Stand-in for the maker's module com.lucanet.base: only what ln.ui_clipboard calls.
package com.lucanet.base.collection;

import java.util.Collections;
import java.util.Set;

import com.lucanet.base.collection.iterate.ObjectIterable;

public final class JdkCollectionBridge {

    private JdkCollectionBridge() {
    }

    /** @return a read-only view of the set */
    public static <T> ObjectIterable<T> asYdkObjectIterable(Set<T> set) {
        return Collections.unmodifiableSet(set)::iterator;
    }
}
