package ln.ui_clipboard.api.ui;

import com.lucanet.base.collection.set.RSet;

import java.util.function.Function;
import java.util.function.Supplier;

import ln.ui_clipboard.api.meta.ClipboardContentType;

import org.jetbrains.annotations.NotNull;

/**
 * Implement this interface to provide necessary methods in order to run <i>drag and drop</i>.
 * {@link #dropContent(Function, Supplier)} is the main method of interaction. {@link #startChangeUIForDrop(Function)}
 * and {@link #stopChangeUIForDrop()} can be used to visually change the output to represent the drop target's impact.
 * Finally, {@link #dragOverUIRefresh(Function, Supplier)} can react while content is dragged over the drop target.
 */
public interface DropTarget {

    /**
     * @return All supported content types.
     */
    @NotNull RSet<ClipboardContentType> getValidDropClipboardContentTypes();

    /**
     * Can be used to change the ui for an upcoming drop. Does nothing by default.
     *
     * @param contentImagePartialProvider
     *         Provides the content for a given content type.
     */
    default void startChangeUIForDrop(final @NotNull Function<ClipboardContentType, Object> contentImagePartialProvider) {

    }

    /**
     * Can be used to cancel out the changes applied by {@link #startChangeUIForDrop(Function)}. Does nothing by default.
     */
    default void stopChangeUIForDrop() {

    }

    /**
     * Drops the content on this target.
     *
     * @param contentImageProvider
     *         Provides the content for a given content type.
     * @param coordinates
     *         supplies the coordinates of the drop.
     *
     * @return Whether the drag & drop was successful.
     */
    boolean dropContent(final @NotNull Function<ClipboardContentType, Object> contentImageProvider, final @NotNull Supplier<DragAndDropCoordinates> coordinates);

    /**
     * Can be implemented to visually react while an item is being dragged over this target. Does nothing by default.
     * 
     * @param contentImageProvider
     *         Provides the content for a given content type.
     * @param coordinates
     *         supplies the coordinates of the drag.
     */
    default void dragOverUIRefresh(final @NotNull Function<ClipboardContentType, Object> contentImageProvider, final @NotNull Supplier<DragAndDropCoordinates> coordinates) {

    }
}
