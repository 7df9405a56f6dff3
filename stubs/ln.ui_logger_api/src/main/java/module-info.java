/** Stand-in for the maker's module ln.ui_logger_api: only what ln.ui_clipboard calls. */
module ln.ui_logger_api {
    exports ln.ui_logger.api;
}
