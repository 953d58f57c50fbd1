// Stand-in for Android-OAID (com.github.gzuliyujiang:oaid), which no registry serves. Device-id SDK:
// a plain stand-in; no OAID provider is reachable through it, so every lookup fails.
package com.github.gzuliyujiang.oaid;

public interface IGetter {
    void onOAIDGetComplete(String result);

    void onOAIDGetError(Exception error);
}
