package app.http2;

import app.nullness.NonNull2;
import app.nullness.Nullable2;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.RealConnection;

import okio.Sink;
import okio.Source;

public interface HttpCall {

    /**
     * 0x64 is 100, the same value as Companion.BUFFER_SIZE. Change both together.
     */
    int BUFFER_SIZE = 0x64;



    void writeRequestHeaders(@NonNull2 Request request) throws IOException;



    @NonNull2
    Sink openRequestBody(@NonNull2 Request request, long contentLength) throws IOException;



    void flushRequest() throws IOException;

    void finishRequest() throws IOException;

    /**
     * May return null, so callers must check before building a response.
     */
    @Nullable2
    Response.Builder readResponseHeaders(boolean expectContinue) throws IOException;

    @NonNull2
    Source openResponseBody(@NonNull2 Response response) throws IOException;

    @NonNull2
    Headers takeTrailers() throws IOException;



    void cancel();



    @NonNull2
    RealConnection getConnection();

    long reportedContentLength(@NonNull2 Response response) throws IOException;


    final class Companion {

        public static final Companion INSTANCE = new Companion();

        public static final int BUFFER_SIZE = 0x64;
    }

    /**
     * Refers to the single shared Companion instance, not a new object.
     */
    @NonNull2
    Companion DEFAULT = Companion.INSTANCE;
}
