/*
 * Turns a string back into a Data object for the data clipboard content type. Callers should check
 * isSupported before calling decodeString, because decodeString asserts the same type match.
 */
package ln.ui_clipboard.api.content;

import ln.base_data.Data;
import ln.base_encode.DecodingException;
import ln.base_encode.Encodings;
import ln.base_util.EqualsAndHashCodeUtil;
import ln.ui_clipboard.api.meta.ClipboardContentType;

import org.jetbrains.annotations.NotNull;

public final class DataClipboardContentStringDecoderService implements ClipboardContentStringDecoderService<Data> {
    @Override
    public boolean isSupported(@NotNull ClipboardContentType type) {
        return EqualsAndHashCodeUtil.equals(DataClipboardContent.DATA_CLIPBOARD_CONTENT_TYPE, type);
    }
    
    @Override
    public Data decodeString(@NotNull ClipboardContentType type,
                    @NotNull String string) throws DecodingException {
        // This check only runs with assertions enabled; otherwise any type is decoded as Data.
        assert EqualsAndHashCodeUtil.equals(DataClipboardContent.DATA_CLIPBOARD_CONTENT_TYPE, type);
        // The cast relies on decodeObject producing a Data for the Data.class argument.
        return (Data) Encodings.decodeObject(string, Data.class);
    }
}
