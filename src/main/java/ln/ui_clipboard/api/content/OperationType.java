package ln.ui_clipboard.api.content;

public enum OperationType {
        /**
         * The Content was moved, cut into the Clipboard.
         */
        CUT,
        
        /**
         * Content was copied
         */
        COPY,
        
        /**
         * Content was canceled
         */
        CANCELED
}
