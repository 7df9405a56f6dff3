/*
 * Drives a real mouse drag with the JavaFX robot between three rectangles in one window: a source
 * and two drop targets enabled through the drag-and-drop support. drag sets the source's content,
 * moves the mouse in steps from the source to a target and releases it. It then waits for
 * doDragDone to report the operation type. Each target logs its callbacks in order, and the test
 * compares that log against the expected sequence.
 */
package jvm.ui_clipboard.fx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lucanet.base.collection.set.RSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.function.Supplier;

import javafx.geometry.Point2D;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.input.MouseButton;
import javafx.scene.layout.Pane;
import javafx.scene.robot.Robot;
import javafx.scene.shape.Rectangle;
import javafx.stage.Stage;

import ln.ui_clipboard.api.Clipboard;
import ln.ui_clipboard.api.ClipboardService;
import ln.ui_clipboard.api.content.ClipboardContent;
import ln.ui_clipboard.api.content.OperationType;
import ln.ui_clipboard.api.content.StringClipboardContent;
import ln.ui_clipboard.api.meta.ClipboardContentType;
import ln.ui_clipboard.api.ui.ComponentDragboard;
import ln.ui_clipboard.api.ui.DragAndDropCoordinates;
import ln.ui_clipboard.api.ui.DragAndDropSupport;
import ln.ui_clipboard.api.ui.DragSource;
import ln.ui_clipboard.api.ui.DropTarget;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Job 9: a real mouse drag, driven by the JavaFX robot, between nodes enabled through the drag-and-drop support. */
class FxDragAndDropTest {

	/**
	 * Hands over whatever content the test last stored. Its done future is completed by
	 * doDragDone, which lets drag wait for the end of the gesture.
	 */
	private static final class Source extends Rectangle implements DragSource {
		StringClipboardContent content;
		CompletableFuture<OperationType> done;

		Source() {
			super(0, 0, 80, 80);
		}

		@Override
		public ClipboardContent createDragClipboardContent(Supplier<DragAndDropCoordinates> coordinates) {
			return content;
		}

		@Override
		public void doDragDone(OperationType transferMethod, Function<ClipboardContentType, Object> contentImageProvider) {
			done.complete(transferMethod);
		}
	}

	/**
	 * Logs "start" and "stop", and on a drop logs the two objects the provider gives. The log is
	 * cleared before each drag.
	 */
	private static final class Target extends Rectangle implements DropTarget {
		final List<Object> calls = new ArrayList<>();
		private final RSet<ClipboardContentType> types;

		Target(double x, RSet<ClipboardContentType> types) {
			super(x, 0, 80, 80);
			this.types = types;
		}

		@Override
		public RSet<ClipboardContentType> getValidDropClipboardContentTypes() {
			return types;
		}

		@Override
		public void startChangeUIForDrop(Function<ClipboardContentType, Object> contentImagePartialProvider) {
			calls.add("start");
		}

		@Override
		public void stopChangeUIForDrop() {
			calls.add("stop");
		}

		@Override
		public boolean dropContent(Function<ClipboardContentType, Object> contentImageProvider, Supplier<DragAndDropCoordinates> coordinates) {
			// First asks for the content's own type, which the test expects to be the dropped
			// content object itself. Then it asks for the system string type, which the test
			// expects to be the text.
			calls.add(contentImageProvider.apply(StringClipboardContent.CLIPBOARD_CONTENT_TYPE));
			calls.add(contentImageProvider.apply(Clipboard.get().getClipboardContentTypeManager().getStringSystemClipboardContentType()));
			return true;
		}
	}

	private static final Source source = new Source();
	/**
	 * The accepting target at x 150 takes the string content type. The refusing target at x 300
	 * takes only an image MIME type that no content here carries. Since types compare by MIME
	 * types, no drop over it matches.
	 */
	private static final Target accepting = new Target(150, RSet.of(StringClipboardContent.CLIPBOARD_CONTENT_TYPE));
	private static final Target refusing = new Target(300, RSet.of(new ClipboardContentType.Builder().addMimeType("image/x-none").build()));
	private static DragAndDropSupport support;
	private static Robot robot;

	@BeforeAll
	static void showWindow() throws Exception {
		Fx.start();
		Fx.run(() -> {
			support = ClipboardService.get().getDragAndDropSupport();
			support.enableDrag(source);
			support.enableDrop(accepting);
			support.enableDrop(refusing);
			final Stage stage = new Stage();
			// The rectangles are 80 wide at x 0, 150 and 300, so all three fit in the 400 by 100
			// scene without overlapping.
			stage.setScene(new Scene(new Pane(source, accepting, refusing), 400, 100));
			stage.setX(50);
			stage.setY(50);
			stage.show();
			robot = new Robot();
		});
		// Waits off the FX thread so the window is shown and placed before the robot moves the
		// mouse.
		Thread.sleep(500);
	}

	private static OperationType drag(StringClipboardContent content, Node target) throws Exception {
		source.content = content;
		source.done = new CompletableFuture<>();
		Fx.run(() -> {
			accepting.calls.clear();
			refusing.calls.clear();
		});
		// Screen points are read on the FX thread. (40, 40) is the centre of the 80 by 80 source.
		// The target's layout-bounds centre X is its x plus 40, so 190 for the accepting target.
		final Point2D from = Fx.call(() -> source.localToScreen(40, 40));
		final Point2D to = Fx.call(() -> target.localToScreen(target.getLayoutBounds().getCenterX(), 40));
		Fx.run(() -> robot.mouseMove(from));
		Fx.run(() -> robot.mousePress(MouseButton.PRIMARY));
		// Twenty moves 30 ms apart let JavaFX see a drag gesture. From scene X 40 to 190, step 10
		// lands halfway, at 115, plus the window's offset.
		for (int step = 1; step <= 20; step++) {
			final Point2D at = from.add(to.subtract(from).multiply(step / 20.0));
			Fx.run(() -> robot.mouseMove(at));
			Thread.sleep(30);
		}
		Fx.run(() -> robot.mouseRelease(MouseButton.PRIMARY));
		// Waits up to 10 seconds for doDragDone, otherwise it throws TimeoutException.
		return source.done.get(10, TimeUnit.SECONDS);
	}

	@Test
	void dragAndDrop() throws Exception {
		final StringClipboardContent copied = new StringClipboardContent("dragged");
		assertEquals(OperationType.COPY, drag(copied, accepting));
		assertEquals(List.of("start", copied, "dragged", "stop"), Fx.call(() -> accepting.calls));

		assertEquals(OperationType.CANCELED, drag(new StringClipboardContent("refused"), refusing));
		// A refused drop ends as CANCELED, and the target may log only "stop" entries, possibly
		// none.
		assertTrue(Fx.call(() -> refusing.calls).stream().allMatch("stop"::equals)); // neither start nor drop

		final StringClipboardContent cut = new StringClipboardContent("moved", OperationType.CUT);
		// A cut content dropped on the accepting target is reported as CUT and delivered like a
		// copy.
		assertEquals(OperationType.CUT, drag(cut, accepting));
		assertEquals(List.of("start", cut, "moved", "stop"), Fx.call(() -> accepting.calls));
	}

	@Test
	void componentDragboard() {
		// An empty dragboard is set and read back as the same instance. Setting null turns the
		// result into Optional.empty.
		final ComponentDragboard dragboard = new ComponentDragboard() { };
		support.setComponentDragboard(dragboard);
		assertSame(dragboard, support.getComponentDragboard().orElseThrow());
		support.setComponentDragboard(null);
		assertEquals(Optional.empty(), support.getComponentDragboard());
	}
}
