/*
 * Checks BcfksKeyStore against the BCFIPS provider's own KeyStore, using the test.bcfks resource.
 * The certificate and the PKCS#8 key bytes it extracts must match what the provider reads, a wrong
 * password must fail the MAC check, and empty input must leave both fields null. Loading must also
 * still work after FIPS compliance is switched on. The provider is also used to write a second
 * store with an extra trusted-certificate entry, and the key entry must still be found there.
 */
package DraneZo;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

import org.bouncycastle.crypto.CryptoServicesRegistrar;
import org.junit.jupiter.api.Test;

/* test.bcfks: an EC key with its self-signed certificate, written by keytool with bc-fips (alias "test", password "changeit") */
class BcfksKeyStoreTest {

	static byte[] store() throws Exception {
		return BcfksKeyStoreTest.class.getResourceAsStream("test.bcfks").readAllBytes();
	}

	@Test
	void loadsTheCertificateAndKeyThatBcFipsReads() throws Exception {
		byte[] data = store();
		BcfksKeyStore ks = new BcfksKeyStore();
		ks.load(data, "changeit");

		KeyStore bc = KeyStore.getInstance("BCFKS", "BCFIPS");
		bc.load(new ByteArrayInputStream(data), "changeit".toCharArray());
		assertArrayEquals(bc.getCertificate("test").getEncoded(), ks.keyEntry.certificate.certificate.getEncoded());
		PrivateKey key = (PrivateKey) bc.getKey("test", "changeit".toCharArray());
		KeyFactory factory = KeyFactory.getInstance(key.getAlgorithm(), "BCFIPS");
		// Rebuilding the key through the provider's KeyFactory checks that the bytes decode to an
		// equal key, without requiring the same encoding.
		assertEquals(key, factory.generatePrivate(new PKCS8EncodedKeySpec(ks.certStore.privateKey)));

		// A certificate-only entry under a second alias, so the reloaded store holds two entries.
		bc.setCertificateEntry("trusted", bc.getCertificate("test"));
		ByteArrayOutputStream withTrusted = new ByteArrayOutputStream();
		bc.store(withTrusted, "changeit".toCharArray());
		ks = new BcfksKeyStore();
		ks.load(withTrusted.toByteArray(), "changeit");
		assertArrayEquals(bc.getCertificate("test").getEncoded(), ks.keyEntry.certificate.certificate.getEncoded());
	}

	@Test
	void wrongPasswordFailsTheMacAndEmptyDataLoadsNothing() throws Exception {
		byte[] data = store();
		CryptoError e = assertThrows(CryptoError.class, () -> new BcfksKeyStore().load(data, "wrong"));
		assertEquals("BCFKS KeyStore corrupted: MAC calculation failed.", e.getMessage());

		BcfksKeyStore empty = new BcfksKeyStore();
		// A zero-length array loads without throwing and fills neither field.
		empty.load(new byte[0], "changeit");
		assertNull(empty.keyEntry);
		assertNull(empty.certStore);
	}

	/* approved-only mode is per thread and one way: the work runs in a thread of its own */
	@Test
	void fipsComplianceLoadsInApprovedOnlyMode() throws Exception {
		byte[] data = store();
		List<Object> seen = new ArrayList<>();
		Thread t = new Thread(() -> {
			try {
				new BcfksKeyStore().load(data, "changeit");
				// Recorded before FIPS compliance is enabled, so false is expected here.
				seen.add(CryptoServicesRegistrar.isInApprovedOnlyMode());
				BugzillaDriverInfo.enableFipsCompliance();
				BcfksKeyStore ks = new BcfksKeyStore();
				ks.load(data, "changeit");
				seen.add(CryptoServicesRegistrar.isInApprovedOnlyMode());
				seen.add(ks.certStore != null);
			} catch (Throwable e) {
				seen.add(e);
			}
		});
		try {
			t.start();
			t.join();
		} finally {
			// Sits in finally, so this property load runs even if starting or joining the thread
			// throws.
			new PropertySet().load("UseFIPSCompliantAPI=false");
		}
		assertEquals(List.of(false, true, true), seen);
	}
}
