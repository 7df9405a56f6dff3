/*
 * Bridges the clipboard API to the JavaFX system clipboard: writes and clears run on the FX thread
 * through BoardSupport helpers, while the CutMarker field tracks the last content put to the board
 * and its cut state, so reads and contains checks consult both the FX clipboard and that marker.
 */
package jvm.ui_clipboard.fx;

import ln.base_util.EqualsAndHashCodeUtil;
import ln.ui_clipboard.api.ClipboardAdapter;
import ln.ui_clipboard.api.content.ClipboardContent;
import ln.ui_clipboard.api.meta.ClipboardContentType;
import ln.ui_clipboard.api.ui.MarkAsCutCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Acts as an adapter between the clipboard implementation and JavaFX clipboard.
 */
public final class FXClipboardAdapter implements ClipboardAdapter {

    /** Keeps track of the content put to the clipboard and its cut state. */
    private final CutMarker boardState = new CutMarker();

    /** JavaFX system clipboard support. */
    private final SystemBoardSupport fxBoard;


    /**
     * Constructor.
     */
    public FXClipboardAdapter() {
        fxBoard = new SystemBoardSupport();
    }


    @Override
    @NotNull
    public ClipboardContentType getStringSystemClipboardContentType() {
        // These constants are the types BoardSupport.convert maps to DataFormat.PLAIN_TEXT, IMAGE
        // and FILES.
        return BoardSupport.STRING_CLIPBOARD_CONTENT_TYPE;
    }

    @Override
    @NotNull
    public ClipboardContentType getImageSystemClipboardContentType() {
        return BoardSupport.IMAGE_CLIPBOARD_CONTENT_TYPE;
    }

    @Override
    @NotNull
    public ClipboardContentType getFileListSystemClipboardContentType() {
        return BoardSupport.FILELIST_CLIPBOARD_CONTENT_TYPE;
    }

    @Override
    public void toClipboard(@NotNull ClipboardContent content, @Nullable MarkAsCutCallback markAsCutCallback) {
        // The write runs on the FX thread; the null return only satisfies the lambda's result
        // type.
        SystemBoardSupport.onFxThread(() -> {
            BoardSupport.toBoard(fxBoard.getClipboard(), content, markAsCutCallback, boardState);
            return null;
        });
    }

    @Override
    public boolean containsClipboardContentType(@NotNull ClipboardContentType type) {
        // A type also counts as present when the cut marker holds content of that type, even if
        // the FX clipboard lacks it.
        return fxBoard.contains(BoardSupport.toDataFormat(type))
                || EqualsAndHashCodeUtil.equals(boardState.getType(), type);
    }

    @Override
    @Nullable
    public Object getObjectFromClipboard(@NotNull ClipboardContentType type) {
        final Object retval = BoardSupport.getObjectFromBoard(type, boardState, fxBoard);

        // cut content is removed from the clipboard once it has been taken
        if (retval instanceof ClipboardContent && ((ClipboardContent)retval).isCut()) {
            // Taking cut content clears both the marker and the FX clipboard, so the cut content
            // can be pasted only once.
            clear();
        }

        return retval;
    }

    @Override
    public void clear() {
        SystemBoardSupport.onFxThread(() -> {
            boardState.clear(true);
            fxBoard.getClipboard().clear();
            return null;
        });
    }

}
