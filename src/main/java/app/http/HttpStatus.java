/*
 * Named HTTP status codes grouped by class, plus a small wrapper that carries one code as an
 * object.
 */
package app.http;

public class HttpStatus{
	/**
	 * These are plain int constants, not HttpStatus instances, so they compare to code with ==;
	 * continue_ has a trailing underscore because continue is a Java keyword.
	 */
	public static final int
		//informational
		continue_ = 100,
		switchingProtocols = 101,
		processing = 102,

		//success
		ok = 200,
		created = 201,
		accepted = 202,
		nonAuthoritativeInformation = 203,
		noContent = 204,
		resetContent = 205,
		partialContent = 206,
		multiStatus = 207,

		//redirect
		multipleChoices = 300,
		movedPermanently = 301,
		found = 302,
		seeOther = 303,
		notModified = 304,
		useProxy = 305,
		temporaryRedirect = 307,

		//client error
		badRequest = 400,
		unauthorized = 401,
		paymentRequired = 402,
		forbidden = 403,
		notFound = 404,
		methodNotAllowed = 405,
		notAcceptable = 406,
		proxyAuthenticationRequired = 407,
		requestTimeout = 408,
		conflict = 409,
		gone = 410,
		lengthRequired = 411,
		preconditionFailed = 412,
		payloadTooLarge = 413,
		uriTooLong = 414,
		unsupportedMediaType = 415,
		rangeNotSatisfiable = 416,
		expectationFailed = 417,
		authenticationTimeout = 419,
		enhanceYourCalm = 420,
		unprocessableEntity = 422,
		locked = 423,
		failedDependency = 424,

		//server
		internalServerError = 500,
		notImplemented = 501,
		badGateway = 502,
		serviceUnavailable = 503,
		gatewayTimeout = 504,
		httpVersionNotSupported = 505,
		insufficientStorage = 507;

	/**
	 * Public and mutable, so code can change after construction.
	 */
	public int code;
	/**
	 * Any int is accepted; for example, new HttpStatus(HttpStatus.notFound).getCode() returns 404.
	 */
	public HttpStatus(int code){
		this.code = code;
	}
	public int getCode(){return code;}
}
