// Stand-in for the maker's module ln.base_data: only what ln.ui_clipboard calls.
package ln.base_data.other;

/** A universally unique identifier. */
public final class UUID {

    private final java.util.UUID value;

    public UUID(java.util.UUID value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
