/*
 * Exercises the JavaFX system clipboard through the Clipboard that ClipboardService gives. startFx
 * boots the toolkit and fetches that clipboard on the FX thread into static fields that every test
 * reads. Most tests run their body on the FX thread through Fx.run, while one calls the clipboard
 * from JUnit's own thread. All tests share one system clipboard, so each one puts fresh content
 * before it asserts anything.
 */
package jvm.ui_clipboard.fx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javafx.scene.input.DataFormat;

import javax.imageio.ImageIO;

import ln.base_data.Data;
import ln.base_data.other.Image;
import ln.ui_clipboard.api.Clipboard;
import ln.ui_clipboard.api.ClipboardService;
import ln.ui_clipboard.api.content.DataClipboardContent;
import ln.ui_clipboard.api.content.ImageClipboardContent;
import ln.ui_clipboard.api.content.OperationType;
import ln.ui_clipboard.api.content.StringClipboardContent;
import ln.ui_clipboard.api.meta.ClipboardContentTypeManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Jobs 1 to 8 on the JavaFX system clipboard, through ClipboardService as an application calls it. */
class FxClipboardTest {

	/**
	 * Set once in startFx and read by every test. types is the same clipboard's content type
	 * manager.
	 */
	private static Clipboard clipboard;
	private static ClipboardContentTypeManager types;

	@BeforeAll
	static void startFx() throws Exception {
		Fx.start();
		clipboard = Fx.call(() -> ClipboardService.get().getClipboard());
		types = clipboard.getClipboardContentTypeManager();
	}

	/**
	 * Gives the raw JavaFX clipboard, so a test can see what other programs would see or place
	 * content as another program would. JavaFX only allows this on the FX thread.
	 */
	private static javafx.scene.input.Clipboard system() {
		return javafx.scene.input.Clipboard.getSystemClipboard();
	}

	@Test
	void copyAndPaste() throws Exception {
		Fx.run(() -> {
			// Two texts in a row check that the second replaces the first. assertSame shows that
			// fromClipboard hands back the very object that was put, not a rebuilt one.
			for (String text : new String[] {"alpha", "beta"}) {
				final StringClipboardContent content = new StringClipboardContent(text);
				content.toClipboard();
				assertTrue(clipboard.containsString());
				assertEquals(text, clipboard.getObjectFromClipboard(types.getStringSystemClipboardContentType()));
				assertSame(content, StringClipboardContent.fromClipboard());
				assertEquals(text, system().getString());
			}
		});
	}

	@Test
	void copyAndPasteOffTheFxThread() {
		// Runs on JUnit's thread, not the FX thread, yet expects toClipboard, containsString,
		// fromClipboard and clear to behave as they do on the FX thread.
		final StringClipboardContent content = new StringClipboardContent("epsilon");
		content.toClipboard();
		assertTrue(clipboard.containsString());
		assertSame(content, StringClipboardContent.fromClipboard());
		clipboard.clear();
		assertFalse(clipboard.containsString());
	}

	@Test
	void cutIsPastedOnce() throws Exception {
		Fx.run(() -> {
			final AtomicInteger cutOff = new AtomicInteger();
			final StringClipboardContent content = new StringClipboardContent("gamma", OperationType.CUT);
			// The callback counts how often the cut mark is turned off. The first paste returns
			// the content and brings the count to 1, after which no string is left. A second paste
			// gives null, and the count stays at 1.
			content.toClipboard(cutOff::incrementAndGet);
			assertSame(content, StringClipboardContent.fromClipboard());
			assertEquals(1, cutOff.get());
			assertFalse(clipboard.containsString());
			assertNull(StringClipboardContent.fromClipboard());
			assertEquals(1, cutOff.get());
		});
	}

	@Test
	void textOnly() throws Exception {
		Fx.run(() -> {
			final DataClipboardContent content = new DataClipboardContent(new Data(new BigDecimal("7")), OperationType.COPY);
			// Only the string form "7" is put, with no Data type, so reading the string works but
			// DataClipboardContent.fromClipboard gives null.
			content.stringToClipboard();
			assertTrue(clipboard.containsString());
			assertEquals("7", clipboard.getObjectFromClipboard(types.getStringSystemClipboardContentType()));
			assertNull(DataClipboardContent.fromClipboard());
		});
	}

