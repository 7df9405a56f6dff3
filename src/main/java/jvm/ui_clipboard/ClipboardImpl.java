package jvm.ui_clipboard;

import com.lucanet.base.collection.list.RList;
import com.lucanet.base.collection.list.WList;

import ln.ui_clipboard.api.Clipboard;
import ln.ui_clipboard.api.ClipboardAdapter;
import ln.ui_clipboard.api.content.ClipboardContent;
import ln.ui_clipboard.api.content.StringClipboardContent;
import ln.ui_clipboard.api.meta.ClipboardContentType;
import ln.ui_clipboard.api.meta.ClipboardContentTypeManager;
import ln.ui_clipboard.api.ui.MarkAsCutCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Clipboard implementation.
 */
public final class ClipboardImpl implements Clipboard {

    /** Maximum String representations in cache. */
    private static final int MAX_STRING_REPRESENTATIONS = 20;
    /** Maximum length of string representation that can be stored to cache. */
    private static final int MAX_STRING_LENGTH = 100 * 1000;

    /** Clipboard adapter, the bridge to the underlying system Clipboard. */
    private final ClipboardAdapter adapter;
    /** Content type manager. */
    private final ClipboardContentTypeManagerImpl contentTypeManager;

    /** Recent string representations of clipboard contents, most recent first. */
    private final WList<String> stringRepresentations = WList.of();


    /**
     * Constructor.
     * @param adapter clipboard adapter, the bridge to the underlying system Clipboard
     */
    public ClipboardImpl(@NotNull ClipboardAdapter adapter) {
        this.adapter = adapter;
        this.contentTypeManager = new ClipboardContentTypeManagerImpl(adapter);
    }

    @Override
    @NotNull
    public ClipboardContentTypeManager getClipboardContentTypeManager() {
        return contentTypeManager;
    }

    @Override
    public boolean containsString() {
        return adapter.containsClipboardContentType(contentTypeManager.getStringSystemClipboardContentType());
    }

    @Override
    public boolean containsImage() {
        return adapter.containsClipboardContentType(contentTypeManager.getImageSystemClipboardContentType());
    }

    @Override
    public boolean containsFilelist() {
        return adapter.containsClipboardContentType(contentTypeManager.getFilelistSystemClipboardContentType());
    }

    @Override
    @Nullable
    public Object getObjectFromClipboard(@NotNull ClipboardContentType type) {
        final Object o = adapter.getObjectFromClipboard(type);
        if (o instanceof ClipboardContent) {
            addContentStringRepresentation((ClipboardContent) o);
        } else if (o instanceof String) {
            addStringRepresentation((String)o);
        }
        return o;
    }

    @Override
    public void clear() {
        adapter.clear();
        contentTypeManager.clearVMContentType();
    }

    @Override
    public void clearStringRepresentations() {
        stringRepresentations.clear();
    }

    @Override
    public void stringToClipboard(@NotNull ClipboardContent content) {
        final String contentStr = content.getStringRepresentation();
        // only the plain string representation is put to the clipboard
        if (contentStr != null) {
            adapter.toClipboard(new StringClipboardContent(contentStr), null);
            addStringRepresentation(contentStr);
        }
    }

    @Override
    public void toClipboard(@NotNull ClipboardContent content, @Nullable MarkAsCutCallback markAsCutCallback) {
        addContentStringRepresentation(content);
        adapter.toClipboard(content, markAsCutCallback);
    }

    @Override
    @NotNull
    public RList<String> getStringRepresentations() {
        return stringRepresentations;
    }


    // helpers ---------------------------------------------------------------------------------------------------------

    /**
     * Adds the String representation of the content to the internal list. It's done automatically by
     * {@link #toClipboard} and {@link #getObjectFromClipboard} for {@link ClipboardContent} values.
     * @param content clipboard content, the new string source
     */
    private void addContentStringRepresentation(@NotNull ClipboardContent content) {
        addStringRepresentation(content.getStringRepresentation());
    }

    /**
     * Adds string representation value at the beginning of the internal list with string representations.
     * @param rep the string representation
     */
    private void addStringRepresentation(@Nullable String rep) {
        // the string might be null, if the ClipboardContent couldn't convert to string
        if ((rep == null) || rep.isEmpty()) { return; }
        if (rep.length() > MAX_STRING_LENGTH) { return; } // ignore too long rep

        // remove an earlier occurrence of the same string
        stringRepresentations.absent(rep);

        // add at the beginning of the queue (most recent reps are there)
        if (stringRepresentations.isEmpty()) {
            stringRepresentations.inject(rep);
        } else {
            stringRepresentations.injectAt(0, rep);
        }

        // keep size at max MAX_STRING_REPRESENTATIONS (cut the tail)
        if (stringRepresentations.size() > MAX_STRING_REPRESENTATIONS) {
            stringRepresentations.extractAt(stringRepresentations.size()-1);
        }
    }

}
