package ln.ui_clipboard.api.ui;

/**
 * A component centric dragboard that can be registered through {@link DragAndDropSupport}.
 */
public interface ComponentDragboard {

}
