// Stand-in for the maker's module ln.base_lang (package ln.base_encode): only what ln.ui_clipboard calls.
package ln.base_encode;

import java.util.ArrayList;
import java.util.List;

/**
 * Encodes a list of string tokens into one string: each token is written as its length, a colon and the token
 * itself, a null token as a single '-'. A token may therefore be any string, an encoded token list too.
 */
public final class TokenEncodings {

    private TokenEncodings() {
    }

    public static String encodeTokens(String[] tokens) {
        StringBuilder encoded = new StringBuilder();
        for (String token : tokens) {
            if (token == null) {
                encoded.append('-');
            } else {
                encoded.append(token.length()).append(':').append(token);
            }
        }
        return encoded.toString();
    }

    public static String[] decodeTokens(String encoded) throws DecodingException {
        List<String> tokens = new ArrayList<>();
        int pos = 0;
        while (pos < encoded.length()) {
            if (encoded.charAt(pos) == '-') {
                tokens.add(null);
                pos++;
                continue;
            }
            int colon = encoded.indexOf(':', pos);
            if (colon < 0) {
                throw new DecodingException("no token length at " + pos + " in: " + encoded);
            }
            int end;
            try {
                end = colon + 1 + Integer.parseUnsignedInt(encoded.substring(pos, colon));
            } catch (NumberFormatException e) {
                throw new DecodingException("bad token length at " + pos + " in: " + encoded, e);
            }
            if (end > encoded.length() || end < colon) {
                throw new DecodingException("token at " + pos + " runs past the end of: " + encoded);
            }
            tokens.add(encoded.substring(colon + 1, end));
            pos = end;
        }
        return tokens.toArray(new String[0]);
    }

    public static String[] decodeTokens(String encoded, int count) throws DecodingException {
        String[] tokens = decodeTokens(encoded);
        if (tokens.length != count) {
            throw new DecodingException(count + " tokens expected, " + tokens.length + " found in: " + encoded);
        }
        return tokens;
    }
}
