/*
 * Header name strings for responses, held as implicitly public static final interface constants.
 */
package app.http;

public interface ResponseHeaders{
	/**
	 * Names such as upgrade, via, cacheControl and contentType also exist in RequestHeaders with
	 * identical values, so code that implements or statically imports both interfaces must qualify
	 * them to avoid an ambiguous reference.
	 */
	String
		setCookie = "Set-Cookie",
		status = "Status",
		strictTransportSecurity = "Strict-Transport-Security",
		trailer = "Trailer",
		transferEncoding = "Transfer-Encoding",
		upgrade = "Upgrade",
		vary = "Vary",
		via = "Via",
		warning = "Warning",
		wwwAuthenticate = "WWW-Authenticate",

		accessControlAllowOrigin = "Access-Control-Allow-Origin",
		acceptRanges = "Accept-Ranges",
		age = "Age",
		allow = "Allow",
		cacheControl = "Cache-Control",
		connection = "Connection",
		contentEncoding = "Content-Encoding",
		contentLanguage = "Content-Language",
		contentLength = "Content-Length",
		contentLocation = "Content-Location",
		contentMd5 = "Content-MD5",
		contentDisposition = "Content-Disposition",
		contentRange = "Content-Range",
		contentType = "Content-Type",
		date = "Date",
		etag = "ETag",
		expires = "Expires",
		lastModified = "Last-Modified",
		link = "Link",
		location = "Location",
		p3p = "P3P",
		pragma = "Pragma",
		proxyAuthenticate = "Proxy-Authenticate",
		refresh = "Refresh",
		retryAfter = "Retry-After",
		server = "Server";
}
