/*
 * Encodes and decodes a constructed SEQUENCE made of a LeadingElement followed by a
 * TrailingElement, in that order.
 */
package DraneZo;

import org.bouncycastle.asn1.BERTags;

/**
* *
* Sequence (tag 48) of two elements that are encoded and decoded one after the other
* *
*/
class ChainedDecoder extends Asn1Type {

	LeadingElement p1;
	TrailingElement p2;

	public ChainedDecoder() {
		p1 = new LeadingElement();
		p2 = new TrailingElement();
		tag = BERTags.CONSTRUCTED | BERTags.SEQUENCE;
	}

	@Override
	public void encode(Asn1Element out) throws CryptoError {
		Asn1Element es = new Asn1Element();
		p1.encode(es);
		p2.encode(es);
		es.endSequence();
		out.write(es.toBytes());
	}

	@Override
	protected int decodeContents(byte[] data, int offset) {
		// The trailing element starts where the leading one ends; if either fails to decode, the
		// position it reached is returned and completeDecode is skipped.
		int p1End = p1.decodeAt(data, offset);
		if (!p1.decoded) {
			return p1End;
		}
		int p2End = p2.decodeAt(data, p1End);
		if (!p2.decoded) {
			return p2End;
		}
		return completeDecode(data, p2End);
	}
}
