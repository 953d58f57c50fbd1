// Stand-in for the Luban image compressor (top.zibin:Luban), which no registry serves.
// Results of one compression, delivered on the main thread.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
