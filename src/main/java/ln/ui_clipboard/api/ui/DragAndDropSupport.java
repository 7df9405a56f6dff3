package ln.ui_clipboard.api.ui;

import java.util.Optional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Enables drag support for {@link DragSource}s and drop support for {@link DropTarget}s.
 */
public interface DragAndDropSupport {

    void enableDrag(@NotNull DragSource dragSource);

    void enableDrop(@NotNull DropTarget dropTarget);

    /**
     * @return The Component Dragboard that might have been registered with this api.
     */
    @NotNull Optional<ComponentDragboard> getComponentDragboard();

    /**
     * Sets the component dragboard.
     *
     * @param componentDragboard The component dragboard that will be used. May be <i>null</i>.
     */
    void setComponentDragboard(@Nullable ComponentDragboard componentDragboard);

}
