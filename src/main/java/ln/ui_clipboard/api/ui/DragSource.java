package ln.ui_clipboard.api.ui;

import java.util.function.Function;
import java.util.function.Supplier;

import ln.ui_clipboard.api.content.ClipboardContent;
import ln.ui_clipboard.api.content.OperationType;
import ln.ui_clipboard.api.meta.ClipboardContentType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Using this interface, all required methods that are needed to support <i>drag and drop</i> can be used.
 * This includes the dragging behaviour as well as a <i>dragging image</i>.
 * {@link #createDragClipboardContent(Supplier)} provides the content to drag.
 * {@link #doDragDone(OperationType, Function)} is called when the drag is done.
 * {@link #finishDragCreation()} can finish up the drag creation.
 */
public interface DragSource {

    /**
     * This method needs to return the {@link ClipboardContent} that will be used by the drag and drop operation.
     *
     * @param coordinates
     *         supplies the coordinates of the drag.
     *
     * @return The ClipboardContent that should be used in combination with the <i>drag and drop</i> operations,
     * or <i>null</i>.
     */
    @Nullable ClipboardContent createDragClipboardContent(@NotNull Supplier<DragAndDropCoordinates> coordinates);

    /**
     * Called when the drag and drop operation is done.
     *
     * @param transferMethod
     *         The method of transfer that was used.
     * @param contentImageProvider
     *         Provides the content for a given content type.
     */
    void doDragDone(@NotNull OperationType transferMethod, @NotNull Function<ClipboardContentType, Object> contentImageProvider);

    /**
     * Here is where you can implement the required logic to finish up the drag creation. Does nothing by default.
     */
    default void finishDragCreation() {

    }

    /**
     * @return The image that will be shown during drag and drop actions. By default, there is no image returned.
     */
    @Nullable default Object getImage() {
        return null;
    }

}
