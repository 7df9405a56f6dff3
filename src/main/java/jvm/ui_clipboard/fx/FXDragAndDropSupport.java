/*
 * Connects JavaFX nodes to the clipboard API's drag-and-drop model by installing event handlers on
 * each node that is a drop target or drag source. Each handler is a static nested class that
 * reaches shared state, the cut marker and the dragboard helpers, through the instance registered
 * with ClipboardService, not the instance that installed it. A drag begins in DragDetectedHandler,
 * which builds clipboard content and writes it to the JavaFX Dragboard. DragOver, DragEntered and
 * DragDropped check that the target accepts at least one dragged type before calling it.
 * DragDoneHandler finally reports the outcome back to the source as an OperationType.
 */
package jvm.ui_clipboard.fx;

import com.lucanet.base.collection.set.RSet;

import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.image.Image;
import javafx.scene.input.DataFormat;
import javafx.scene.input.DragEvent;
import javafx.scene.input.Dragboard;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.TransferMode;

import ln.ui_clipboard.api.ClipboardService;
import ln.ui_clipboard.api.content.ClipboardContent;
import ln.ui_clipboard.api.content.OperationType;
import ln.ui_clipboard.api.meta.ClipboardContentType;
import ln.ui_clipboard.api.ui.ComponentDragboard;
import ln.ui_clipboard.api.ui.DragAndDropCoordinates;
import ln.ui_clipboard.api.ui.DragAndDropSupport;
import ln.ui_clipboard.api.ui.DragSource;
import ln.ui_clipboard.api.ui.DropTarget;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FXDragAndDropSupport implements DragAndDropSupport {

	/**
	 * Passed to every board read and write, and its type, when not null, counts as one of the
	 * dragged content types.
	 */
	private final CutMarker cutMarker = new CutMarker();
	/**
	 * Null until set from outside, in which case getComponentDragboard returns an empty Optional.
	 */
	private ComponentDragboard componentDragboard;

	// implement interface

	@Override
	public void enableDrop(@NotNull DropTarget dropTarget) {
		// The target must itself be a JavaFX Node, or this cast throws ClassCastException; the
		// setOnXxx calls below replace any handlers already on the node.
		Node node = (Node) dropTarget;

		node.setOnDragOver(new DragOverHandler(dropTarget));
		node.setOnDragEntered(new DragEnteredHandler(dropTarget));
		node.setOnDragExited(new DragExitedHandler(dropTarget));
		node.setOnDragDropped(new DragDroppedHandler(dropTarget));
	}

	@Override
	public void enableDrag(@NotNull DragSource dragSource) {
		// As in enableDrop, the source must be a Node, and its existing drag-detected and
		// drag-done handlers are replaced.
		Node node = (Node) dragSource;

		node.setOnDragDetected(new DragDetectedHandler(dragSource));
		node.setOnDragDone(new DragDoneHandler(dragSource));
	}

	@Override
	@NotNull
	public Optional<ComponentDragboard> getComponentDragboard() {
		return Optional.ofNullable(componentDragboard);
	}

	@Override
	public void setComponentDragboard(@Nullable ComponentDragboard componentDragboard) {
		this.componentDragboard = componentDragboard;
	}

	// other methods

	@NotNull
	private CutMarker getCutMarker() {
		return cutMarker;
	}

	private void startDrag(@NotNull ClipboardContent clipboardContent, @NotNull DragSource dragSource) {
		// The content's operation type selects the one offered transfer mode, so CUT offers only
		// MOVE and COPY offers only COPY.
		Dragboard dragboard = ((Node) dragSource).startDragAndDrop(toTransferMode(clipboardContent.getOperationType()));
		BoardSupport.toBoard(dragboard, clipboardContent, null, getCutMarker());
		// Only an Image replaces the default drag view; a null or any other object leaves it
		// unchanged.
		if (dragSource.getImage() instanceof Image) {
			dragboard.setDragView((Image) dragSource.getImage());
		}
	}

	@NotNull
	private Set<ClipboardContentType> getDraggedContentTypes(@NotNull Dragboard dragboard) {
		Set<ClipboardContentType> result = new HashSet<>();

		// The dragboard's data formats are mapped to content types, and the cut marker's type is
		// added so targets can also match on it.
		result.addAll(BoardSupport.toClipboardContentTypes(dragboard.getContentTypes()));
		ClipboardContentType clipboardContentType = getCutMarker().getType();
		if (clipboardContentType != null) {
			result.add(clipboardContentType);
		}

		return result;
	}

	@Nullable
	private Object getObjectFromDragboard(@NotNull ClipboardContentType clipboardContentType, @NotNull Dragboard dragboard) {
		// Adapts the dragboard to BoardSupport, so the shared lookup reads from the drag gesture
		// rather than the system clipboard; objectFromBoard yields null for an absent format.
		return BoardSupport.getObjectFromBoard(
			clipboardContentType,
			getCutMarker(),
			new BoardSupport() {
				@Override
				public boolean contains(@NotNull DataFormat dataFormat) {
					return dragboard.hasContent(dataFormat);
				}

				@Override
				@Nullable
				public Object objectFromBoard(@NotNull DataFormat dataFormat) {
					if (contains(dataFormat)) {
						return dragboard.getContent(dataFormat);
					} else {
						return null;
					}
				}
			}
		);
	}

	@NotNull
	private static DragAndDropCoordinates toCoordinates(@NotNull DragEvent dragEvent) {
		return new DragAndDropCoordinates(dragEvent.getX(), dragEvent.getY(), dragEvent.getScreenX(), dragEvent.getScreenY(), dragEvent.getSceneX(), dragEvent.getSceneY());
	}

	@NotNull
	private static DragAndDropCoordinates toCoordinates(@NotNull MouseEvent mouseEvent) {
		return new DragAndDropCoordinates(mouseEvent.getX(), mouseEvent.getY(), mouseEvent.getScreenX(), mouseEvent.getScreenY(), mouseEvent.getSceneX(), mouseEvent.getSceneY());
	}

	@NotNull
	private static Set<ClipboardContentType> intersectTypes(
		@NotNull RSet<ClipboardContentType> validTypes,
		@NotNull Set<ClipboardContentType> draggedTypes
	) {
		Set<ClipboardContentType> result = new HashSet<>();

		// The valid types are copied into a fresh set before retainAll, so neither input is
		// modified; for example, valid {A, B} and dragged {B, C} give {B}.
		validTypes.forEach(result::add);
		result.retainAll(draggedTypes);

		return result;
	}

	@NotNull
	private static FXDragAndDropSupport getSupport() {
		// The registered support must be this class or the cast throws, because the static
		// handlers rely on it for the cut marker and board access.
		return (FXDragAndDropSupport) ClipboardService.get().getDragAndDropSupport();
	}

	@NotNull
	private static TransferMode toTransferMode(@NotNull OperationType operationType) {
		// Any other operation type, such as CANCELED, cannot start a drag and throws.
		switch (operationType) {
			case COPY:
				return TransferMode.COPY;
			case CUT:
				return TransferMode.MOVE;
			default:
				throw new UnsupportedOperationException("unknown operation type " + operationType);
		}
	}

	@NotNull
	private static OperationType toOperationType(@Nullable TransferMode transferMode) {
		// A drag-done event with no transfer mode means no target completed the drop, so the
		// source is told it was canceled; LINK is not mapped and throws.
		if (transferMode == null) {
			return OperationType.CANCELED;
		} else {
			switch (transferMode) {
				case COPY:
					return OperationType.COPY;
				case MOVE:
					return OperationType.CUT;
				default:
					throw new UnsupportedOperationException("unsupported transfer mode" + transferMode);
			}
		}
	}

	private static boolean hasAcceptableContent(@NotNull DropTarget dropTarget, @NotNull Dragboard dragboard) {
		// True when the target's valid types and the dragged types share at least one type.
		return !intersectTypes(dropTarget.getValidDropClipboardContentTypes(), getSupport().getDraggedContentTypes(dragboard)).isEmpty();
	}

	// event handlers

	private static class DragOverHandler implements EventHandler<DragEvent> {
		private final DropTarget target;

		DragOverHandler(@NotNull DropTarget target) {
			this.target = target;
		}

		@Override
		public void handle(DragEvent event) {
			// If the target accepts any of the dragged content types, the DragEvent is
			// accepted with its current TransferMode.

			if (event.getGestureSource() != target && hasAcceptableContent(target, event.getDragboard())) {
				// Skipping the gesture's own source stops a node from accepting its own drag;
				// accepting only the current mode keeps the mode chosen at drag start.
				event.acceptTransferModes(event.getTransferMode());

				target.dragOverUIRefresh(
					clipboardContentType -> getSupport().getObjectFromDragboard(clipboardContentType, event.getDragboard()),
					() -> toCoordinates(event)
				);
			}
			
			// Consumed even when not accepted, so the event does not reach parent nodes.
			event.consume();
		}
	}

	private static class DragEnteredHandler implements EventHandler<DragEvent> {
		private final DropTarget target;

		DragEnteredHandler(@NotNull DropTarget target) {
			this.target = target;
		}

		@Override
		public void handle(DragEvent event) {
			// Display changes for target (eg border highlight)

			if (event.getGestureSource() != target && hasAcceptableContent(target, event.getDragboard())) {
				// The target gets a lookup for reading dragged objects by type, so it can adapt
				// its highlight to the content.
				target.startChangeUIForDrop(clipboardContentType -> getSupport().getObjectFromDragboard(clipboardContentType, event.getDragboard()));
			}
			event.consume();
		}
	}

	private static class DragExitedHandler implements EventHandler<DragEvent> {
		private final DropTarget target;

		DragExitedHandler(@NotNull DropTarget target) {
			this.target = target;
		}

		@Override
		public void handle(DragEvent event) {
			// reset drag support UI handling
			target.stopChangeUIForDrop();
			// Runs whether or not the entered handler started a UI change, so stopChangeUIForDrop
			// must tolerate being called without a matching start.
			event.consume();
		}
	}
	
	private static class DragDroppedHandler implements EventHandler<DragEvent> {
		private final DropTarget target;

		DragDroppedHandler(@NotNull DropTarget target) {
			this.target = target;
		}

		@Override
		public void handle(DragEvent event) {
			Dragboard dragboard = event.getDragboard();
			// Stays false when the content doesn't match, so the drop is reported as not completed
			// and the source sees no transfer.
			boolean success = false;

			if (hasAcceptableContent(target, dragboard)) {
				success = target.dropContent(
					clipboardContentType -> getSupport().getObjectFromDragboard(clipboardContentType, dragboard),
					() -> toCoordinates(event)
				);
			}
			
			// let the source know whether the content was successfully
			// transferred and used
			event.setDropCompleted(success);
			
			event.consume();
		}
	}

	private static class DragDetectedHandler implements EventHandler<MouseEvent> {
		private final DragSource source;

		DragDetectedHandler(@NotNull DragSource source) {
			this.source = source;
		}

		@Override
		public void handle(MouseEvent event) {
			// Initiate Drag'n'Drop Support

			ClipboardContent clipboardContent = source.createDragClipboardContent(() -> toCoordinates(event));

			// A null result means this press starts no drag; the event is then left unconsumed and
			// can reach other handlers.
			if (clipboardContent != null) {
				getSupport().startDrag(clipboardContent, source);
				// Called only after the dragboard has been filled and its drag view set.
				source.finishDragCreation();
				event.consume();
			}
		}
	}

	private static class DragDoneHandler implements EventHandler<DragEvent> {
		private final DragSource source;

		DragDoneHandler(@NotNull DragSource source) {
			this.source = source;
		}

		@Override
		public void handle(DragEvent event) {
			Dragboard dragboard = event.getDragboard();

			// The mode accepted by the target, or CANCELED if no target completed the drop, is
			// passed to the source together with read access to the dragged data.
			OperationType operationType = toOperationType(event.getTransferMode());

			source.doDragDone(operationType, clipboardContentType -> getSupport().getObjectFromDragboard(clipboardContentType, dragboard));
			event.consume();
		}
	}
}
