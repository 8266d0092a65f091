/*
 * Wraps a LayeredSocketFactory so it can be used where a SchemeLayeredSocketFactory is expected.
 * SocketFactoryBase receives the same factory, and layering a socket over an existing connection
 * is forwarded to it.
 */
package unnamed;

import cz.msebera.android.httpclient.conn.scheme.LayeredSocketFactory;
import cz.msebera.android.httpclient.conn.scheme.SchemeLayeredSocketFactory;
import cz.msebera.android.httpclient.params.HttpParams;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * Adapts an {@link LayeredSocketFactory} to {@link SchemeLayeredSocketFactory}.
 */
@Deprecated
public class LayeredSocketFactoryAdapter extends SocketFactoryBase
        implements SchemeLayeredSocketFactory {

    public final LayeredSocketFactory socketFactory;

    public LayeredSocketFactoryAdapter(final LayeredSocketFactory socketFactory) {
        super(socketFactory);
        this.socketFactory = socketFactory;
    }

    @Override
    public Socket createLayeredSocket(
            final Socket socket,
            final String target,
            final int port,
            final HttpParams params) throws IOException, UnknownHostException {
        // Passing true for autoClose means closing the layered socket also closes the underlying
        // socket.
        return socketFactory.createSocket(socket, target, port, true);
    }

}
