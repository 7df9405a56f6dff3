// Stand-in for the maker's module ln.base_data: only what ln.ui_clipboard calls.
package ln.base_data;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

import ln.base_data.text.Name;
import ln.base_encode.DecodingException;
import ln.base_encode.Encodable;

/** A data value; this stand-in holds a decimal number. */
public class Data implements Encodable {

    private final BigDecimal value;

    public Data(BigDecimal value) {
        this.value = value;
    }

    /** Decodes what {@link #encodeObject()} gave. */
    public Data(String encoded) throws DecodingException {
        try {
            this.value = new BigDecimal(encoded);
        } catch (NumberFormatException e) {
            throw new DecodingException("not a data value: " + encoded, e);
        }
    }

    /** Formats the value for the given locale. */
    public Name format(Locale context) {
        return new Name(NumberFormat.getNumberInstance(context).format(value));
    }

    @Override
    public String encodeObject() {
        return value.toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Data && value.equals(((Data) o).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
