// Stand-in for the maker's module ln.base_lang: only what ln.ui_clipboard calls.
package ln.base_lang;

import java.util.Iterator;
import java.util.ServiceLoader;
import java.util.function.Supplier;

/** Hands out the providers of a service, found by the caller's ServiceLoader. */
public final class ServiceProvider {

    private ServiceProvider() {
    }

    public static <T> Iterator<T> getServiceIterator(Class<T> service, Supplier<ServiceLoader<T>> loader) {
        return loader.get().iterator();
    }
}
