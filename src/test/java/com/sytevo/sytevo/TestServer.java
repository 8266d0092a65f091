package com.sytevo.sytevo;

import com.sytevo.stubserver.StubServer;

import java.io.IOException;

/**
 * Starts the stand-in API server (stubs/server) once and points the app's base URL setting at it.
 * Call it before the app first reaches the API (from @BeforeClass or @Before).
 */
public final class TestServer {
    private static StubServer server;

    private TestServer() {
    }

    public static synchronized StubServer start() throws IOException {
        if (server == null) {
            server = StubServer.start(Integer.getInteger("start.port", 0));
            System.setProperty("sytevo.api.url", server.baseUrl());
        }
        return server;
    }
}
