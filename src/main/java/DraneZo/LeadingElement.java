/*
 * Writes and reads the OBJECT IDENTIFIER that leads a pair such as an AlgorithmIdentifier, keeping
 * it in id as dotted text.
 */
package DraneZo;

import java.io.IOException;
import java.util.Arrays;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.BERTags;

/* the OBJECT IDENTIFIER that leads a pair such as an AlgorithmIdentifier */
class LeadingElement extends Asn1Type {
	String id;

	LeadingElement() {
		tag = BERTags.OBJECT_IDENTIFIER;
	}

	@Override
	public void encode(Asn1Element out) {
		try {
			out.write(new ASN1ObjectIdentifier(id).getEncoded());
		} catch (IOException e) {
			throw new CryptoError(e.getMessage());
		}
	}

	@Override
	protected int decodeContents(byte[] data, int offset) {
		// getInstance on a byte array parses a whole encoding, tag and length included, so
		// start..end must span the full element. Decoding then goes on from end.
		id = ASN1ObjectIdentifier.getInstance(Arrays.copyOfRange(data, start, end)).getId();
		return completeDecode(data, end);
	}
}
