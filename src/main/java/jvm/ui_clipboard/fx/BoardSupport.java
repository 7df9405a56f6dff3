package jvm.ui_clipboard.fx;

import com.lucanet.base.collection.JdkCollectionBridge;

import java.io.InputStream;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javafx.scene.input.DataFormat;

import jvm.ui_clipboard.DecoderFunction;

import ln.base_encode.Encodable;
import ln.base_util.EqualsAndHashCodeUtil;
import ln.ui_clipboard.api.Clipboard;
import ln.ui_clipboard.api.content.ClipboardContent;
import ln.ui_clipboard.api.meta.ClipboardContentType;
import ln.ui_clipboard.api.ui.MarkAsCutCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * {@code BoardSupport} has to be implemented by system clipboards in order to support it in JavaFX.
 * The interface defines static helper methods to convert {@link ClipboardContentType} to {@link DataFormat} (and vice
 * versa), extract lucanet clipboard content from javafx clipboard content and convert lucanet clipboard content to
 * javafx clipboard content.
 */
public interface BoardSupport {

    // static helpers --------------------------------------------------------------------------------------------------

    /** VM clipboard data format. */
    DataFormat VM_DATAFORMAT = new DataFormat(getVMClipboardContentType().getMimeTypes().toArray(String.class));
    /** Clipboard content type used for string clipboard content. */
    ClipboardContentType STRING_CLIPBOARD_CONTENT_TYPE = new ClipboardContentType.Builder()
            .setName("Text")
            .addMimeTypes(JdkCollectionBridge.asYdkObjectIterable(DataFormat.PLAIN_TEXT.getIdentifiers()))
            .build();
    /** Clipboard content type used for image clipboard content. */
    ClipboardContentType IMAGE_CLIPBOARD_CONTENT_TYPE = new ClipboardContentType.Builder()
            .setName("Image")
            .addMimeTypes(JdkCollectionBridge.asYdkObjectIterable(DataFormat.IMAGE.getIdentifiers()))
            .build();
    /** Clipboard content type used for file list clipboard content. */
    ClipboardContentType FILELIST_CLIPBOARD_CONTENT_TYPE = new ClipboardContentType.Builder()
            .setName("Filelist")
            .addMimeTypes(JdkCollectionBridge.asYdkObjectIterable(DataFormat.FILES.getIdentifiers()))
            .build();
    /** Cache used in conversion between DataFormat and ClipboardContentType. */
    Map<ClipboardContentType, DataFormat> CLIPBOARD_CONTENT_TYPE_DATA_FORMAT_CACHE = new ConcurrentHashMap<>();


    /**
     * Returns instance of VM clipboard content type.
     * @return instance of VM clipboard content type
     */
    @NotNull
    static ClipboardContentType getVMClipboardContentType() {
        // Called during interface initialization to build VM_DATAFORMAT, so the Clipboard must be
        // obtainable before any member of BoardSupport is first used.
        return Clipboard.get().getClipboardContentTypeManager().getVMClipboardContentType();
    }

    /**
     * Indicates if the clipboard contains content matching the specified {@code type}.
     * @param type data format of desired clipboard content
     * @return true if the desired content is available, false otherwise
     */
    boolean contains(@NotNull DataFormat type);

    /**
     * Retrieves the content for the specified {@code type} from the system clipboard.
     * @param type data format of requested clipboard content, i.e. string, image
     * @return the desired content or {@code null} if not found
     */
    @Nullable
    Object objectFromBoard(@NotNull DataFormat type);


    /**
     * Translates the {@code ClipboardContentType} to the corresponding {@code DataFormat}, finds existing mapping in
     * the map and if no mapping is found then creates a new {@code DataFormat} instance.
     * @param type clipboard content type
     * @return data format for the given type
     */
    @NotNull
    static DataFormat toDataFormat(@NotNull ClipboardContentType type) {
        // JavaFX rejects a new DataFormat whose identifier is already registered. Reusing the
        // cached instance keeps a type from being turned into a second DataFormat.
        if (CLIPBOARD_CONTENT_TYPE_DATA_FORMAT_CACHE.containsKey(type)) {
            return CLIPBOARD_CONTENT_TYPE_DATA_FORMAT_CACHE.get(type);
        }

        // Only reached on a cache miss. The created or predefined format is stored so later calls
        // return the same instance.
        final DataFormat dataFormat = convert(type);
        CLIPBOARD_CONTENT_TYPE_DATA_FORMAT_CACHE.put(type, dataFormat);

        return dataFormat;
    }

