package ln.ui_clipboard.api.content;

import com.lucanet.base.collection.list.RList;

import ln.ui_clipboard.api.meta.ClipboardContentType;
import ln.ui_clipboard.api.ui.MarkAsCutCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * An abstract object to be passed to and from the application-specific clipboard.
 *
 * This clipboard-content can be provided in one or multiple data-formats.
 */
public interface ClipboardContent {
        /**
         * @return A flat list of the supported clipboard-contents currently stored into this object.
         */
        @NotNull
        RList<ClipboardContentType>
                   getClipboardContentTypes();
        
        /**
         * @return The string-representation of this clipboard-content, or null, if there is no such, e.g. if the
         *         data inside this clipboard could not be represented "somehow useful" in a plain text-format.
         */
        @Nullable
        String     getStringRepresentation();
        
        /**
         * @return True, iff the clipboard-content was cut into the clipboard
         */
        boolean    isCut();
        
        /**
         * @return True, iff the clipboard-content was copied into the clipboard
         */
        boolean    isCopy();
        
        /**
         * @return The primary operation type of this object
         */
        @NotNull
        OperationType
                   getOperationType();
        
        /**
         * Returns the clipboard-data, in the required content-format, e.g. the data itself, or a string, if
         * there is one instantiated.
         *
         * @param type
         *            The clipboard-content type requested
         */
        @Nullable
        Object     getContent(@NotNull ClipboardContentType type);
        
        /**
         * Puts this clipboard-content to the clipboard as a plain text-representation
         */
        void
              stringToClipboard();
        
        /**
         * Puts this clipboard-content to the clipboard
         */
        void toClipboard();
        
        /**
         * Puts this clipboard-content to the clipboard, with a callback for marking the content as cut
         */
        void toClipboard(@NotNull MarkAsCutCallback onCut);
}
