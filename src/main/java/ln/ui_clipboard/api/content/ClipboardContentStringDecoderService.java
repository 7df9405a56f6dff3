/*
 * Contract for services that rebuild an Encodable value from the string form of a
 * clipboard-content type. Several implementations may coexist, and each reports through
 * isSupported which types it handles.
 */
package ln.ui_clipboard.api.content;

import ln.base_encode.DecodingException;
import ln.base_encode.Encodable;
import ln.base_lang.MultipleInstancesAllowedService;
import ln.ui_clipboard.api.meta.ClipboardContentType;

import org.jetbrains.annotations.NotNull;

/**
 * Decode service for the string form of specific clipboard-content types
 */
public interface ClipboardContentStringDecoderService<T extends Encodable>
            extends MultipleInstancesAllowedService {
        // Public Read API
        //////////////////
        public boolean
               isSupported(@NotNull ClipboardContentType type);
        
        /**
         * A string that cannot be parsed for the given type is reported through DecodingException.
         */
        public T
                 decodeString(@NotNull ClipboardContentType type,
                              @NotNull String string) throws DecodingException;
}
