package app.http;

import java.io.InputStream;
import java.io.OutputStream;

import core.Resource;

/**
 * A Resource holding both stream directions of one open link.
 */
public interface Connection extends Resource{
	OutputStream getOutputStream();
	InputStream getInputStream();
	String getRemoteAddress();
	boolean isConnected();
}
