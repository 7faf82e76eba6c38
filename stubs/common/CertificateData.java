// Stand-in for a library internal (Play services certificate data binder interface) the shrunk code references; no job reaches it.
package common;

public interface CertificateData {
}
