package ln.ui_clipboard.api.content;

import java.io.InputStream;

import ln.ui_clipboard.api.meta.ClipboardContentType;

import org.jetbrains.annotations.NotNull;

/**
 * Provides means to convert the clipboard-payload into a serialized data-stream.
 */
public interface StreamableClipboardContent
            extends ClipboardContent {
        /**
         * Returns the input-stream of the requested element in the requested format
         *
         * @param type
         *            The format in which the data shall be converted
         */
        @NotNull
        public InputStream getInputStream(@NotNull ClipboardContentType type);
}
