/*
 * Closeable factory that opens a Connection from ClientOptions and reports its okhttp3 Protocol.
 */
package app.http;

import java.io.Closeable;

import okhttp3.Protocol;

public interface HttpConnector extends Closeable{
	Connection connect(ClientOptions options);
	Protocol getProtocol();
}
