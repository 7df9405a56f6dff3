// Stand-in for the maker's module ln.ui_logger_api: only what ln.ui_clipboard calls.
package ln.ui_logger.api;

/** Writes its messages, with their throwable, to standard error. */
public final class Logger {

    private final String source;

    Logger(String source) {
        this.source = source;
    }

    public void error(String message, Throwable throwable) {
        log("ERROR", message, throwable);
    }

    public void fatal(String message, Throwable throwable) {
        log("FATAL", message, throwable);
    }

    private void log(String level, String message, Throwable throwable) {
        System.err.println(level + " " + source + ": " + message);
        throwable.printStackTrace();
    }
}
