// Stand-in for the maker's module ln.base_data: only what ln.ui_clipboard calls.
package ln.base_data.other;

/** Image data in an encoded image format such as PNG. */
public final class Image {

    private final byte[] bytes;

    public Image(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public byte[] getBytes() {
        return bytes.clone();
    }
}
