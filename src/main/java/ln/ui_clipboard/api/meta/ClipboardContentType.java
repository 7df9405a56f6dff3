package ln.ui_clipboard.api.meta;

import com.lucanet.base.collection.JdkCollectionBridge;
import com.lucanet.base.collection.iterate.ObjectIterable;

import java.util.LinkedHashSet;
import java.util.Set;

import ln.base_data.text.Name;
import ln.base_encode.DecodingException;
import ln.base_encode.TokenEncodings;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The type of a clipboard content: an optional name, the MIME types that it is known by and the file extensions of
 * its files. Two types are equal when they hold the same MIME types, whatever their order, name and file extensions.
 */
public final class ClipboardContentType {

    private final @Nullable Name name;
    private final Set<String> mimeTypes;
    private final Set<String> fileExtensions;

    private ClipboardContentType(@Nullable Name name, @NotNull Set<String> mimeTypes, @NotNull Set<String> fileExtensions) {
        this.name = name;
        this.mimeTypes = mimeTypes;
        this.fileExtensions = fileExtensions;
    }

    /**
     * @return The name of this type, or null if it has none
     */
    public @Nullable Name getName() {
        return name;
    }

    /**
     * @return The MIME types of this type, in the order they were added
     */
    public @NotNull ObjectIterable<String> getMimeTypes() {
        return JdkCollectionBridge.asYdkObjectIterable(mimeTypes);
    }

    /**
     * Follows the rule of {@link java.awt.datatransfer.DataFlavor}: the data travels as an InputStream when the first
     * MIME type names no <i>class</i> parameter, or names <i>java.io.InputStream</i>.
     *
     * @return Whether the data of this type is represented by an InputStream
     */
    public boolean isRepresentationClassInputStream() {
        final String[] parts = getMimeTypes().first().split(";");
        for (int i = 1; i < parts.length; i++) {
            final String[] parameter = parts[i].split("=", 2);
            if (parameter.length == 2 && parameter[0].trim().equalsIgnoreCase("class")) {
                return parameter[1].trim().equals("java.io.InputStream");
            }
        }
        return true;
    }

    /**
     * @return The string form of this type, which {@link #decode(String)} reads back
     */
    public @NotNull String encode() {
        return TokenEncodings.encodeTokens(new String[] {
                name == null ? null : name.stringValue(),
                TokenEncodings.encodeTokens(mimeTypes.toArray(new String[0])),
                TokenEncodings.encodeTokens(fileExtensions.toArray(new String[0])) });
    }

    /**
     * Reads a type from the string form that {@link #encode()} gave.
     *
     * @param encoded The encoded type
     * @return The decoded type
     * @throws DecodingException If the string is no encoded type
     */
    public static @NotNull ClipboardContentType decode(@NotNull String encoded) throws DecodingException {
        final String[] tokens = TokenEncodings.decodeTokens(encoded, 3);
        if (tokens[1] == null || tokens[2] == null) {
            throw new DecodingException("no MIME types or file extensions in: " + encoded);
        }
        final Builder builder = new Builder();
        if (tokens[0] != null) {
            builder.setName(tokens[0]);
        }
        for (final String mimeType : TokenEncodings.decodeTokens(tokens[1])) {
            builder.addMimeType(mimeType);
        }
        for (final String fileExtension : TokenEncodings.decodeTokens(tokens[2])) {
            builder.addFileExtension(fileExtension);
        }
        return builder.build();
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof ClipboardContentType && mimeTypes.equals(((ClipboardContentType) o).mimeTypes);
    }

    @Override
    public int hashCode() {
        return mimeTypes.hashCode();
    }

    @Override
    public String toString() {
        return (name == null ? "" : name.stringValue()) + mimeTypes;
    }

    /**
     * Builds a {@link ClipboardContentType}.
     */
    public static final class Builder {

        private @Nullable Name name;
        private final Set<String> mimeTypes = new LinkedHashSet<>();
        private final Set<String> fileExtensions = new LinkedHashSet<>();

        public @NotNull Builder setName(@NotNull String name) {
            this.name = new Name(name);
            return this;
        }

        public @NotNull Builder addMimeType(@NotNull String mimeType) {
            mimeTypes.add(mimeType);
            return this;
        }

        /**
         * Adds the MIME type of a local reference to an object of the given class, written as
         * {@link java.awt.datatransfer.DataFlavor#getMimeType()} writes it.
         *
         * @param representationClass The class of the objects of this type
         * @return This builder
         */
        public @NotNull Builder addMimeType(@NotNull Class<?> representationClass) {
            return addMimeType("application/x-java-jvm-local-objectref; class=" + representationClass.getName());
        }

        public @NotNull Builder addMimeTypes(@NotNull Iterable<String> mimeTypes) {
            mimeTypes.forEach(this::addMimeType);
            return this;
        }

        public @NotNull Builder addFileExtension(@NotNull String fileExtension) {
            fileExtensions.add(fileExtension);
            return this;
        }

        public @NotNull ClipboardContentType build() {
            return new ClipboardContentType(name, new LinkedHashSet<>(mimeTypes), new LinkedHashSet<>(fileExtensions));
        }
    }
}
