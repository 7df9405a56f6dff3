/*
 * Carries a plain string on the clipboard under its own content type, with no additional types.
 * Both constructors pass the string to the superclass as the text form, and the one-argument
 * constructor fixes the operation to COPY. fromClipboard reads back an object of this type by
 * casting whatever the clipboard returns for it.
 */
package ln.ui_clipboard.api.content;

import com.lucanet.base.collection.list.IList;

import ln.ui_clipboard.api.ClipboardService;
import ln.ui_clipboard.api.meta.ClipboardContentType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A trivial example of a clipboard-content object, where a string is the clipboard content
 */
public final class StringClipboardContent
            extends AbstractClipboardContent {
        @Nullable
        public static StringClipboardContent
               fromClipboard() {
            final ClipboardService clipboard = ClipboardService.get();
            return (StringClipboardContent) clipboard.getClipboard().getObjectFromClipboard(
                            CLIPBOARD_CONTENT_TYPE);
        }
        
        public
               StringClipboardContent(@NotNull final String content) {
            // The additional-type list is empty because the string itself is the only payload.
            super(OperationType.COPY, CLIPBOARD_CONTENT_TYPE, IList.of(), content);
        }
        
        public
               StringClipboardContent(@NotNull final String content,
                                      @NotNull final OperationType operationType) {
            super(operationType, CLIPBOARD_CONTENT_TYPE, IList.of(), content);
        }
        
        /**
         * This field is initialised when the class loads, before any constructor or fromClipboard
         * call can use it.
         */
        public static final ClipboardContentType CLIPBOARD_CONTENT_TYPE = new ClipboardContentType.Builder()
                        .setName("StringClipboardContent")
                        .addMimeType(StringClipboardContent.class)
                        .build();
}
