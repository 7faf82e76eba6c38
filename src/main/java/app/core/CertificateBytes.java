/*
 * Exposes certificate data both locally and over Binder: the subclass supplies the bytes, and the
 * hash is fixed at construction. In onTransact, code 1 writes the bytes wrapped in a
 * BinderWrapper, code 2 writes the hash, and any other code is left unhandled. equals and hashCode
 * build on the same hash, so instances can serve as keys in hash-based collections.
 */
package app.core;

import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import common.CertificateData;
import wrapper.BinderWrapper;

public abstract class CertificateBytes extends platform.BinderStub implements CertificateData
{
	public final int hash;

	public CertificateBytes(byte[] bArr)
	{
		super("com.google.android.gms.common.internal.ICertData");
		// The hash is taken over a 25 byte prefix of the certificate.
		if (bArr.length != 25) {
			throw new IllegalArgumentException();
		}
		// The hash covers the constructor argument, not getCertificateBytes, so certificates with
		// equal 25 byte prefixes share a hash and equals still compares the full bytes.
		this.hash = Arrays.hashCode(bArr);
	}

	public static byte[] getIso88591Bytes(String str)
	{
		try {
			// Every Java platform must support ISO-8859-1, so the AssertionError branch is not
			// expected to run.
			return str.getBytes("ISO-8859-1");
		}
		catch (UnsupportedEncodingException e) {
			throw new AssertionError(e);
		}
	}

	public abstract byte[] getCertificateBytes();

	@Override
	public final BinderWrapper getBytesWrapper()
	{
		return new BinderWrapper(getCertificateBytes());
	}

	@Override
	public final int getHash()
	{
		return this.hash;
	}

	@Override
	public final boolean onTransact(int i, Parcel parcel, Parcel parcel2)
	{
		if (i != 1) {
			if (i != 2) {
				return false;
			}
			parcel2.writeNoException();
			parcel2.writeInt(this.hash);
		} else {
			byte[] certificateBytes = getCertificateBytes();
			BinderWrapper wrapper = new BinderWrapper(certificateBytes);
			parcel2.writeNoException();
			parcel2.writeStrongBinder(wrapper);
		}
		return true;
	}

	@Override
	public final boolean equals(Object obj)
	{
		if (obj == null || !(obj instanceof CertificateData)) {
			return false;
		}
		try {
			// Compared through the interface, so another implementation, such as a remote proxy,
			// compares too.
			CertificateData certificateData = (CertificateData) obj;
			// The hash check runs first, and the bytes are fetched only when the hashes match.
			if (certificateData.getHash() != this.hash) {
				return false;
			}
			byte[] bArr = (byte[]) BinderWrapper.unwrap(certificateData.getBytesWrapper());
			return Arrays.equals(getCertificateBytes(), bArr);
		}
		catch (RemoteException e) {
			Log.e("GoogleCertificates", "Failed to get Google certificates from remote", e);
			return false;
		}
	}

	@Override
	public final int hashCode()
	{
		return this.hash;
	}
}
