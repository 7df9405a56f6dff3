/** Stand-in for the maker's module ln.base_data (with its package ln.base_locale): only what ln.ui_clipboard calls. */
module ln.base_data {
    requires transitive ln.base_lang;

    exports ln.base_data;
    exports ln.base_data.other;
    exports ln.base_data.text;
    exports ln.base_locale;
}
