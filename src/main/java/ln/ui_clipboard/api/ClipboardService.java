/*
 * Process-wide entry point holding a single service instance. That instance creates the
 * JavaFX-backed clipboard and drag-and-drop support on first request and returns the same objects
 * afterwards.
 */
package ln.ui_clipboard.api;

import jvm.ui_clipboard.ClipboardImpl;
import jvm.ui_clipboard.fx.FXClipboardAdapter;
import jvm.ui_clipboard.fx.FXDragAndDropSupport;

import ln.base_data.DataUtils;
import ln.base_data.other.UUID;
import ln.ui_clipboard.api.ui.DragAndDropSupport;

import org.jetbrains.annotations.NotNull;

public final class ClipboardService {


	public static ClipboardService get() {
		return InstanceHolder.instance;
	}

	/**
	 * The holder class is initialized only on the first get(), and JVM class initialization runs
	 * the constructor once.
	 */
	private static final class InstanceHolder {
		private static final ClipboardService instance = new ClipboardService();
	}

	private ClipboardService() {
	}


	/**
	 * A fresh UUID is created with the instance, so it identifies this service for the life of the
	 * loaded class.
	 */
	private final UUID instanceId = DataUtils.createUUID();

	private Clipboard clipboard;
	private DragAndDropSupport dragAndDropSupport;


	public UUID getID() {
		return instanceId;
	}


	public @NotNull Clipboard getClipboard() {
		if (clipboard == null) {
			clipboard = createClipboard();
		}
		return clipboard;
	}

	public @NotNull DragAndDropSupport getDragAndDropSupport() {
		if (dragAndDropSupport == null) {
			dragAndDropSupport = createDragAndDropSupport();
		}
		return dragAndDropSupport;
	}


	private DragAndDropSupport createDragAndDropSupport() {
		return new FXDragAndDropSupport();
	}

	/**
	 * The clipboard is built over a newly created FXClipboardAdapter, so the platform choice is
	 * fixed here.
	 */
	private Clipboard createClipboard() {
		ClipboardAdapter adapter = new FXClipboardAdapter();
		return new ClipboardImpl(adapter);
	}

}
