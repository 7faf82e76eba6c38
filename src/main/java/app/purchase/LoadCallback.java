/*
 * Receives dispatched result codes with payloads, and compressed-asset notices.
 */
package app.purchase;

import java.io.Serializable;

public interface LoadCallback {
    void onResult(int code, Serializable data);

    void onCompressedAsset();
}
