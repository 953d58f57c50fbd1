/*
 * Header name strings for outgoing requests, declared as interface fields, which Java makes
 * implicitly public static final constants.
 */
package app.http;

public interface RequestHeaders{
	/**
	 * Values are header names as written on the wire, and HTTP header names match
	 * case-insensitively, so checking a received name against these needs equalsIgnoreCase rather
	 * than equals.
	 */
	String
		referer = "Referer",
		te = "TE",
		userAgent = "User-Agent",
		upgrade = "Upgrade",
		via = "Via",
		warning = "Warning",

		accept = "Accept",
		acceptCharset = "Accept-Charset",
		acceptEncoding = "Accept-Encoding",
		acceptLanguage = "Accept-Language",
		acceptDatetime = "Accept-Datetime",
		authorization = "Authorization",
		cacheControl = "Cache-Control",
		connection = "Connection",
		cookie = "Cookie",
		contentLength = "Content-Length",
		contentMd5 = "Content-MD5",
		contentType = "Content-Type",
		date = "Date",
		expect = "Expect",
		from = "From",
		host = "Host",
		ifMatch = "If-Match",
		ifModifiedSince = "If-Modified-Since",
		ifNoneMatch = "If-None-Match",
		ifRange = "If-Range",
		ifUnmodifiedSince = "If-Unmodified-Since",
		maxForwards = "Max-Forwards",
		origin = "Origin",
		pragma = "Pragma",
		proxyAuthorization = "Proxy-Authorization",
		range = "Range";
}
