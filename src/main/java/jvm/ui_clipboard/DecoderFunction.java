/*
 * Turns string clipboard content of a given type into an object using loaded decoder services. The
 * first service that reports support for the type decodes it. Null comes back when no service
 * supports the type or decoding fails.
 */
package jvm.ui_clipboard;

import java.util.Iterator;
import java.util.ServiceLoader;
import java.util.function.Supplier;

import ln.base_encode.DecodingException;
import ln.base_lang.ServiceProvider;
import ln.ui_clipboard.api.content.ClipboardContentStringDecoderService;
import ln.ui_clipboard.api.meta.ClipboardContentType;
import ln.ui_logger.api.Logger;
import ln.ui_logger.api.LoggerService;

import org.jetbrains.annotations.NotNull;

/**
 * Decodes string clipboard content with the first {@link ClipboardContentStringDecoderService} supporting the type.
 */
public final class DecoderFunction {


    public DecoderFunction() {
        // Creating an instance always throws, so callers use only the static method.
        throw new UnsupportedOperationException("snh");
    }


    public static Object decodeClipboardContentString(@NotNull ClipboardContentType type, @NotNull String string) {
        try {
            // The loader is created lazily and bound to this class's classloader, so lookup finds
            // the services visible to this module.
            final Supplier<ServiceLoader<ClipboardContentStringDecoderService>> supplier = () -> ServiceLoader.load(
                    ClipboardContentStringDecoderService.class,
                    DecoderFunction.class.getClassLoader() // get the classloader of this module
            );

            for (final Iterator<ClipboardContentStringDecoderService> services = ServiceProvider.getServiceIterator(ClipboardContentStringDecoderService.class, supplier); services.hasNext();) {
                final ClipboardContentStringDecoderService svc = services.next();
                // Once one service supports the type, no later service is tried, whatever it
                // returns.
                if (svc.isSupported(type)) {
                    return svc.decodeString(type, string);
                }
            }
        } catch (DecodingException e) {
            // A failed decode is logged instead of rethrown and falls through to the null return.
            logger.error("Clipboard can't decode given string content: ", e);
        }
        return null;
    }

    private static final Logger logger = LoggerService.get().getErrorLogger(DecoderFunction.class);

}
