package app.http;

import java.io.Closeable;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A closeable resource holding both stream directions of one open link.
 */
public interface Connection extends Closeable{
	OutputStream getOutputStream();
	InputStream getInputStream();
	String getRemoteAddress();
	boolean isConnected();
}
