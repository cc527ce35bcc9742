package DraneZo;

/* an AlgorithmIdentifier: the algorithm's OID and its parameters, read as a ChainedDecoder pair */
class AlgorithmId {
	private final ChainedDecoder pair = new ChainedDecoder();
	LeadingElement algorithm = pair.p1;
	Asn1Type parameters = pair.p2;

	void decode(byte[] der) {
		pair.decodeAt(der, 0);
	}
}
