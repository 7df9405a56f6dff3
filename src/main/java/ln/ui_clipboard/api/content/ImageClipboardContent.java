/*
 * Wraps an Image as clipboard content under a private type, and also exposes it under the image
 * type supplied by the clipboard's content-type manager. The constructor lists that image type as
 * an additional type and gives no text form. getAdditionalData converts the Image through the
 * image loader only when that image type is requested. fromClipboard reads back an object of the
 * private type.
 */
package ln.ui_clipboard.api.content;

import com.lucanet.base.collection.list.IList;

import jvm.ui_svg.FXImageLoader;

import ln.base_data.other.Image;
import ln.base_util.EqualsAndHashCodeUtil;
import ln.ui_clipboard.api.ClipboardService;
import ln.ui_clipboard.api.meta.ClipboardContentType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A clipboard-content object, where an {@link Image} is the clipboard content
 */
public final class ImageClipboardContent
            extends AbstractClipboardContent {
        /**
         * The type for an {@link ImageClipboardContent}
         */
        private static final ClipboardContentType IMAGE_CLIPBOARD_CONTENT_TYPE = new ClipboardContentType.Builder()
                        .setName("ImageClipboardContent")
                        .addMimeType(ImageClipboardContent.class)
                        .build();
        
        /**
         * The clipboard-image
         */
        private final Image image;
        
        /**
         * Attempts to retrieve an ImageClipboardContent from the clipboard
         */
        @Nullable
        public static ImageClipboardContent
               fromClipboard() {
            // The cast assumes the clipboard returns an ImageClipboardContent for the private
            // type, or null.
            return (ImageClipboardContent) ClipboardService.get().getClipboard()
                            .getObjectFromClipboard(
                                            IMAGE_CLIPBOARD_CONTENT_TYPE);
        }
        
        /**
         * Constructs a clipboard-content object for the given image
         */
        public
               ImageClipboardContent(@NotNull final Image image,
                                     @NotNull final OperationType operationType) {
            // The text form is null because an image has no string representation here. The image
            // type is looked up during construction, so ClipboardService must be reachable before
            // any instance is built.
            super(operationType, IMAGE_CLIPBOARD_CONTENT_TYPE, IList.of(getImageContentType()), null);
            this.image = image;
        }
        
        @NotNull
        public Image
               getImage() { return this.image; }
        
        @Override
        @NotNull
        protected Object getAdditionalData(@NotNull final ClipboardContentType type) {
            // The image type is fetched again on each call and compared by equality rather than
            // identity.
            if (EqualsAndHashCodeUtil.equals(type, getImageContentType())) {
                try {
                    // The conversion runs only when this type is requested, and it blocks until
                    // the loader returns.
                    return FXImageLoader.getInstance().getImageSynchronous(this.image);
                } catch (final Exception e) {
                    // Any loader failure is rethrown unchecked, so a caller asking for the image
                    // type gets an exception instead of a value.
                    throw new UnsupportedOperationException(e);
                }
            } else
                return super.getAdditionalData(type);
        }
        
        private static @NotNull ClipboardContentType
                              getImageContentType() {
            // This type is resolved through the clipboard service on every call rather than stored
            // in a static field like the private type.
            return ClipboardService.get().getClipboard()
                            .getClipboardContentTypeManager()
                            .getImageSystemClipboardContentType();
        }
}