    /**
     * Translates the {@code ClipboardContentType} to the corresponding {@code DataFormat}.
     * @param type clipboard content type
     * @return data format for the given type
     */
    @NotNull
    static DataFormat convert(@NotNull ClipboardContentType type) {
        // The three default types and the VM type map to their existing DataFormat instances,
        // because constructing new ones with the same identifiers would be rejected.
        if (EqualsAndHashCodeUtil.equals(type, STRING_CLIPBOARD_CONTENT_TYPE)) {
            return DataFormat.PLAIN_TEXT;
        }
        if (EqualsAndHashCodeUtil.equals(type, IMAGE_CLIPBOARD_CONTENT_TYPE)) {
            return DataFormat.IMAGE;
        }
        if (EqualsAndHashCodeUtil.equals(type, FILELIST_CLIPBOARD_CONTENT_TYPE)) {
            return DataFormat.FILES;
        }
        if (EqualsAndHashCodeUtil.equals(type, getVMClipboardContentType())) {
            return VM_DATAFORMAT;
        }

        // Any other type becomes a new DataFormat whose identifiers are its mime types. This only
        // works for mime types not yet registered, which is why callers go through toDataFormat.
        final String[] mimeTypes = type.getMimeTypes().toArray(String.class);
        return new DataFormat(mimeTypes);
    }

    /**
     * Translates the {@code DataFormat} to the corresponding {@code ClipboardContentType} and adds the mapping to
     * the cache if there is none yet.
     * @param format data format
     * @return clipboard content type for the given {@code DataFormat}
     */
    @NotNull
    static ClipboardContentType toClipboardContentType(@NotNull DataFormat format) {
        final ClipboardContentType clipboardContentType = convert(format);
        // An existing mapping wins. Storing the given format means a later toDataFormat for this
        // type returns it instead of constructing a duplicate.
        if (!CLIPBOARD_CONTENT_TYPE_DATA_FORMAT_CACHE.containsKey(clipboardContentType)) {
            CLIPBOARD_CONTENT_TYPE_DATA_FORMAT_CACHE.put(clipboardContentType, format);
        }
        return clipboardContentType;
    }

    /**
     * Translates the {@code DataFormat} to the corresponding {@code ClipboardContentType}.
     * @param format data format
     * @return clipboard content type for the given {@code DataFormat}
     */
    @NotNull
    static ClipboardContentType convert(@NotNull DataFormat format) {
        if (EqualsAndHashCodeUtil.equals(format, DataFormat.PLAIN_TEXT)) {
            return STRING_CLIPBOARD_CONTENT_TYPE;
        }
        if (EqualsAndHashCodeUtil.equals(format, DataFormat.IMAGE)) {
            return IMAGE_CLIPBOARD_CONTENT_TYPE;
        }
        if (EqualsAndHashCodeUtil.equals(format, DataFormat.FILES)) {
            return FILELIST_CLIPBOARD_CONTENT_TYPE;
        }
        if (EqualsAndHashCodeUtil.equals(format, VM_DATAFORMAT)) {
            return getVMClipboardContentType();
        }

        // The fallback type carries only the format's identifiers as mime types and has no name.
        return new ClipboardContentType.Builder()
                .addMimeTypes(JdkCollectionBridge.asYdkObjectIterable(format.getIdentifiers()))
                .build();
    }

    /**
     * Converts every format and caches each mapping. Formats that yield equal types collapse into
     * one entry, and an empty set yields an empty set.
     */
    @NotNull
    static Set<ClipboardContentType> toClipboardContentTypes(@NotNull Set<DataFormat> dataFormats) {
        final Set<ClipboardContentType> types = new HashSet<>();

        for (DataFormat dataFormat : dataFormats) {
            types.add(toClipboardContentType(dataFormat));
        }

        return types;
    }


