package jvm.ui_clipboard.swing;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.SwingUtilities;

import jvm.ui_clipboard.DecoderFunction;

import ln.base_data.text.Name;
import ln.base_util.EqualsAndHashCodeUtil;
import ln.ui_clipboard.api.ClipboardAdapter;
import ln.ui_clipboard.api.content.ClipboardContent;
import ln.ui_clipboard.api.meta.ClipboardContentType;
import ln.ui_clipboard.api.ui.MarkAsCutCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A {@link ClipboardAdapter} backed by Swings/AWTs internal representation {@link DataFlavor}.
 * <p>
 * The implementation supports cutting and unmarking a content as cut.
 */
@SuppressWarnings({"MethodMayBeStatic"})
public final class SwingClipboardAdapter implements ClipboardAdapter {

	private static final ClipboardContentType stringContentType = new ClipboardContentType.Builder()
			.setName(DataFlavor.stringFlavor.getHumanPresentableName())
			.addMimeType(DataFlavor.stringFlavor.getMimeType())
			.build();

	private static final ClipboardContentType imageContentType = new ClipboardContentType.Builder()
			.setName(DataFlavor.imageFlavor.getHumanPresentableName())
			.addMimeType(DataFlavor.imageFlavor.getMimeType())
			.build();

	private static final ClipboardContentType fileListContentType = new ClipboardContentType.Builder()
			.setName(DataFlavor.javaFileListFlavor.getHumanPresentableName())
			.addMimeType(DataFlavor.javaFileListFlavor.getMimeType())
			.build();

	// Shared by all instances and filled from both directions, toFlavor and toContentType; relies
	// on ClipboardContentType equality to find entries.
	private static final Map<ClipboardContentType, DataFlavor> flavorCache = new ConcurrentHashMap<>();

