// Stand-in for the Luban image compressor (top.zibin:Luban), which no registry serves.
// A source the compressor reads from.
package top.zibin.luban;

import java.io.IOException;
import java.io.InputStream;

public interface InputStreamProvider {
    String getPath();

    InputStream open() throws IOException;
}
