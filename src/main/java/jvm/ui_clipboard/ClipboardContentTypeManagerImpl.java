package jvm.ui_clipboard;

import ln.ui_clipboard.api.ClipboardAdapter;
import ln.ui_clipboard.api.ClipboardService;
import ln.ui_clipboard.api.meta.ClipboardContentType;
import ln.ui_clipboard.api.meta.ClipboardContentTypeManager;

import org.jetbrains.annotations.NotNull;

/**
 * Provides {@link ClipboardContentType} system clipboard instances, and keeps one instance of the VM clipboard type.
 */
public final class ClipboardContentTypeManagerImpl implements ClipboardContentTypeManager {


    private final ClipboardAdapter adapter;

    private ClipboardContentType vmContentType;


    ClipboardContentTypeManagerImpl(@NotNull ClipboardAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    @NotNull
    public ClipboardContentType getStringSystemClipboardContentType() {
        return adapter.getStringSystemClipboardContentType();
    }

    @Override
    @NotNull
    public ClipboardContentType getImageSystemClipboardContentType() {
        return adapter.getImageSystemClipboardContentType();
    }

    @Override
    @NotNull
    public ClipboardContentType getFilelistSystemClipboardContentType() {
        return adapter.getFileListSystemClipboardContentType();
    }

    @Override
    @NotNull
    public ClipboardContentType getVMClipboardContentType() {
        if (vmContentType == null) {
            vmContentType = new ClipboardContentType.Builder()
                    .setName("VM")
                    .addMimeType("lucanet/vm=" + ClipboardService.get().getID().toString())
                    .build();
        }
        return vmContentType;
    }

    /**
     * Clears VM content type. The clipboard uses this method when clearing its data. The next call to
     * {@link #getVMClipboardContentType()} will create new instance of VM clipboard content type.
     */
    void clearVMContentType() {
        vmContentType = null;
    }

}