	// Offers no flavors, so after clear() every flavor check is false and every read yields null.
	private final Transferable emptyTransferable = new Transferable() {

		@Override
		public DataFlavor[] getTransferDataFlavors() {
			return new DataFlavor[0];
		}

		@Override
		public boolean isDataFlavorSupported(DataFlavor flavor) {
			return false;
		}

		@Override
		public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
			return null;
		}
	};


	/**
	 * Creates a {@link DataFlavor} from the specified {@link ClipboardContentType}.
	 * <p>
	 * If the specified type is one of
	 * <ul>
	 * <li>{@link #stringContentType}
	 * <li>{@link #imageContentType}
	 * <li>{@link #fileListContentType}
	 * </ul>
	 * this adapter returns the corresponding special flavors
	 * <ul>
	 * <li>{@link DataFlavor#stringFlavor}
	 * <li>{@link DataFlavor#imageFlavor}
	 * <li>{@link DataFlavor#javaFileListFlavor}
	 * </ul>
	 *
	 * @param type the content type to get the flavor for.
	 * @return the flavor corresponding to the content type.
	 */
	static @NotNull DataFlavor toFlavor(@NotNull ClipboardContentType type) {
		if (flavorCache.containsKey(type)) {
			return flavorCache.get(type);
		}
		DataFlavor flavor = createFlavor(type);
		flavorCache.put(type, flavor);
		return flavor;
	}

	private static @NotNull DataFlavor createFlavor(@NotNull ClipboardContentType type) {
		// The three standard types map to the predefined AWT flavors so that other applications
		// recognise them.
		if (EqualsAndHashCodeUtil.equals(type, stringContentType)) {
			return DataFlavor.stringFlavor;
		} else if (EqualsAndHashCodeUtil.equals(type, imageContentType)) {
			return DataFlavor.imageFlavor;
		} else if (EqualsAndHashCodeUtil.equals(type, fileListContentType)) {
			return DataFlavor.javaFileListFlavor;
		}
		Name name = type.getName();
		// Only the first MIME type is used; any further types of the content type are ignored.
		String mimeType = type.getMimeTypes().first();
		// A null or NIL name passes null, so DataFlavor derives its own presentable name.
		String humanPresentableName = name == null || name.isNIL() ? null : name.stringValue();
		// The DataFlavor constructor throws IllegalArgumentException when the MIME type cannot be
		// parsed or its representation class cannot be loaded.
		return new DataFlavor(mimeType, humanPresentableName);
	}

	/**
	 * Creates a {@link ClipboardContentType} from the specified {@link DataFlavor}.
	 * <p>
	 * If the specified flavor is one of
	 * <ul>
	 * <li>{@link DataFlavor#stringFlavor}
	 * <li>{@link DataFlavor#imageFlavor}
	 * <li>{@link DataFlavor#javaFileListFlavor}
	 * </ul>
	 * this adapter returns the corresponding special types
	 * <ul>
	 * <li>{@link #stringContentType}
	 * <li>{@link #imageContentType}
	 * <li>{@link #fileListContentType}
	 * </ul>
	 *
	 * @param flavor the flavor to get the content type for.
	 * @return the content type corresponding to the flavor.
	 */
	static @NotNull ClipboardContentType toContentType(@NotNull DataFlavor flavor) {
		ClipboardContentType type = createContentType(flavor);
		// Only the first flavor seen for a type is kept, so toFlavor later returns that original
		// flavor instance rather than one rebuilt from the MIME type alone.
		if (!flavorCache.containsKey(type)) {
			flavorCache.put(type, flavor);
		}
		return type;
	}

	private static @NotNull ClipboardContentType createContentType(@NotNull DataFlavor flavor) {
		if (EqualsAndHashCodeUtil.equals(flavor, DataFlavor.stringFlavor)) {
			return stringContentType;
		} else if (EqualsAndHashCodeUtil.equals(flavor, DataFlavor.imageFlavor)) {
			return imageContentType;
		} else if (EqualsAndHashCodeUtil.equals(flavor, DataFlavor.javaFileListFlavor)) {
			return fileListContentType;
		}
		String humanPresentableName = flavor.getHumanPresentableName();
		String mimeType = flavor.getMimeType();
		return new ClipboardContentType.Builder()
				.setName(humanPresentableName)
				.addMimeType(mimeType)
				.build();
	}


	@Override
	public @NotNull ClipboardContentType getStringSystemClipboardContentType() {
		return stringContentType;
	}

	@Override
	public @NotNull ClipboardContentType getImageSystemClipboardContentType() {
		return imageContentType;
	}

	@Override
	public @NotNull ClipboardContentType getFileListSystemClipboardContentType() {
		return fileListContentType;
	}

	/**
	 * Sets the specified {@link ClipboardContent} in the system clipboard.
	 * <p>
	 * The specified {@link MarkAsCutCallback} is called when the system clipboard is externally cleared or another content is set.
	 *
	 * @param content the content to set.
	 * @param callback the callback to unmark this content as cut if the system clipboard is cleared or another content is set.
	 */
	@Override
	public void toClipboard(@NotNull ClipboardContent content, @Nullable MarkAsCutCallback callback) {
		ClipboardOwner owner = clipboardOwner(callback);
		Clipboard clipboard = SystemClipboardAccess.getSystemClipboard();
		// If the clipboard stays unreachable after the retries, the content is dropped without
		// notice.
		if (clipboard != null) {
			ClipboardContentTransferable contentTransferable = new ClipboardContentTransferable(content);
			// The owner is notified whenever other contents replace these, including the empty
			// contents set by clear().
			clipboard.setContents(contentTransferable, owner);
		}
	}

	@Override
	public boolean containsClipboardContentType(@NotNull ClipboardContentType type) {
		return SystemClipboardAccess.isFlavorSupported(toFlavor(type));
	}

	/**
	 * Gets the data from the specified {@link ClipboardContentType} stored on the clipboard.
	 *
	 * @param type the content type to get the data from.
	 *
	 * @return the object of the specified content type or null if the specified content type does not match the clipboard content.
	 */
	@Override
	@Nullable
	public Object getObjectFromClipboard(@NotNull ClipboardContentType type) {
		Object transferData = SystemClipboardAccess.getTransferData(toFlavor(type));
		if (transferData instanceof String) {
			// If decoding yields null, the raw string is returned instead.
			Object decodedObject = DecoderFunction.decodeClipboardContentString(type, (String) transferData);
			if (decodedObject != null) {
				return decodedObject;
			}
		}
		// Cut content is handed out once: reading it clears the clipboard, and the owner set in
		// toClipboard then runs the callback that unmarks the content as cut.
		if (transferData instanceof ClipboardContent && ((ClipboardContent) transferData).isCut()) {
			clear();
		}
		return transferData;
	}

	@Override
	public void clear() {
		Clipboard swingSystemClipboard = SystemClipboardAccess.getSystemClipboard();
		// The assert only runs with assertions enabled; otherwise an unreachable clipboard ends in
		// a NullPointerException here.
		assert swingSystemClipboard != null : "snh: swingSystemClipboard is null.";
		swingSystemClipboard.setContents(emptyTransferable, null);
	}


	private @Nullable ClipboardOwner clipboardOwner(@Nullable MarkAsCutCallback callback) {
		ClipboardOwner owner = null;
		if (callback != null) {
			// AWT may report lost ownership on a thread other than the event dispatch thread, so
			// the callback is moved onto it when needed.
			owner = (clipboard, transferable) -> {
				if (SwingUtilities.isEventDispatchThread()) {
					callback.turnMarkAsCutOff();
				} else {
					SwingUtilities.invokeLater(callback::turnMarkAsCutOff);
				}
			};
		}
		return owner;
	}

}
