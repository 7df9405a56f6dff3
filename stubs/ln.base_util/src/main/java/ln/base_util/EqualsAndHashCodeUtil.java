// Stand-in for the maker's module ln.base_util: only what ln.ui_clipboard calls.
package ln.base_util;

import java.util.Objects;

public final class EqualsAndHashCodeUtil {

    private EqualsAndHashCodeUtil() {
    }

    /** @return whether both are null or equal */
    public static boolean equals(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
