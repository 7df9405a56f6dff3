// Stand-in for the maker's module ln.base_data (package ln.base_locale): only what ln.ui_clipboard calls.
package ln.base_locale;

import java.util.Locale;

public final class BaseLocaleManager {

    private BaseLocaleManager() {
    }

    /** @return the locale that data values are formatted for */
    public static Locale getDataFormatContext() {
        return Locale.getDefault(Locale.Category.FORMAT);
    }
}
