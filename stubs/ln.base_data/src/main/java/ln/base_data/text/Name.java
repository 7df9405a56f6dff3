// Stand-in for the maker's module ln.base_data: only what ln.ui_clipboard calls.
package ln.base_data.text;

/** A name; NIL when it holds no text. */
public final class Name {

    private final String value;

    public Name(String value) {
        this.value = value;
    }

    public String stringValue() {
        return value;
    }

    public boolean isNIL() {
        return value == null || value.isEmpty();
    }
}
