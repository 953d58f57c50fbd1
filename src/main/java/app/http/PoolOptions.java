/*
 * Mutable pool settings with defaults, read and set directly through public fields without
 * validation.
 */
package app.http;

public class PoolOptions{
	public int maxThreads = 16;
	public int retryCount = 0;
	public int minThreads = 1;
	public int maxIdle = 0;
	public boolean keepAlive = true;
	public int timeoutMillis = 5000;
	public int bufferSize = 4096;
}
