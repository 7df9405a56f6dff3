// Stand-in for the maker's module ln.ui_logger_api: only what ln.ui_clipboard calls.
package ln.ui_logger.api;

/** Hands out loggers; this stand-in's loggers write to standard error. */
public final class LoggerService {

    private static final LoggerService INSTANCE = new LoggerService();

    private LoggerService() {
    }

    public static LoggerService get() {
        return INSTANCE;
    }

    public Logger getErrorLogger(Class<?> source) {
        return new Logger(source.getName());
    }
}
