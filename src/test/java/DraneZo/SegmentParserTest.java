/*
 * Tests a parser of envelope headers through one parser per test method, which keeps the version
 * of the last parsed header until reset(). header() parses text over a reader of an empty string,
 * and code() parses and then expects validateSegment to throw, returning the error code. Headers
 * separated by '*' or by '|' parse alike, so the delimiters are expected to come from the text.
 */
package DraneZo;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class SegmentParserTest {
	private final SegmentParser parser = new SegmentParser();

	private Segment header(String text) {
		return parser.parseHeader(new EdiReader(""), text);
	}

	private int code(String text) {
		Segment s = header(text);
		// Parsing stays outside the lambda, so a parse failure fails the test instead of counting
		// as the expected error.
		return assertThrows(FormatException.class, () -> parser.validateSegment(s)).getCode();
	}

	@Test
	void parseHeaderTakesDelimitersFromTextAndShortensVersion() {
		Segment s = header("DXS*SENDER*DX*004010UCS*1234*RECEIVER*P~");
		assertEquals("DXS", s.getTag());
		assertEquals(6, s.getElementCount());
		assertEquals("SENDER", parser.getSenderId(s));
		assertEquals("RECEIVER", parser.getReceiverId(s));
		assertEquals("1234", parser.getControlNumber(s));
		assertEquals("00401", parser.getVersion());
		assertFalse(parser.usesNewerVersion());

		s = header("DXS|A|DX|004020UCS|7|B|T\n");
		// Values count from 0 after the tag: A, DX, 004020UCS, 7, B, T, so index 4 is B.
		assertEquals("B", s.getValue(4));
		assertEquals("00402", parser.getVersion());
		assertTrue(parser.usesNewerVersion());

		parser.reset();
		assertNull(parser.getVersion());
		assertEquals(1003, assertThrows(FormatException.class, () -> header("ISA*X~")).getCode());
	}

	@Test
	void validateSegmentCodes() {
		// Each header below changes one thing in this valid one: it is cut after four elements,
		// has a longer sender, has XX for DX, or has Q for P.
		parser.validateSegment(header("DXS*SENDER*DX*004010UCS*1234*RECEIVER*P~"));
		assertEquals(1102, code("DXS*SENDER*DX*004010UCS~"));
		assertEquals(1099, code("DXS*SENDER12345*DX*004010UCS*1234*RECEIVER*P~"));
		assertEquals(1106, code("DXS*SENDER*XX*004010UCS*1234*RECEIVER*P~"));
		assertEquals(1107, code("DXS*SENDER*DX*004010UCS*1234*RECEIVER*Q~"));
	}

	@Test
	void envelopeHelpers() {
		Segment reply = new Segment();
		parser.copyEnvelopeIds(header("DXS*SENDER*DX*004010UCS*1234*RECEIVER*P~"), reply, 0);
		assertEquals("RECEIVER", reply.getValue(0));
		assertEquals("SENDER", reply.getValue(1));

		Segment st = new Segment();
		parser.fillTransactionHeader(null, "0001", st);
		assertEquals("ST", st.getTag());
		assertEquals("0001", st.getValue(0));
		parser.fillTransactionHeader(new TransactionSetDefinition("XT", "XE"), "0002", st);
		assertEquals("XT", st.getTag());
	}

	@Test
	void validateControlNumber() {
		parser.validateControlNumber(header("DXS*SENDER*DX*004010UCS*1234*RECEIVER*P~"));
		assertEquals(1101, assertThrows(FormatException.class,
				() -> parser.validateControlNumber(header("DXS*SENDER*DX*004010UCS**RECEIVER*P~"))).getCode());

		Segment dxe = new Segment();
		dxe.setTag("DXE");
		dxe.setValue(1, "1");
		assertThrows(FormatException.class, () -> parser.validateControlNumber(dxe));
		dxe.setValue(0, "1234");
		parser.validateControlNumber(dxe);
	}
}
