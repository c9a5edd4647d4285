/*
 * Stand-in for the base units' answer to SSDP discovery: a small responder on loopback. Each
 * M-SEARCH ("ssdp:discover") for its search target gets one "HTTP/1.1 200 OK" per unit, sent back
 * to the asker, with the headers the app parses: ST, SERVER, LOCATION (host:port), SERIALNUMBER,
 * HOSTNAME and ROOMNAME. Every answer is computed from the request and the units it is given.
 * Every test JVM has the app's setting ssdp.address at 127.0.0.1 (surefire's system properties in
 * pom.xml); a run points ssdp.port at port().
 */
package baseunit;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class SsdpResponder implements AutoCloseable {
    /** A base unit: its room name, serial number, host and service port. */
    public static final class Unit {
        final String name;
        final String serial;
        final String host;
        final int port;

        public Unit(String name, String serial, String host, int port) {
            this.name = name;
            this.serial = serial;
            this.host = host;
            this.port = port;
        }
    }

    private final DatagramSocket socket;
    private final String searchTarget;
    private final Unit[] units;

    public SsdpResponder(String searchTarget, Unit... units) throws IOException {
        this.searchTarget = searchTarget;
        this.units = units;
        socket = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this::serve, "ssdp-responder");
        thread.setDaemon(true);
        thread.start();
    }

    public int port() {
        return socket.getLocalPort();
    }

    private void serve() {
        byte[] buffer = new byte[2048];
        while (!socket.isClosed()) {
            DatagramPacket request = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(request);
                String[] lines = new String(request.getData(), 0, request.getLength(), StandardCharsets.UTF_8).split("\r\n");
                Map<String, String> headers = new HashMap<>();
                for (String line : lines) {
                    int colon = line.indexOf(':');
                    if (colon > 0) {
                        headers.put(line.substring(0, colon).trim().toUpperCase(), line.substring(colon + 1).trim());
                    }
                }
                // Only this exact search target gets an answer here; a search for ssdp:all goes
                // unanswered, although UPnP devices must answer it.
                if (!lines[0].equals("M-SEARCH * HTTP/1.1") || !"\"ssdp:discover\"".equals(headers.get("MAN"))
                        || !searchTarget.equals(headers.get("ST"))) {
                    continue;
                }
                // Answers go out at once here, while UPnP devices are expected to delay their
                // reply by a random time of up to the request's MX seconds.
                for (Unit unit : units) {
                    String answer = "HTTP/1.1 200 OK\r\n"
                            + "CACHE-CONTROL: max-age=1800\r\n"
                            + "ST: " + searchTarget + "\r\n"
                            + "USN: uuid:" + unit.serial + "::" + searchTarget + "\r\n"
                            + "SERVER: SsdpResponder/1.0 UPnP/1.1\r\n"
                            + "LOCATION: " + unit.host + ":" + unit.port + "\r\n"
                            + "SERIALNUMBER: " + unit.serial + "\r\n"
                            + "HOSTNAME: " + unit.host + "\r\n"
                            + "ROOMNAME: " + unit.name + "\r\n\r\n";
                    byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
                    socket.send(new DatagramPacket(bytes, bytes.length, request.getSocketAddress()));
                }
            } catch (IOException e) {
                return;
            }
        }
    }

    @Override
    public void close() {
        socket.close();
    }
}
