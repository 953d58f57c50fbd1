/*
 * Mutable per-client settings with defaults, read and set directly through public fields; nothing
 * here validates or relates them to each other.
 */
package app.http;

public class ClientOptions{
	public boolean debug = false;
	public int connectTimeout = 5000;
	public int localPort = 0;
	public boolean keepAlive = true;
	public boolean tcpNoDelay = true;

	public int readBufferSize = 4096;
	public int writeBufferSize = 4096;

	public int sizeLimit = 0;
	public int retryCount = 0;
	public int minThreads = 1;
	public int maxIdle = 0;
	public int maxConnections = 20;
}
