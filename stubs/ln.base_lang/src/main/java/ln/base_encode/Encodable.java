// Stand-in for the maker's module ln.base_lang (package ln.base_encode): only what ln.ui_clipboard calls.
package ln.base_encode;

/**
 * An object with a string form. Encodings.decodeObject rebuilds it through the class's constructor that takes
 * that string.
 */
public interface Encodable {

    String encodeObject();
}
