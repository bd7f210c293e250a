package ml.karmaconfigs.remote.messaging.remote;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * Represents the response server
 */
public final class RemoteServer {

    private final InetAddress host;
    private final int port;

    private final DatagramSocket clientSocket;

    public RemoteServer(final InetAddress address, int incoming_port, final DatagramSocket client) {
        host = address;
        port = incoming_port;

        // This class only sends on the socket and never closes it.
        clientSocket = client;
    }

    /**
     * Get the server address
     *
     * @return the server address
     */
    public InetAddress getHost() {
        return host;
    }

    /**
     * Get the server port
     *
     * @return the server port
     */
    public int getPort() {
        return port;
    }

    /**
     * Send UDP message (does not give any information about if
     * the message was received or not)
     *
     * @param message the message
     * @return if the server was able to send the message
     */
    public boolean sendMessage(final byte[] message) {
        try {
            DatagramPacket msg = createDataPacket(message);
            if (msg == null)
                return false;

            clientSocket.send(msg);
            // True only means the socket took the packet; an I/O error or a closed socket yields
            // false instead.
            return true;
        } catch (Throwable ignored) {}

        return false;
    }

    /**
     * Create the data packet to send to the server
     *
     * @param data the message
     * @return the data packet, or null if it could not be created
     */
    private DatagramPacket createDataPacket(final byte[] data) {
        try {
            // A null array fails on data.length and a port outside 0-65535 is rejected by
            // DatagramPacket; both end up as null.
            return new DatagramPacket(data, data.length, host, port);
        } catch (Throwable ignored) {}

        return null;
    }
}
