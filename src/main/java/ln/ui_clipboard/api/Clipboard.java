/*
 * Platform-neutral clipboard operations on typed content. The static get() reaches the shared
 * ClipboardService, which builds the implementation on first use, so all callers share one
 * instance.
 */
package ln.ui_clipboard.api;

import com.lucanet.base.collection.list.RList;

import ln.ui_clipboard.api.content.ClipboardContent;
import ln.ui_clipboard.api.meta.ClipboardContentType;
import ln.ui_clipboard.api.meta.ClipboardContentTypeManager;
import ln.ui_clipboard.api.ui.MarkAsCutCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Clipboard {

	static Clipboard get() {
		return ClipboardService.get().getClipboard();
	}


	@NotNull ClipboardContentTypeManager getClipboardContentTypeManager();


	boolean containsString();

	boolean containsImage();

	boolean containsFilelist();


	@Nullable Object getObjectFromClipboard(@NotNull ClipboardContentType contentType);


	void clear();

	void clearStringRepresentations();


	void stringToClipboard(@NotNull ClipboardContent content);

	/**
	 * The callback may be null when the caller does not need to be told that the content was
	 * marked as cut.
	 */
	void toClipboard(@NotNull ClipboardContent content, @Nullable MarkAsCutCallback callback);


	@NotNull RList<String> getStringRepresentations();

}
