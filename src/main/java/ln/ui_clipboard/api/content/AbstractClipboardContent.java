package ln.ui_clipboard.api.content;

import com.lucanet.base.collection.iterate.ObjectIterable;
import com.lucanet.base.collection.list.IList;
import com.lucanet.base.collection.list.IListBuilder;
import com.lucanet.base.collection.list.RList;

import ln.base_encode.DecodingException;
import ln.base_encode.TokenEncodings;
import ln.base_util.EqualsAndHashCodeUtil;
import ln.ui_clipboard.api.Clipboard;
import ln.ui_clipboard.api.meta.ClipboardContentType;
import ln.ui_clipboard.api.ui.MarkAsCutCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractClipboardContent
            implements ClipboardContent {
        /**
         * The string-representation of the thing. Might be null, if there is no representation of the data in
         * the regular text-format.
         */
        @Nullable
        private String stringRepresentation;
        
        /**
         * The primary type, is the clipboard-content type of this object itself.
         */
        private ClipboardContentType primaryType;
        
        @SuppressWarnings("checkstyle:VisibilityModifier")
        private IList<ClipboardContentType> additionalTypes;
        
        private OperationType operationType;
        
        /**
         * Initializes an abstract-clipboard-content from its encoded form; Only supposed to be called from
         * de-serialization.
         */
        protected AbstractClipboardContent(@NotNull final String encoded) throws DecodingException {
            readEncoded(encoded);
        }
        
        /**
         * Initializes an abstract-clipboard-content.
         *
         * @param operationType
         *            The operation performed with the content, either copy; or cut.
         * @param primaryType
         *            The primary-type, is the clipboard-content type of this object itself.
         * @param additionalTypes
         *            The additional types
         * @param stringRepresentation
         *            The string-representation of the content, or null if there is none
         */
        public AbstractClipboardContent(@NotNull final OperationType operationType,
                        @NotNull final ClipboardContentType primaryType,
                        @NotNull final RList<ClipboardContentType> additionalTypes,
                        @Nullable final String stringRepresentation) {
            assert operationType != OperationType.CANCELED;
            this.operationType = operationType;
            this.primaryType = primaryType;
            this.stringRepresentation = stringRepresentation;
            setAdditionalTypes(additionalTypes);
        }
        
        // Public read API
        //////////////////
        @Override
        @NotNull
        public final RList<ClipboardContentType>
               getClipboardContentTypes() {
            return IList.ofAll(ObjectIterable.of(this.primaryType)
                            .followedBy(this.additionalTypes));
        }
        
        /**
         * Returns, <i>if not null</i>, a string-representation of this clipboard-content, which may or may not
         * represent the "real" data inside this object.
         */
        @Override
        @Nullable
        public final String getStringRepresentation() {
            return this.stringRepresentation;
        }
        
        @Override
        public final boolean isCut() {
            return this.operationType == OperationType.CUT;
        }
        
        @Override
        public final boolean isCopy() {
            return this.operationType == OperationType.COPY;
        }
        
        @Override
        @NotNull
        public final OperationType
               getOperationType() {
            return this.operationType;
        }
        
        @Override
        @Nullable
        public final Object
               getContent(@NotNull final ClipboardContentType type) {
            if (EqualsAndHashCodeUtil.equals(this.primaryType, type)) { return this; }
            if (this.stringRepresentation != null &&
                EqualsAndHashCodeUtil.equals(type, getStringContentType()))
                return this.stringRepresentation;
            else if (this.additionalTypes.contains(type))
                return getAdditionalData(type);
            else
                return null;
        }
        
        /**
         * Puts the string-representation of this clipboard-content to the clipboard.
         */
        @Override
        public final void stringToClipboard() {
            getClipboard().stringToClipboard(this);
        }
        
        @Override
        public final void toClipboard() {
            getClipboard().toClipboard(this, null);
        }
        
        @Override
        public final void toClipboard(@NotNull final MarkAsCutCallback onCut) {
            getClipboard().toClipboard(this, onCut);
        }
        
        // Template Methods
        ///////////////////
        /**
         * Returns the additional data of this content, if the given type is supported. An example would be
         * images, if e.g. an image-clipboard-content has been created from a single image, the type would
         * denote the image data.
         *
         * @param type
         *            The requested type
         * @return The content of type <code>object</code>
         */
        @NotNull
        protected Object
               getAdditionalData(@NotNull final ClipboardContentType type) {
            throw new IllegalArgumentException("ClipboardContentType " + type +
                                               " is not supported by this clipboard content!");
        }
        
        // Helpers
        //////////
        /**
         * @return The clipboard
         */
        @NotNull
        protected final Clipboard getClipboard() {
            return Clipboard.get();
        }
        
        /**
         * Encodes this object into a string representation
         */
        protected String
                  encodeObject() {
            final String[] encodedAdditionalTypes = new String[this.additionalTypes.size()];
            for (int i = 0; i < this.additionalTypes.size(); i++)
                encodedAdditionalTypes[i] = this.additionalTypes.get(i).encode();
            return TokenEncodings.encodeTokens(new String[] {
                            this.operationType.name(),
                            this.primaryType.encode(),
                            TokenEncodings.encodeTokens(encodedAdditionalTypes),
                            this.stringRepresentation });
        }
        
        /**
         * Reads the data encoded from encodeObject and reproduces it into this object
         *
         * @throws DecodingException
         *             If the encoded string cannot be decoded
         */
        private void
                readEncoded(final String encoded) throws DecodingException {
            final String[] fourTokens = TokenEncodings.decodeTokens(encoded, 4);
            this.operationType = OperationType.valueOf(fourTokens[0]);
            this.primaryType = ClipboardContentType.decode(fourTokens[1]);
            final String[] additionalTypes = TokenEncodings.decodeTokens(fourTokens[2]);
            final IListBuilder<ClipboardContentType> additionalTypesList = IListBuilder
                            .ofInitialCapacity(additionalTypes.length);
            for (final String each : additionalTypes)
                additionalTypesList.inject(ClipboardContentType.decode(each));
            this.additionalTypes = additionalTypesList.build();
            this.stringRepresentation = fourTokens[3];
        }
        
        /**
         * Sets the additional-types field according to the given types and the string-representation of this
         * object.
         *
         * @param additionalTypes
         *            The additional types, <i>without</i> the string-representation-type
         */
        @SuppressWarnings("checkstyle:AvoidNestedBlocks")
        private void
                setAdditionalTypes(final RList<ClipboardContentType> additionalTypes) {
            final ClipboardContentType stringContentType = getStringContentType();
            if (this.stringRepresentation == null || this.stringRepresentation.isEmpty() || additionalTypes
                            .contains(stringContentType))
                this.additionalTypes = IList.ofAll(additionalTypes);
            else
                this.additionalTypes = IList.ofAll(additionalTypes.followedBy(ObjectIterable.of(
                                stringContentType)));
        }
        
        /**
         * @return The {@link ClipboardContentType}, embedding the string-representation of this
         *         clipboard-content.
         */
        @NotNull
        private ClipboardContentType
                getStringContentType() {
            return Clipboard.get()
                    .getClipboardContentTypeManager()
                    .getStringSystemClipboardContentType();
        }
}
