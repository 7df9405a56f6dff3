/*
 * Platform-specific backend that the Clipboard implementation is built on; ClipboardService hands
 * a JavaFX one to ClipboardImpl. The three getters report which content types the system clipboard
 * uses for strings, images and file lists.
 */
package ln.ui_clipboard.api;

import ln.ui_clipboard.api.content.ClipboardContent;
import ln.ui_clipboard.api.meta.ClipboardContentType;
import ln.ui_clipboard.api.ui.MarkAsCutCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ClipboardAdapter {

	@NotNull ClipboardContentType getStringSystemClipboardContentType();

	@NotNull ClipboardContentType getImageSystemClipboardContentType();

	@NotNull ClipboardContentType getFileListSystemClipboardContentType();


	void toClipboard(@NotNull ClipboardContent content, @Nullable MarkAsCutCallback callback);

	boolean containsClipboardContentType(@NotNull ClipboardContentType contentType);

	@Nullable Object getObjectFromClipboard(@NotNull ClipboardContentType contentType);


	void clear();

}
