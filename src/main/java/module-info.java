/**
 * Declares the clipboard module: it exports the four API packages, is open for reflection,
 * registers the data string decoder as a ClipboardContentStringDecoderService provider, and looks
 * up clipboard, decoder and logger services through the service loader.
 */
open module ln.ui_clipboard {
    requires ln.application;
    requires ln.base_lang;
    requires ln.base_data;
    requires ln.base_util;
    requires ln.base_binding;
    requires ln.ui_logger_api;
    requires ln.ui_svg;

    requires com.lucanet.base;

    requires org.jetbrains.annotations;

    requires jdk.unsupported;

    requires javafx.swing;
    requires java.datatransfer;

    exports ln.ui_clipboard.api;
    exports ln.ui_clipboard.api.meta;
    exports ln.ui_clipboard.api.ui;
    exports ln.ui_clipboard.api.content;

    provides ln.ui_clipboard.api.content.ClipboardContentStringDecoderService with ln.ui_clipboard.api.content.DataClipboardContentStringDecoderService;

    uses ln.ui_clipboard.api.ClipboardService;
    uses ln.ui_clipboard.api.content.ClipboardContentStringDecoderService;
    uses ln.ui_logger.api.LoggerService;
}
