/*
 * Wraps a ClipboardContent as an AWT Transferable, translating between DataFlavor and
 * ClipboardContentType in both directions through SwingClipboardAdapter. The flavor list is
 * rebuilt from the content's types on every query, so it follows whatever the content reports at
 * that moment. getTransferData maps the requested flavor back to a content type and checks it
 * against the content. It then hands out a stream where one is possible, and otherwise the plain
 * content, with Encodable values converted first.
 */
package jvm.ui_clipboard.swing;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import ln.base_encode.Encodable;
import ln.ui_clipboard.api.content.ClipboardContent;
import ln.ui_clipboard.api.content.StreamableClipboardContent;
import ln.ui_clipboard.api.meta.ClipboardContentType;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings({"AnonymousInnerClass", "UseOfSystemOutOrSystemErr"})
final class ClipboardContentTransferable implements Transferable {

	private final ClipboardContent content;

	ClipboardContentTransferable(@NotNull ClipboardContent content) {
		this.content = content;
	}

	@Override
	public DataFlavor[] getTransferDataFlavors() {
		List<DataFlavor> dataFlavors = listFlavors();
		return dataFlavors.toArray(new DataFlavor[dataFlavors.size()]);
	}

	@Override
	public boolean isDataFlavorSupported(DataFlavor flavor) {
		// Rebuilds the list on each call and compares with DataFlavor.equals.
		return listFlavors().contains(flavor);
	}

	@Override
	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
		ClipboardContentType contentType = SwingClipboardAdapter.toContentType(flavor);
		// Throwing UnsupportedFlavorException here is how Transferable callers learn that a flavor
		// is not offered.
		if (!content.getClipboardContentTypes().contains(contentType)) {
			throw new UnsupportedFlavorException(flavor);
		}
		// A stream is returned only when the type expects an InputStream and the content can
		// supply one; otherwise the code falls through to getContent.
		if (contentType.isRepresentationClassInputStream() && content instanceof StreamableClipboardContent) {
			return ((StreamableClipboardContent) content).getInputStream(contentType);
		}
		Object object = content.getContent(contentType);
		// Encodable values are replaced by their encodeObject result, and anything else, including
		// null, is returned unchanged.
		return object instanceof Encodable ? ((Encodable) object).encodeObject() : object;
	}


	// Keeps the content's type order, and a flavor appears twice if two types map to it.
	private @NotNull List<DataFlavor> listFlavors() {
		List<DataFlavor> flavorList = new ArrayList<>();
		content.getClipboardContentTypes().stream()
				.map(SwingClipboardAdapter::toFlavor)
				.forEach(flavorList::add);
		return flavorList;
	}

}
