/*
 * Compares ChainedDecoder with Bouncy Castle's AlgorithmIdentifier DER in both directions. An
 * identifier with NULL parameters must encode byte for byte as Bouncy Castle does and decode back
 * unchanged. A Bouncy Castle encoding whose parameters are a sequence must decode fully, and a
 * copy missing its last byte must leave decoded false.
 */
package DraneZo;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.junit.jupiter.api.Test;

class ChainedDecoderTest {
	/**
	 * Identifier strings serve only as test data and are compared by string equality.
	 */
	static final String HMAC_SHA512 = "1.2.840.113549.2.11";
	static final String PBKDF2 = "1.2.840.113549.1.5.12";

	@Test
	void encodesAsBouncyCastleDoesAndDecodesItBack() throws Exception {
		ChainedDecoder pair = new ChainedDecoder();
		pair.p1.id = HMAC_SHA512;
		// The second part is filled by decoding the DER encoding of NULL, so encode has bytes to
		// write for it.
		pair.p2.decodeAt(DERNull.INSTANCE.getEncoded(), 0);
		Asn1Element out = new Asn1Element();
		pair.encode(out);
		byte[] der = out.toBytes();
		assertArrayEquals(new AlgorithmIdentifier(new ASN1ObjectIdentifier(HMAC_SHA512), DERNull.INSTANCE).getEncoded(), der);

		ChainedDecoder back = new ChainedDecoder();
		// Decoding from offset 0 is expected to return the full array length.
		assertEquals(der.length, back.decodeAt(der, 0));
		assertTrue(back.decoded);
		assertEquals(HMAC_SHA512, back.p1.id);
		assertArrayEquals(DERNull.INSTANCE.getEncoded(), back.p2.getEncoded());
	}

	@Test
	void decodesBouncyCastleDerUnlessCutOff() throws Exception {
		// A sequence of an octet string and an integer; its encoding is later compared with what
		// the decoder keeps for the second part.
		ASN1Encodable params = new DERSequence(new ASN1Encodable[] { new DEROctetString(new byte[] { 1, 2, 3 }), new ASN1Integer(16384) });
		byte[] der = new AlgorithmIdentifier(new ASN1ObjectIdentifier(PBKDF2), params).getEncoded();
		ChainedDecoder pair = new ChainedDecoder();
		assertEquals(der.length, pair.decodeAt(der, 0));
		assertTrue(pair.decoded);
		assertEquals(PBKDF2, pair.p1.id);
		assertArrayEquals(params.toASN1Primitive().getEncoded(), pair.p2.getEncoded());

		ChainedDecoder cut = new ChainedDecoder();
		cut.decodeAt(Arrays.copyOf(der, der.length - 1), 0);
		assertFalse(cut.decoded);
	}
}
