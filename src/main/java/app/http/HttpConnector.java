package app.http;

import net.Network;

import core.Resource;

/**
 * Opens connections for a single protocol, reported by getProtocol.
 */
public interface HttpConnector extends Resource{
	Connection connect(ClientOptions options);
	Network.Protocol getProtocol();
}
