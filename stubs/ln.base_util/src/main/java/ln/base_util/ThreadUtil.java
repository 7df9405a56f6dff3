// Stand-in for the maker's module ln.base_util: only what ln.ui_clipboard calls.
package ln.base_util;

public final class ThreadUtil {

    private ThreadUtil() {
    }

    /** Sleeps for the given milliseconds; an interrupt ends the sleep and stays set on the thread. */
    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
