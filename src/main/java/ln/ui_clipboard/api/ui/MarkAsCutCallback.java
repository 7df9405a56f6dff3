package ln.ui_clipboard.api.ui;

/**
 * A user interface that is built to allow <i>mark as cutted</i> mechanics needs to be able to get notified to undo such changes.
 */
public interface MarkAsCutCallback {

    /**
     * This method should be used to reset the <i>mark as cutted</i> mechanism.
     */
    void turnMarkAsCutOff();
}