	@Test
	void dataIsDecodedFromItsStringForm() throws Exception {
		Fx.run(() -> {
			final Data data = new Data(new BigDecimal("1234.5"));
			final DataClipboardContent content = new DataClipboardContent(data, OperationType.COPY);
			content.toClipboard();
			// Reading the Data type gives a Data equal to the original, decoded from its string
			// form.
			assertEquals(data, clipboard.getObjectFromClipboard(DataClipboardContent.DATA_CLIPBOARD_CONTENT_TYPE));
			assertSame(content, DataClipboardContent.fromClipboard());

			// a string that does not decode is logged and comes back as it is
			system().setContent(Map.of(BoardSupport.toDataFormat(DataClipboardContent.DATA_CLIPBOARD_CONTENT_TYPE), "no number"));
			assertEquals("no number", clipboard.getObjectFromClipboard(DataClipboardContent.DATA_CLIPBOARD_CONTENT_TYPE));
		});
	}

	@Test
	void image() throws Exception {
		final ByteArrayOutputStream png = new ByteArrayOutputStream();
		// Encodes a 3 by 2 transparent PNG on the test thread. The FX lambda then reads it back as
		// a JavaFX Image and checks that the width and height are unchanged.
		ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_ARGB), "png", png);
		Fx.run(() -> {
			final ImageClipboardContent content = new ImageClipboardContent(new Image(png.toByteArray()), OperationType.COPY);
			content.toClipboard();
			assertTrue(clipboard.containsImage());
			final javafx.scene.image.Image image = (javafx.scene.image.Image) clipboard.getObjectFromClipboard(types.getImageSystemClipboardContentType());
			assertEquals(3, image.getWidth());
			assertEquals(2, image.getHeight());
			assertSame(content, ImageClipboardContent.fromClipboard());
		});
	}

	@Test
	void whatAnotherProgramPut() throws Exception {
		final List<File> files = List.of(new File("pom.xml").getAbsoluteFile(), new File("README.md").getAbsoluteFile());
		Fx.run(() -> {
			// Text and a file list are put in one call, as another program would, and both kinds
			// are then reported and read back.
			system().setContent(Map.of(DataFormat.PLAIN_TEXT, "from elsewhere", DataFormat.FILES, files));
			assertTrue(clipboard.containsString());
			assertTrue(clipboard.containsFilelist());
			assertEquals("from elsewhere", clipboard.getObjectFromClipboard(types.getStringSystemClipboardContentType()));
			assertEquals(files, clipboard.getObjectFromClipboard(types.getFilelistSystemClipboardContentType()));
		});
	}

	@Test
	void recentStrings() throws Exception {
		Fx.run(() -> {
			// Cleared first, so strings from earlier tests do not count. Pushing s0 to s24 keeps
			// only the newest 20, from s24 down to s5. Pushing s20 again moves it to the front,
			// giving s20, s24, s23 and so on down to s5. The empty string and the 100001-character
			// string are not recorded, so the size stays 20.
			clipboard.clearStringRepresentations();
			for (int i = 0; i < 25; i++) {
				new StringClipboardContent("s" + i).toClipboard();
			}
			new StringClipboardContent("s20").toClipboard();
			new StringClipboardContent("").toClipboard();
			new StringClipboardContent("x".repeat(100_001)).toClipboard();
			assertEquals(20, clipboard.getStringRepresentations().size());
			assertEquals("s20", clipboard.getStringRepresentations().get(0));
			assertEquals("s24", clipboard.getStringRepresentations().get(1));
			assertEquals("s5", clipboard.getStringRepresentations().get(19));
			assertFalse(clipboard.getStringRepresentations().contains("s4"));
			clipboard.clearStringRepresentations();
			assertTrue(clipboard.getStringRepresentations().isEmpty());
		});
	}

	@Test
	void clear() throws Exception {
		Fx.run(() -> {
			new StringClipboardContent("delta").toClipboard();
			// Clears through the static accessor and checks the field, which the test expects to
			// be the same clipboard.
			Clipboard.get().clear();
			assertFalse(clipboard.containsString());
			assertFalse(clipboard.containsImage());
			assertFalse(clipboard.containsFilelist());
			assertNull(StringClipboardContent.fromClipboard());

			// clearing forgets a cut content kept aside and turns its cut mark off
			final AtomicInteger cutOff = new AtomicInteger();
			// A separate adapter, used without ClipboardService. Its clear runs the cut callback
			// once and leaves no string type behind.
			final FXClipboardAdapter adapter = new FXClipboardAdapter();
			adapter.toClipboard(new StringClipboardContent("cut", OperationType.CUT), cutOff::incrementAndGet);
			adapter.clear();
			assertEquals(1, cutOff.get());
			assertFalse(adapter.containsClipboardContentType(StringClipboardContent.CLIPBOARD_CONTENT_TYPE));
		});
	}
}
