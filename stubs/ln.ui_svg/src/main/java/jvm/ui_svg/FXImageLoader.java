// Stand-in for the maker's module ln.ui_svg: only what ln.ui_clipboard calls.
package jvm.ui_svg;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import ln.base_data.other.Image;

/** Decodes image data into JavaFX images. */
public final class FXImageLoader {

    private static final FXImageLoader INSTANCE = new FXImageLoader();

    private FXImageLoader() {
    }

    public static FXImageLoader getInstance() {
        return INSTANCE;
    }

    /** Decodes the image's data before it returns. */
    public javafx.scene.image.Image getImageSynchronous(Image image) throws IOException {
        javafx.scene.image.Image fxImage = new javafx.scene.image.Image(new ByteArrayInputStream(image.getBytes()));
        if (fxImage.isError()) {
            throw new IOException("can't decode the image", fxImage.getException());
        }
        return fxImage;
    }
}
