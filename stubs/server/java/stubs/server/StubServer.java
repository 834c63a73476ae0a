package stubs.server;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.file.Path;
import java.nio.file.Paths;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Server stand-in: the app's servers can't be had, so this one serves, on 127.0.0.1, the delivery API with its
 * SignalR hub (DeliveryApi, paths app-api/... and hub/...) and the runtime library's endpoints (RuntimeApi, every
 * other path). State lives in memory, seeded from the data folder (system property stubs.data, default
 * stubs/server/data). The start command and the tests run it in their own process; stop() and start() keep the
 * state, so a run can take the server away and bring it back on the same port.
 */
public final class StubServer {
    private final RuntimeApi runtime;
    private final DeliveryApi delivery;
    private MockWebServer server;
    private int port;

    public StubServer() throws IOException {
        this(Paths.get(System.getProperty("stubs.data", "stubs/server/data")));
    }

    public StubServer(Path data) throws IOException {
        runtime = new RuntimeApi(data);
        delivery = new DeliveryApi(data);
    }

    public RuntimeApi runtime() {
        return runtime;
    }

    public DeliveryApi delivery() {
        return delivery;
    }

    /** Starts on the given port (0: any free one, then kept for later starts). */
    public synchronized void start(int wantedPort) throws IOException {
        if (server != null) return;
        if (port == 0 && wantedPort == 0) {
            // a fixed port from the first start on, so that its sockets may be bound again after a stop
            try (java.net.ServerSocket free = new java.net.ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
                wantedPort = free.getLocalPort();
            }
        }
        // a port just given up may still be held for a moment: try again for a few seconds
        for (int attempt = 1; server == null; attempt++) {
            MockWebServer next = new MockWebServer();
            next.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    String path = request.getPath() == null ? "" : request.getPath().replaceFirst("^/+", "");
                    if (path.startsWith("app-api/") || path.startsWith("hub/")) return delivery.handle(path, request);
                    return runtime.handle(path, request);
                }
            });
            try {
                next.start(InetAddress.getByName("127.0.0.1"), port != 0 ? port : wantedPort);
                server = next;
            } catch (java.net.BindException e) {
                if (attempt == 20) throw e;
                try {
                    Thread.sleep(250);
                } catch (InterruptedException stop) {
                    throw e;
                }
            }
        }
        port = server.getPort();
    }

    public synchronized void start() throws IOException {
        start(port);
    }

    public synchronized void stop() throws IOException {
        if (server == null) return;
        delivery.closeSockets();
        server.shutdown();
        server = null;
    }

    public boolean isRunning() {
        return server != null;
    }

    /**
     * The start command's "server ..." lines, for the jobs run from a terminal: stop, start, offer,
     * expire ID, refuse-refresh on|off, status ID [STATUS], deliver ID DAYS, version LAST FORCE, startup none|optional|forced,
     * config KEY VALUE, translate LANGUAGE KEY VALUE, dumps, location ID, uploads, order CODE.
     */
    public synchronized String command(String line) {
        String[] w = line.trim().split("\\s+", 4);
        try {
            switch (w[0]) {
                case "stop": stop(); return "stopped";
                case "start": start(); return "running at " + baseUrl();
                case "offer": return "offered " + delivery.offerOrder();
                case "expire": delivery.expireToken(w[1]); return "token of " + w[1] + " expired";
                case "refuse-refresh": delivery.refuseRefresh(w[1].equals("on")); return "refresh refused: " + w[1];
                case "status":
                    if (w.length < 3) return w[1] + " is " + delivery.riderStatus(w[1]) + ", last request " + delivery.lastStatusRequest(w[1]);
                    delivery.setRiderStatus(w[1], w[2]); return w[1] + " is " + delivery.riderStatus(w[1]);
                case "deliver": return "delivered " + delivery.deliveredDaysAgo(w[1], Integer.parseInt(w[2]));
                case "version":
                    delivery.setAppVersion(Integer.parseInt(w[1]), Integer.parseInt(w[2]));
                    return "last version " + w[1] + ", forced below " + w[2];
                case "startup": runtime.setStartup(w[1]); return "startup " + w[1];
                case "config": runtime.setConfiguration(w[1], w.length > 2 ? line.trim().split("\\s+", 3)[2] : null);
                    return "configuration " + w[1] + " set";
                case "translate": runtime.setTranslation(w[1], w[2], w.length > 3 ? w[3] : null);
                    return "translation " + w[1] + " " + w[2] + " set";
                case "dumps": return "configuration keys " + runtime.dumpedConfigurationKeys()
                        + ", translation keys " + runtime.dumpedTranslationKeys() + ", rejected " + runtime.rejectedDumps();
                case "location": return delivery.locationCount(w[1]) + " fixes, last " + delivery.lastLocation(w[1]);
                case "uploads": {
                    StringBuilder sb = new StringBuilder();
                    for (DeliveryApi.Upload u : delivery.uploads()) {
                        sb.append(u.id).append(' ').append(u.fileName).append(' ').append(u.bytes.length)
                                .append(" bytes, order ").append(u.orderId).append("; ");
                    }
                    return delivery.uploads().size() + " uploads: " + sb;
                }
                case "order": return String.valueOf(delivery.orderByCode(w[1]));
                default: return "unknown: " + line;
            }
        } catch (Exception e) {
            return "failed: " + e;
        }
    }

    /** The base URL both clients take, ending with '/'. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port + "/";
    }

    public static void main(String[] args) throws Exception {
        StubServer stub = new StubServer();
        stub.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("server stand-in at " + stub.baseUrl());
        Thread.currentThread().join();
    }
}
