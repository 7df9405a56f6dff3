/*
 * Starts the JavaFX toolkit at most once per JVM and runs test code on the JavaFX application
 * thread, waiting for its result and rethrowing whatever that code threw.
 */
package jvm.ui_clipboard.fx;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;

/** Starts the JavaFX toolkit once and runs test code on its application thread, as a JavaFX application does. */
final class Fx {

	/**
	 * Guarded by the synchronized start, because Platform.startup throws when the toolkit is
	 * already running.
	 */
	private static boolean started;

	private Fx() {
	}

	static synchronized void start() {
		if (!started) {
			Platform.startup(() -> { });
			// Keeps the toolkit alive after a test's last window closes, so later tests can still
			// post work to it.
			Platform.setImplicitExit(false);
			started = true;
		}
	}

	/**
	 * Waits at most 20 seconds, then get throws TimeoutException. A failure inside the task is
	 * rethrown as the task's own Error or Exception rather than the ExecutionException wrapper.
	 */
	static <T> T call(Callable<T> task) throws Exception {
		final FutureTask<T> future = new FutureTask<>(task);
		Platform.runLater(future);
		try {
			return future.get(20, TimeUnit.SECONDS);
		} catch (ExecutionException e) {
			if (e.getCause() instanceof Error) {
				throw (Error) e.getCause();
			}
			throw (Exception) e.getCause();
		}
	}

	interface Block {
		void run() throws Exception;
	}

	static void run(Block block) throws Exception {
		call(() -> {
			block.run();
			return null;
		});
	}
}