    /**
     * Extracts the object of the desired {@code clientType} from {@code fxBoard}, falling back to the content held by
     * the cut marker. A String result is decoded if a decoder supports the type.
     *
     * @param clientType the desired content type
     * @param cutMarker cut marker instance
     * @param fxBoard javafx board extended by BoardSupport
     * @return object of the desired type or {@code null} if desired type not found
     */
    static Object getObjectFromBoard(@NotNull ClipboardContentType clientType,
                                     @NotNull CutMarker cutMarker,
                                     @NotNull BoardSupport fxBoard) {
        // Stays null when neither the system board nor the cut marker has the type.
        Object o = null;

        // Check the system clipboard first.
        final DataFormat dataFormat = toDataFormat(clientType);
        // The system clipboard takes priority. The cut marker is only consulted when the board
        // lacks the format and the marker's type equals the requested one.
        if (fxBoard.contains(dataFormat)) {
            o = fxBoard.objectFromBoard(dataFormat);
            // Both lookup branches reset the marker with false, while toBoard and the adapter's
            // clear pass true.
            cutMarker.clear(false);
        } else if (EqualsAndHashCodeUtil.equals(clientType, cutMarker.getType())) {
            // Otherwise take the content held by the cut marker.
            o = cutMarker.takeContent(fxBoard.contains(BoardSupport.VM_DATAFORMAT));
            cutMarker.clear(false);
        }

        // Try to decode the object if it is a String.
        if (o instanceof String) {
            final Object decodeResult = DecoderFunction.decodeClipboardContentString(clientType, (String) o);
            // A null decode result means no decoder handled the type, so the raw String is
            // returned.
            if (decodeResult != null) {
                o = decodeResult;
            }
        }

        return o;
    }

    /**
     * Places {@code content} to the javafx {@code clipboard} and lets the cut marker record it.
     *
     * @param clipboard FX clipboard
     * @param content content to move to clipboard
     * @param markAsCutCallback mark-as-cut callback
     * @param cutMarker cut marker instance
     */
    static void toBoard(@NotNull javafx.scene.input.Clipboard clipboard,
                        @NotNull ClipboardContent content,
                        @Nullable MarkAsCutCallback markAsCutCallback,
                        @NotNull CutMarker cutMarker) {
        final Map<DataFormat, Object> dataFormatContent = new HashMap<>();

        // Clear the cut marker state, it is marked below with the new content.
        cutMarker.clear(true);

        fillMap(dataFormatContent, content);

        // Marked before setContent, with the same map, so the marker records exactly what is put
        // on the board.
        cutMarker.mark(content, markAsCutCallback, dataFormatContent);

        // setContent replaces everything the JavaFX clipboard held before.
        clipboard.setContent(dataFormatContent);
    }

    /**
     * For each {@link ClipboardContentType} in {@code content}, puts an entry in the {@code map} with the data format
     * and content value.
     * @param map map where the mappings should be put
     * @param content content with which the map is filled
     */
    static void fillMap(@NotNull Map<DataFormat, Object> map, @NotNull ClipboardContent content) {
        for (ClipboardContentType type : content.getClipboardContentTypes()) {
            final DataFormat format = toDataFormat(type);
            Object value = content.getContent(type);
            // Encodable values go to the board in encoded form. On retrieval only String results
            // are passed to the decoder.
            if (value instanceof Encodable) {
                value = ((Encodable)value).encodeObject();
            }

            // Entries that fail the check are dropped silently, so the board can end up with fewer
            // formats than the content has types.
            if (isContentValidOrDefaultClipboardContentTypes(type, value)) {
                map.put(format, value);
            }
        }
    }

    /**
     * Decides whether the content is put to the clipboard: always for the string, image and file list types,
     * otherwise only if the value is valid for the FX clipboard.
     * @param type clipboard content type
     * @param value content value
     * @return true:put content to clipboard, false:discard content
     */
    static boolean isContentValidOrDefaultClipboardContentTypes(@NotNull ClipboardContentType type, @Nullable Object value) {
        // The string, image and file list types are accepted without inspecting the value.
        return EqualsAndHashCodeUtil.equals(type, IMAGE_CLIPBOARD_CONTENT_TYPE)
                ||
                EqualsAndHashCodeUtil.equals(type, STRING_CLIPBOARD_CONTENT_TYPE)
                ||
                EqualsAndHashCodeUtil.equals(type, FILELIST_CLIPBOARD_CONTENT_TYPE)
                ||
                isContentValidForFXClipboard(value);
    }

    /**
     * A null value fails every instanceof check and is rejected.
     */
    static boolean isContentValidForFXClipboard(@Nullable Object value) {
        // only serializable values, streams and byte buffers are accepted
        return value instanceof Serializable || value instanceof InputStream || value instanceof ByteBuffer;
    }

}
