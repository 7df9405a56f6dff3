// Stand-in for the maker's module ln.base_lang (package ln.base_encode): only what ln.ui_clipboard calls.
package ln.base_encode;

/** Thrown when an encoded string can't be decoded. */
public class DecodingException extends Exception {

    public DecodingException(String message) {
        super(message);
    }

    public DecodingException(String message, Throwable cause) {
        super(message, cause);
    }
}
