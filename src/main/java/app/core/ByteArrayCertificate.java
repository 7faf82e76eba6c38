/*
 * Certificate that keeps its full byte array for getCertificateBytes, while the base hash covers
 * only the first 25 bytes.
 */
package app.core;

import java.util.Arrays;

public final class ByteArrayCertificate extends CertificateBytes
{
	public final byte[] certBytes;

	public ByteArrayCertificate(byte[] bArr)
	{
		// copyOfRange always returns 25 bytes: a longer array is cut, and a shorter one is padded
		// with zeros, e.g. 10 bytes plus 15 zeros, so the base length check passes.
		super(Arrays.copyOfRange(bArr, 0, 25));
		this.certBytes = bArr;
	}

	@Override
	public final byte[] getCertificateBytes()
	{
		return this.certBytes;
	}
}
