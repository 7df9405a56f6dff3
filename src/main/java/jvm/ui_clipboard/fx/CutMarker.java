/*
 * Holds clipboard content that cannot go onto the JavaFX clipboard, with its first content type,
 * operation type and cut callback. mark stores these and adds the VM marker format to the outgoing
 * map. clear and takeContent release them, and tell the callback to turn its cut mark off when the
 * stored operation was a cut.
 */
package jvm.ui_clipboard.fx;

import java.util.Map;

import javafx.scene.input.DataFormat;

import ln.base_encode.Encodable;
import ln.ui_clipboard.api.content.ClipboardContent;
import ln.ui_clipboard.api.content.OperationType;
import ln.ui_clipboard.api.meta.ClipboardContentType;
import ln.ui_clipboard.api.ui.MarkAsCutCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class CutMarker {

	private ClipboardContentType type;
	private ClipboardContent content; 
	private MarkAsCutCallback callback;
	private OperationType operationType;

	/**
	 * The callback is notified before any reset, so a plain clear of a cut still turns the mark
	 * off; non-cut state survives unless force is set.
	 */
	void clear(boolean force) {
		notifyCutOff();
		if (operationType == OperationType.CUT || force) {
			callback = null;
			content = null;
			type = null;
			operationType = null;
		}
	}

	void mark(
		@NotNull ClipboardContent clipboardContent,
		@Nullable MarkAsCutCallback callback,
		@NotNull Map<DataFormat, Object> dataFormatObjectMap
	) {
		// Only the first listed content type decides what is stored.
		ClipboardContentType clipboardContentType = clipboardContent.getClipboardContentTypes().get(0);
		Object object = clipboardContent.getContent(clipboardContentType);

		// only content that is neither Encodable nor otherwise valid for the
		// FX clipboard is kept here; the board just gets the VM marker format
		if (object instanceof ClipboardContent && !(object instanceof Encodable)) {
			if (!BoardSupport.isContentValidForFXClipboard(object)) {
				this.callback = callback;
				this.content = clipboardContent;
				this.type = clipboardContentType;
				this.operationType = clipboardContent.getOperationType();
				dataFormatObjectMap.put(BoardSupport.VM_DATAFORMAT, "");
			}
		}
	}

	@Nullable
	ClipboardContentType getType() {
		return type;
	}

	@Nullable
	ClipboardContent takeContent(boolean force) {
		ClipboardContent result;

		// Forcing returns the stored content without clearing it; otherwise the state is wiped and
		// null is returned.
		if (force) {
			result = this.content;
		} else {
			clear(true);
			result = null;
		}

		return result;
	}

	// private methods
	
	private void notifyCutOff() {
		if (callback != null && operationType == OperationType.CUT) {
			callback.turnMarkAsCutOff();
		}
	}
		
}
