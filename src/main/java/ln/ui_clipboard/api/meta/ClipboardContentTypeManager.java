package ln.ui_clipboard.api.meta;

import org.jetbrains.annotations.NotNull;

/**
 * Gives access to the well known standard or base clipboard content types.
 */
public interface ClipboardContentTypeManager {

    /**
     * A Clipboard content type for simple strings.
     *
     * @return A clipboard content type for simple strings
     */
    @NotNull ClipboardContentType getStringSystemClipboardContentType();

    /**
     * A Clipboard content type for image data.
     *
     * @return A clipboard content type for image data
     */
    @NotNull ClipboardContentType getImageSystemClipboardContentType();

    /**
     * Returns a clipboard content type that refers to a list of files.
     *
     * @return A clipboard content type that refers to a list of files.
     */
    @NotNull ClipboardContentType getFilelistSystemClipboardContentType();

    /**
     * Returns a clipboard content type that refers to an object of the <i>vm</i> package.
     *
     * @return a clipboard content type that refers to an object of the <i>vm</i> package.
     */
    @NotNull ClipboardContentType getVMClipboardContentType();

}
