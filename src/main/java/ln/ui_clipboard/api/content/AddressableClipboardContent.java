package ln.ui_clipboard.api.content;

import com.lucanet.base.collection.list.RList;

import ln.ui_clipboard.api.meta.ClipboardContentType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A clipboard-content which is bound to a specific address, that it was created from.
 *
 * @param <T>
 *            The type of the address
 */
public abstract class AddressableClipboardContent<T>
            extends AbstractClipboardContent {
        /**
         * The address of the thing copied into this clipboard
         */
        private final T address;
        
        /**
         * Constructs an {@link AddressableClipboardContent} instance
         *
         * @param operationState
         *            The operation performed with the content
         * @param primaryContentType
         *            The clipboard-content type of this object itself
         * @param secondaryContentTypes
         *            The additional types
         * @param stringRepresentation
         *            The string-representation of the content, or null if there is none
         * @param address
         *            The source address
         */
        public
               AddressableClipboardContent(@NotNull final OperationType operationState,
                                           @NotNull final ClipboardContentType primaryContentType,
                                           @NotNull final RList<ClipboardContentType> secondaryContentTypes,
                                           @Nullable final String stringRepresentation,
                                           @NotNull final T address) {
            super(operationState, primaryContentType, secondaryContentTypes, stringRepresentation);
            this.address = address;
        }
        
        /**
         * @return The address of this thing
         */
        @NotNull
        public T
                 getSourceAddress() { return this.address; }
}
