/** Stand-in for the maker's module ln.base_lang (with its package ln.base_encode): only what ln.ui_clipboard calls. */
module ln.base_lang {
    exports ln.base_lang;
    exports ln.base_encode;
}
