package DraneZo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1GeneralizedTime;
import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1String;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.util.Arrays;
import org.bouncycastle.util.Strings;

/**
* *
* Asn1Element
* one DER element, read with BouncyCastle; decode() gives the elements of a SEQUENCE.
* Made empty, it is an output buffer: write(...), then endSequence() wraps what was written.
* *
*/
class Asn1Element {
	/* the element's DER encoding, or what was written */
	byte[] rawContent;
	private List<Asn1Element> items = new ArrayList<>();

	Asn1Element(byte[] encoded) {
		rawContent = encoded;
	}

	Asn1Element() {
		this(ByteConstants.EMPTY);
	}

	/* one level: the elements of a SEQUENCE; a primitive has none */
	void decode() {
		items = new ArrayList<>();
		ASN1Primitive p = primitive();
		if (p instanceof ASN1Sequence) {
			for (ASN1Encodable e : ((ASN1Sequence) p).toArray()) {
				items.add(new Asn1Element(der(e)));
			}
		}
	}

	/* every level */
	void decodeExplicit() {
		decode();
		for (Asn1Element e : items) {
			e.decodeExplicit();
		}
	}

	int size() {
		return items.size();
	}

	Asn1Element get(int index) {
		return items.get(index);
	}

	byte[] getEncoded() {
		return rawContent;
	}

	/* the contents of an OCTET STRING, a text string or a GeneralizedTime */
	byte[] getOctets() {
		ASN1Primitive p = primitive();
		if (p instanceof ASN1String) {
			return Strings.toUTF8ByteArray(((ASN1String) p).getString());
		}
		if (p instanceof ASN1GeneralizedTime) {
			return Strings.toByteArray(((ASN1GeneralizedTime) p).getTimeString());
		}
		return ASN1OctetString.getInstance(p).getOctets();
	}

	int getInt() {
		return ASN1Integer.getInstance(primitive()).intValueExact();
	}

	String getOid() {
		return ASN1ObjectIdentifier.getInstance(primitive()).getId();
	}

	void write(byte[] data) {
		rawContent = Arrays.concatenate(rawContent, data);
	}

	/* the elements written so far become one SEQUENCE */
	void endSequence() {
		ASN1EncodableVector v = new ASN1EncodableVector();
		try (ASN1InputStream in = new ASN1InputStream(rawContent)) {
			for (ASN1Primitive p = in.readObject(); p != null; p = in.readObject()) {
				v.add(p);
			}
		} catch (IOException e) {
			throw new CryptoError(e.getMessage());
		}
		rawContent = der(new DERSequence(v));
	}

	byte[] toBytes() {
		return rawContent;
	}

	private ASN1Primitive primitive() {
		try {
			return ASN1Primitive.fromByteArray(rawContent);
		} catch (IOException e) {
			throw new CryptoError(e.getMessage());
		}
	}

	private static byte[] der(ASN1Encodable e) {
		try {
			return e.toASN1Primitive().getEncoded(ASN1Encoding.DER);
		} catch (IOException x) {
			throw new CryptoError(x.getMessage());
		}
	}
}
