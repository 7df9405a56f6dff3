/**
 * Uses the clipboard, data and JavaFX modules, and exports example to JavaFX's launcher.
 */
module example {
    requires ln.ui_clipboard;
    requires ln.base_data;
    requires com.lucanet.base;
    requires javafx.controls;

    exports example to javafx.graphics;
}
