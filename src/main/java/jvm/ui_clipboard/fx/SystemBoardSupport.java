/*
 * Gives BoardSupport access to the JavaFX system clipboard from any thread. The clipboard is
 * fetched once, lazily, on the FX application thread, and every read goes through onFxThread,
 * which runs the call on that thread and blocks the caller until a result exists. Interruption
 * while waiting is logged as fatal and rethrown unchecked.
 */
package jvm.ui_clipboard.fx;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.function.Supplier;

import javafx.application.Platform;
import javafx.scene.input.Clipboard;
import javafx.scene.input.DataFormat;

import ln.ui_logger.api.Logger;
import ln.ui_logger.api.LoggerService;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class SystemBoardSupport implements BoardSupport {

	private static final Logger logger = LoggerService.get().getErrorLogger(SystemBoardSupport.class);
	/**
	 * Cached after the first getClipboard call and written only by loadClipboard.
	 */
	private Clipboard clipboard;

	@NotNull
	/*package*/Clipboard getClipboard() {
		if (clipboard == null) {
			clipboard = loadClipboard();
		}
		return clipboard;
	}

	@NotNull
	private Clipboard loadClipboard() {
		if (Platform.isFxApplicationThread()) {
			clipboard = Clipboard.getSystemClipboard();
		} else {
			// the system clipboard must be fetched on the FX application thread
			CountDownLatch countDownLatch = new CountDownLatch(1);
			// The latch makes the caller wait until the FX thread has assigned the field, and its
			// countDown/await pair makes that write visible to the waiting thread.
			Platform.runLater(() -> {
				clipboard = Clipboard.getSystemClipboard();
				countDownLatch.countDown();
			});

			try {
				countDownLatch.await();
			} catch (InterruptedException e) {
				logger.fatal("Couldn't retrieve system clipboard", e);
				throw new RuntimeException(e);
			}
		}

		return clipboard;
	}

	/** Runs {@code task} on the FX application thread, as the system clipboard's methods must, and returns its result. */
	/*package*/static <T> T onFxThread(@NotNull Supplier<T> task) {
		// Running directly on the FX thread is required, since queuing with runLater and then
		// waiting here would block that thread on itself forever.
		if (Platform.isFxApplicationThread()) {
			return task.get();
		}
		FutureTask<T> futureTask = new FutureTask<>(task::get);
		Platform.runLater(futureTask);

		try {
			return futureTask.get();
		} catch (InterruptedException e) {
			logger.fatal("Couldn't access system clipboard", e);
			throw new RuntimeException(e);
		} catch (ExecutionException e) {
			// Runtime exceptions from the task are rethrown unchanged, and any other cause is
			// wrapped, so callers never see ExecutionException.
			throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
		}
	}

	// implement interface

	@Override
	public boolean contains(@NotNull DataFormat dataFormat) {
		return onFxThread(() -> getClipboard().hasContent(dataFormat));
	}

	@Override
	@Nullable
	public Object objectFromBoard(@NotNull DataFormat dataFormat) {
		Object result;

		// Off the FX thread, this costs two separate round trips, one for hasContent and one for
		// getContent.
		if (contains(dataFormat)) {
			result = onFxThread(() -> getClipboard().getContent(dataFormat));
		} else {
			result = null;
		}

		return result;
	}

}
