/** Stand-in for the maker's module ln.base_util: only what ln.ui_clipboard calls. */
module ln.base_util {
    exports ln.base_util;
}
