// Stand-in for the maker's module ln.base_data: only what ln.ui_clipboard calls.
package ln.base_data;

import ln.base_data.other.UUID;

public final class DataUtils {

    private DataUtils() {
    }

    public static UUID createUUID() {
        return new UUID(java.util.UUID.randomUUID());
    }
}
