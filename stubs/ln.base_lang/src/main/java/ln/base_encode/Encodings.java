// Stand-in for the maker's module ln.base_lang (package ln.base_encode): only what ln.ui_clipboard calls.
package ln.base_encode;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/** Rebuilds Encodable objects from their string form. */
public final class Encodings {

    private Encodings() {
    }

    /**
     * Rebuilds an object of the given class from what its encodeObject() gave, through the class's constructor that
     * takes the encoded string.
     */
    public static Encodable decodeObject(String encoded, Class<? extends Encodable> type) throws DecodingException {
        try {
            Constructor<? extends Encodable> constructor = type.getDeclaredConstructor(String.class);
            constructor.setAccessible(true);
            return constructor.newInstance(encoded);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof DecodingException) {
                throw (DecodingException) e.getCause();
            }
            throw new DecodingException("can't decode " + type.getName() + " from: " + encoded, e.getCause());
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new DecodingException("can't decode " + type.getName() + " from: " + encoded, e);
        }
    }
}
