// Replacement backend for the app (stubs/server): command-line start.
//
// Start (from /work/main, after a test-compile, e.g. `mvn -B -q test -Dtest=BackendServerTest`):
//   mvn -q dependency:build-classpath -Dmdep.outputFile=/tmp/cp.txt
//   java -cp target/test-classes:$(cat /tmp/cp.txt) stubs.server.Main 8080 [stubs/server/data.json]
// PORT 0 takes any free port; the port is printed. SMS codes are printed on the console.
// Point the app at it with the base URL http://127.0.0.1:PORT/ (NetHelper's setting), the same host for the
// chat stream, and setHostUrl("http://127.0.0.1:PORT") for the tracker. Requests carry the login token as
// "Authorization: Bearer <token>" (a "token" header or query parameter is also taken).
package stubs.server;

import java.nio.file.Path;

/**
 * Starts the server on the given port (8080 by default) with the given data file, then prints its
 * base URL.
 */
public final class Main {
    private Main() {}

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer s = BackendServer.start(port, Path.of(args.length > 1 ? args[1] : "stubs/server/data.json"));
        System.out.println("[server] listening on " + s.baseUrl());
    }
}
