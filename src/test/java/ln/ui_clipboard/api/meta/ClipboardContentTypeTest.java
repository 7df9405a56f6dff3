/*
 * Checks round trips through encoded strings for a content subclass and for a content type, along
 * with equality by MIME types, the rejection of malformed strings and the InputStream rule.
 * NOTE_TYPE serves as the shared fixture, with a name, two MIME types and one file extension.
 */
package ln.ui_clipboard.api.meta;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lucanet.base.collection.list.IList;

import jvm.ui_clipboard.fx.BoardSupport;

import ln.base_encode.DecodingException;
import ln.base_encode.Encodable;
import ln.ui_clipboard.api.content.AbstractClipboardContent;
import ln.ui_clipboard.api.content.DataClipboardContent;
import ln.ui_clipboard.api.content.OperationType;

import org.junit.jupiter.api.Test;

class ClipboardContentTypeTest {

	/**
	 * Its first MIME type is the local object reference for Note. That type carries class= with
	 * Note's binary name, including the "$" of a nested class, and "text/x-note" comes second.
	 */
	static final ClipboardContentType NOTE_TYPE = new ClipboardContentType.Builder()
			.setName("Note")
			.addMimeType(Note.class)
			.addMimeType("text/x-note")
			.addFileExtension(".note")
			.build();

	/** A caller's content that can be encoded. */
	static final class Note extends AbstractClipboardContent implements Encodable {

		Note(OperationType operationType, String text) {
			// Carries NOTE_TYPE plus the Data type, and the text may be null.
			super(operationType, NOTE_TYPE, IList.of(DataClipboardContent.DATA_CLIPBOARD_CONTENT_TYPE), text);
		}

		Note(String encoded) throws DecodingException {
			super(encoded);
		}

		@Override
		public String encodeObject() {
			return super.encodeObject();
		}
	}

	@Test
	void contentRoundTripsThroughItsEncodedForm() throws DecodingException {
		// One cut note with text and one copied note with null text, so a null string
		// representation must also survive the round trip.
		for (Note note : new Note[] {new Note(OperationType.CUT, "some text"), new Note(OperationType.COPY, null)}) {
			final Note decoded = new Note(note.encodeObject());
			assertEquals(note.getOperationType(), decoded.getOperationType());
			assertArrayEquals(note.getClipboardContentTypes().toArray(ClipboardContentType.class),
					decoded.getClipboardContentTypes().toArray(ClipboardContentType.class));
			assertEquals(note.getStringRepresentation(), decoded.getStringRepresentation());
		}
	}

	@Test
	void typeRoundTripsWithNameAndFileExtensions() throws DecodingException {
		// equals compares only MIME types, so the test also compares the two encodings, which
		// include the name and the file extensions.
		final ClipboardContentType decoded = ClipboardContentType.decode(NOTE_TYPE.encode());
		assertEquals(NOTE_TYPE, decoded);
		assertEquals(NOTE_TYPE.encode(), decoded.encode());
		assertEquals("Note", decoded.getName().stringValue());
	}

	@Test
	void typesWithTheSameMimeTypesAreEqual() {
		// Goes through a JavaFX DataFormat and back. The name and extensions may be lost, but
		// equals and hashCode depend only on the MIME type set.
		final ClipboardContentType rebuilt = BoardSupport.convert(BoardSupport.toDataFormat(NOTE_TYPE));
		assertEquals(NOTE_TYPE, rebuilt);
		assertEquals(NOTE_TYPE.hashCode(), rebuilt.hashCode());
		assertFalse(NOTE_TYPE.equals(DataClipboardContent.DATA_CLIPBOARD_CONTENT_TYPE));
	}

	@Test
	void malformedStringsDoNotDecode() {
		// Each string must throw DecodingException, and the string itself serves as the assertion
		// message.
		for (String malformed : new String[] {"garbage", "9:short", "1:a", "-2:ab2:cd", "x:a1:b1:c"}) {
			assertThrows(DecodingException.class, () -> ClipboardContentType.decode(malformed), malformed);
		}
	}

	@Test
	void inputStreamRepresentationFollowsDataFlavor() {
		assertTrue(new ClipboardContentType.Builder().addMimeType("text/plain").build().isRepresentationClassInputStream());
		assertTrue(new ClipboardContentType.Builder().addMimeType("application/octet-stream; class=java.io.InputStream").build()
				.isRepresentationClassInputStream());
		// Here the first MIME type names Note as its class, not java.io.InputStream, so the result
		// is false.
		assertFalse(NOTE_TYPE.isRepresentationClassInputStream());
	}
}
