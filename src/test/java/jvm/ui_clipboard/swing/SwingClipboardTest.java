/*
 * Tests ClipboardImpl over SwingClipboardAdapter against the AWT system clipboard, which the awt
 * field reads directly. JUnit makes a new instance for each test, so each test gets a fresh
 * ClipboardImpl while sharing the one system clipboard. The tests cover flavors written, objects
 * read back, text from another program, streamed data, the thread of the lost-ownership callback,
 * and clear.
 */
package jvm.ui_clipboard.swing;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lucanet.base.collection.list.IList;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import jvm.ui_clipboard.ClipboardImpl;

import ln.base_data.Data;
import ln.ui_clipboard.api.content.AbstractClipboardContent;
import ln.ui_clipboard.api.content.DataClipboardContent;
import ln.ui_clipboard.api.content.OperationType;
import ln.ui_clipboard.api.content.StreamableClipboardContent;
import ln.ui_clipboard.api.content.StringClipboardContent;
import ln.ui_clipboard.api.meta.ClipboardContentType;

import org.junit.jupiter.api.Test;

/** Job 10: ClipboardImpl over SwingClipboardAdapter, on the AWT system clipboard. */
class SwingClipboardTest {

	/**
	 * The class=java.io.InputStream parameter makes isRepresentationClassInputStream true for this
	 * type.
	 */
	private static final ClipboardContentType BYTES_TYPE = new ClipboardContentType.Builder()
			.setName("Bytes")
			.addMimeType("application/octet-stream; class=java.io.InputStream")
			.build();

	/** A caller's content that hands its data as a stream. */
	private static final class Bytes extends AbstractClipboardContent implements StreamableClipboardContent {

		Bytes() {
			// A copy with no types beyond BYTES_TYPE and a null string representation.
			super(OperationType.COPY, BYTES_TYPE, IList.of(), null);
		}

		@Override
		public InputStream getInputStream(ClipboardContentType type) {
			// Each call gives a new stream over the bytes 1, 2 and 3.
			return new ByteArrayInputStream(new byte[] {1, 2, 3});
		}
	}

	private final ClipboardImpl clipboard = new ClipboardImpl(new SwingClipboardAdapter());
	private final Clipboard awt = Toolkit.getDefaultToolkit().getSystemClipboard();

	@Test
	void contentGoesToTheAwtClipboardAndBack() {
		final StringClipboardContent text = new StringClipboardContent("swing text");
		final Data data = new Data(new BigDecimal("42.5"));
		final DataClipboardContent dataContent = new DataClipboardContent(data, OperationType.COPY);
		for (AbstractClipboardContent content : new AbstractClipboardContent[] {text, dataContent}) {
			clipboard.toClipboard(content, null);
			// The AWT flavors must equal the content's types mapped through toFlavor, in the same
			// order.
			assertArrayEquals(content.getClipboardContentTypes().stream().map(SwingClipboardAdapter::toFlavor).toArray(),
					awt.getContents(null).getTransferDataFlavors());
			// Reading the content's first type gives back the same object.
			assertSame(content, clipboard.getObjectFromClipboard(content.getClipboardContentTypes().first()));
		}
		// After the loop, the data content is on the clipboard, so its Data type yields a Data
		// equal to the original.
		assertEquals(data, clipboard.getObjectFromClipboard(DataClipboardContent.DATA_CLIPBOARD_CONTENT_TYPE));
	}

	@Test
	void textThatAnotherProgramSet() {
		awt.setContents(new StringSelection("from elsewhere"), null);
		assertTrue(clipboard.containsString());
		assertEquals("from elsewhere", clipboard.getObjectFromClipboard(clipboard.getClipboardContentTypeManager().getStringSystemClipboardContentType()));
	}

	@Test
	void streamableContentHandsItsStream() throws Exception {
		clipboard.toClipboard(new Bytes(), null);
		assertArrayEquals(new byte[] {1, 2, 3}, ((InputStream) clipboard.getObjectFromClipboard(BYTES_TYPE)).readAllBytes());
	}

	@Test
	void lostOwnershipTurnsMarkAsCutOffOnTheEventDispatchThread() throws Exception {
		final CompletableFuture<Boolean> onEventDispatchThread = new CompletableFuture<>();
		// The callback records whether it runs on the event dispatch thread. Setting other
		// contents next takes ownership away and fires it, and the test waits up to 5 seconds for
		// that.
		clipboard.toClipboard(new StringClipboardContent("cut", OperationType.CUT),
				() -> onEventDispatchThread.complete(SwingUtilities.isEventDispatchThread()));
		awt.setContents(new StringSelection("taken"), null);
		assertTrue(onEventDispatchThread.get(5, TimeUnit.SECONDS));
	}

	@Test
	void clearLeavesNoFlavor() {
		awt.setContents(new StringSelection("to clear"), null);
		clipboard.clear();
		// Even with a StringSelection present beforehand, clear leaves zero flavors.
		assertEquals(0, awt.getContents(null).getTransferDataFlavors().length);
		assertFalse(clipboard.containsString());
	}
}
