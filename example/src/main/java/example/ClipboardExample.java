/*
 * Runs a JavaFX application whose start method does two things. It first copies a string and a
 * Data value to the clipboard, pastes each back and prints it. It then opens a window with a drag
 * label and a drop label. The clipboard and the drag-and-drop support both come from the clipboard
 * service at the top of start. The drag label turns its current text into string content and
 * prints the operation once the drag ends, while the drop label accepts only string content and
 * shows the text that arrives.
 */
package example;

import com.lucanet.base.collection.set.RSet;

import java.math.BigDecimal;
import java.util.function.Function;
import java.util.function.Supplier;

import javafx.application.Application;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.stage.Stage;

import ln.base_data.Data;
import ln.ui_clipboard.api.Clipboard;
import ln.ui_clipboard.api.ClipboardService;
import ln.ui_clipboard.api.content.ClipboardContent;
import ln.ui_clipboard.api.content.DataClipboardContent;
import ln.ui_clipboard.api.content.OperationType;
import ln.ui_clipboard.api.content.StringClipboardContent;
import ln.ui_clipboard.api.meta.ClipboardContentType;
import ln.ui_clipboard.api.ui.DragAndDropCoordinates;
import ln.ui_clipboard.api.ui.DragAndDropSupport;
import ln.ui_clipboard.api.ui.DragSource;
import ln.ui_clipboard.api.ui.DropTarget;

/**
 * Copies a text and a data value, pastes both back and prints them, then shows a label to drag from and one to drop on.
 */
public final class ClipboardExample extends Application {

	/** A label whose text can be dragged. */
	private static final class DragLabel extends Label implements DragSource {

		DragLabel(String text) {
			super(text);
		}

		@Override
		public ClipboardContent createDragClipboardContent(Supplier<DragAndDropCoordinates> coordinates) {
			// The content is built anew at each drag start from the label's current text, so the
			// payload follows any later change to that text.
			return new StringClipboardContent(getText());
		}

		@Override
		public void doDragDone(OperationType transferMethod, Function<ClipboardContentType, Object> contentImageProvider) {
			System.out.println("Drag done: " + transferMethod);
		}
	}

	/** A label that shows the text dropped on it. */
	private static final class DropLabel extends Label implements DropTarget {

		DropLabel(String text) {
			super(text);
		}

		@Override
		public RSet<ClipboardContentType> getValidDropClipboardContentTypes() {
			// Naming only the string type is what lets dropContent below ask the provider for that
			// one type.
			return RSet.of(StringClipboardContent.CLIPBOARD_CONTENT_TYPE);
		}

		@Override
		public boolean dropContent(Function<ClipboardContentType, Object> contentImageProvider, Supplier<DragAndDropCoordinates> coordinates) {
			// The provider's object for the string type is cast to ClipboardContent to read its
			// string form, and returning true reports the drop as handled.
			setText("Dropped: " + ((ClipboardContent) contentImageProvider.apply(StringClipboardContent.CLIPBOARD_CONTENT_TYPE)).getStringRepresentation());
			return true;
		}
	}

	public static void main(String[] args) {
		launch(args);
	}

	@Override
	public void start(Stage stage) {
		final Clipboard clipboard = ClipboardService.get().getClipboard();
		final DragAndDropSupport dragAndDrop = ClipboardService.get().getDragAndDropSupport();

		new StringClipboardContent("Hello, clipboard").toClipboard();
		// Reads back the content placed on the clipboard just above, so the print shows the copy
		// and paste round trip.
		System.out.println("Pasted text: " + StringClipboardContent.fromClipboard().getStringRepresentation());

		final Data data = new Data(new BigDecimal("1234.5"));
		new DataClipboardContent(data, OperationType.COPY).toClipboard();
		// Fetches the raw object for the data type so the print below can compare it with the
		// original through equals.
		final Object pasted = clipboard.getObjectFromClipboard(DataClipboardContent.DATA_CLIPBOARD_CONTENT_TYPE);
		System.out.println("Pasted data: " + DataClipboardContent.fromClipboard().getStringRepresentation()
				+ " (decoded from its string form, equal to the copied: " + data.equals(pasted) + ")");

		final DragLabel source = new DragLabel("Drag me");
		final DropLabel target = new DropLabel("Drop here");
		// Registering the labels with the support turns them into a drag source and a drop target.
		dragAndDrop.enableDrag(source);
		dragAndDrop.enableDrop(target);
		final HBox root = new HBox(40, source, target);
		root.setStyle("-fx-padding: 30; -fx-font-size: 18");
		stage.setTitle("ln.ui_clipboard example");
		stage.setScene(new Scene(root));
		stage.show();
	}
}
