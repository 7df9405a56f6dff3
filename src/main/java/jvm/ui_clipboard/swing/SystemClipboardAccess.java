/*
 * Wraps the AWT system clipboard so that a clipboard which stays busy yields null rather than an
 * exception. getSystemClipboard retries the clipboard lookup, getContents builds on it and retries
 * a failed read once, and isFlavorSupported and getTransferData read through getContents, turning
 * missing contents or failed transfers into false or null.
 */
package jvm.ui_clipboard.swing;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import ln.base_util.ThreadUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Provides access to java's awt {@link Clipboard}.
 * <p>
 * Access is retried when the system clipboard is temporarily unavailable.
 */
@SuppressWarnings("UseOfSystemOutOrSystemErr")
final class SystemClipboardAccess {

	private static final int MAX_ATTEMPTS = 3;

	private static final long RETRY_DELAY_MS = 500L;


	private SystemClipboardAccess() {
		throw new UnsupportedOperationException("snh");
	}


	static boolean isFlavorSupported(@NotNull DataFlavor flavor) {
		Transferable contents = getContents();
		return contents != null && contents.isDataFlavorSupported(flavor);
	}

	static @Nullable Object getTransferData(@NotNull DataFlavor flavor) {
		Transferable contents = getContents();
		if (contents != null && contents.isDataFlavorSupported(flavor)) {
			try {
				return contents.getTransferData(flavor);
			} catch (IOException | UnsupportedFlavorException e) {
				return null;
			}
		}
		return null;
	}

	@SuppressWarnings("SleepWhileHoldingLock")
	static @Nullable Clipboard getSystemClipboard() {
		Clipboard systemClipboard = null;
		int tryRounds = 0;
		boolean isAccessable = false;
		// Because tryRounds is post-incremented, the checks for 0, 1 and 2 pass and the one for 3
		// fails, giving at most three lookups before null is returned.
		while (!isAccessable && tryRounds++ < MAX_ATTEMPTS) {
			try {
				systemClipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
				isAccessable = true;
			} catch (IllegalStateException e1) {
				// The sleep also follows the third failure, so a clipboard that never opens costs
				// about 1.5 seconds.
				ThreadUtil.sleep(RETRY_DELAY_MS);
			}
		}
		return systemClipboard;
	}


	private static @Nullable Transferable getContents() {
		Clipboard systemClipboard = getSystemClipboard();
		Transferable contents = null;
		if (systemClipboard != null) {
			try {
				contents = systemClipboard.getContents(null);
			} catch (IllegalStateException e1) {
				try {
					// if this happens, we retry once after a short delay
					Thread.sleep(200L);
					// A second IllegalStateException here is not caught and reaches the caller.
					contents = systemClipboard.getContents(null);
				} catch (InterruptedException e2) {
					e1.addSuppressed(e2);
					throw e1;
				}
			}
		}
		return contents;
	}

}
