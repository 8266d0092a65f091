/*
 * Wraps a legacy SocketFactory so it can be used where the newer SchemeSocketFactory is expected.
 * Each method forwards to the wrapped factory, converting the socket-address arguments into the
 * separate host, port and local-address parameters the old interface takes.
 */
package unnamed;

import cz.msebera.android.httpclient.conn.ConnectTimeoutException;
import cz.msebera.android.httpclient.conn.scheme.SchemeSocketFactory;
import cz.msebera.android.httpclient.conn.scheme.SocketFactory;
import cz.msebera.android.httpclient.params.HttpParams;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

/** Adapts an old-style SocketFactory to SchemeSocketFactory (LayeredSocketFactoryAdapter's base). */
@Deprecated
public class SocketFactoryBase implements SchemeSocketFactory {
    public final SocketFactory factory;

    public SocketFactoryBase(SocketFactory factory) {
        this.factory = factory;
    }

    @Override
    public Socket createSocket(HttpParams params) throws IOException {
        // The connection parameters are not used for creation; the wrapped factory makes an
        // unconnected socket.
        return factory.createSocket();
    }

    @Override
    public Socket connectSocket(Socket socket, InetSocketAddress remoteAddress, InetSocketAddress localAddress,
                                HttpParams params) throws IOException, UnknownHostException, ConnectTimeoutException {
        // With no local address given, a null local address and port 0 are passed, so the system
        // chooses both.
        InetAddress local = localAddress != null ? localAddress.getAddress() : null;
        int localPort = localAddress != null ? localAddress.getPort() : 0;
        // The remote host is passed by name; for an address built only from an IP, getHostName can
        // do a reverse DNS lookup first.
        return factory.connectSocket(socket, remoteAddress.getHostName(), remoteAddress.getPort(), local, localPort, params);
    }

    @Override
    public boolean isSecure(Socket socket) {
        return factory.isSecure(socket);
    }
}
