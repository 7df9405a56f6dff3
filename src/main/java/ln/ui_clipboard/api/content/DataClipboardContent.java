/*
 * Wraps a Data value as clipboard content under its own type and also exposes the raw Data under a
 * second, Data-specific type. The constructor passes both types and a locale-formatted string of
 * the data to the superclass. getAdditionalData hands back the Data when the second type is
 * requested. fromClipboard asks the clipboard service for an object of the first type and casts it
 * back.
 */
package ln.ui_clipboard.api.content;

import com.lucanet.base.collection.list.IList;

import ln.base_data.Data;
import ln.base_locale.BaseLocaleManager;
import ln.base_util.EqualsAndHashCodeUtil;
import ln.ui_clipboard.api.ClipboardService;
import ln.ui_clipboard.api.meta.ClipboardContentType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A clipboard-content object, where a {@link Data} is the clipboard content
 */
public final class DataClipboardContent
            extends AbstractClipboardContent {
        private final Data data;
        
        /**
         * May return null; the cast assumes whatever the clipboard returns for
         * CLIPBOARD_CONTENT_TYPE is a DataClipboardContent.
         */
        @Nullable
        public static DataClipboardContent
               fromClipboard() {
            final ClipboardService clipboard = ClipboardService.get();
            return (DataClipboardContent) clipboard.getClipboard().getObjectFromClipboard(
                            CLIPBOARD_CONTENT_TYPE);
        }
        
        public
               DataClipboardContent(@NotNull final Data data, @NotNull final OperationType operationType) {
            // The Data type is passed as the additional type, matching the one type that
            // getAdditionalData answers itself.
            super(operationType,
                            CLIPBOARD_CONTENT_TYPE,
                            IList.of(DATA_CLIPBOARD_CONTENT_TYPE),
                            data.format(BaseLocaleManager.getDataFormatContext()).stringValue());
            this.data = data;
        }
        
        @NotNull
        public Data
               getData() { return this.data; }
        
        @Override
        @NotNull
        protected Object
               getAdditionalData(@NotNull final ClipboardContentType type) {
            // Only the Data type is answered here; every other type, including
            // CLIPBOARD_CONTENT_TYPE, falls through to the superclass.
            if (EqualsAndHashCodeUtil.equals(type, DATA_CLIPBOARD_CONTENT_TYPE)) return this.data;
            return super.getAdditionalData(type);
        }
        
        /**
         * The type for a {@link DataClipboardContent}
         */
        public static final ClipboardContentType CLIPBOARD_CONTENT_TYPE = new ClipboardContentType.Builder()
                        .setName("DataClipboardContent")
                        .addMimeType(DataClipboardContent.class)
                        .build();
        
        /**
         * The type for a {@link Data}
         */
        public static final ClipboardContentType DATA_CLIPBOARD_CONTENT_TYPE = new ClipboardContentType.Builder()
                        .setName("Data")
                        .addMimeType(Data.class)
                        .addFileExtension(".lndata")
                        .build();
}
