/*
 * Contract for one HTTP exchange over an OkHttp RealConnection. The request side is split into
 * steps: write the headers, open a body Sink, then flush and finish. The response side reads
 * headers, opens a body Source and collects trailers. The contract also covers cancellation and
 * reading the reported content length. Only the signatures are fixed here; implementations decide
 * how the steps interact.
 */
package app.http2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.RealConnection;

import okio.Sink;
import okio.Source;

public interface HttpCall {

    /**
     * Interface fields are implicitly public static final; 0x64 is 100 in decimal, the same value
     * as Companion.BUFFER_SIZE.
     */
    int BUFFER_SIZE = 0x64;



    void writeRequestHeaders(@NonNull Request request) throws IOException;



    @NonNull
    Sink openRequestBody(@NonNull Request request, long contentLength) throws IOException;



    void flushRequest() throws IOException;

    void finishRequest() throws IOException;

    /**
     * Nullable, so an implementation may return no builder; callers must handle null, for example
     * when expectContinue is true.
     */
    @Nullable
    Response.Builder readResponseHeaders(boolean expectContinue) throws IOException;

    @NonNull
    Source openResponseBody(@NonNull Response response) throws IOException;

    @NonNull
    Headers takeTrailers() throws IOException;



    void cancel();



    @NonNull
    RealConnection getConnection();

    long reportedContentLength(@NonNull Response response) throws IOException;


    /**
     * Holder for a singleton INSTANCE and a second copy of BUFFER_SIZE; DEFAULT below points at
     * that same INSTANCE.
     */
    final class Companion {

        public static final Companion INSTANCE = new Companion();

        public static final int BUFFER_SIZE = 0x64;
    }

    @NonNull
    Companion DEFAULT = Companion.INSTANCE;
}
