package DraneZo;

/* any element that trails a pair, such as an AlgorithmIdentifier's parameters; kept as its encoding */
class TrailingElement extends Asn1Type {

	@Override
	public void encode(Asn1Element out) {
		out.write(getEncoded());
	}

	@Override
	protected int decodeContents(byte[] data, int offset) {
		return completeDecode(data, end);
	}
}
