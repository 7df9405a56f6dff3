/** Stand-in for the maker's module ln.ui_svg: only what ln.ui_clipboard calls. */
module ln.ui_svg {
    requires transitive ln.base_data;
    requires transitive javafx.graphics;

    exports jvm.ui_svg;
}
