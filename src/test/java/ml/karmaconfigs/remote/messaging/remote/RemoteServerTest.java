/*
 * Sends bytes through RemoteServer over real loopback UDP sockets: one test checks that each
 * sendMessage call arrives as exactly one datagram with identical bytes, the other that it returns
 * false for null data, an out-of-range port or a closed socket.
 */
package ml.karmaconfigs.remote.messaging.remote;

import static org.junit.Assert.*;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;
import org.junit.Test;

public class RemoteServerTest {

    private static final InetAddress LOOPBACK = InetAddress.getLoopbackAddress();

    @Test
    public void sendsEachMessageAsOneDatagram() throws Exception {
        try (DatagramSocket server = new DatagramSocket(0, LOOPBACK); DatagramSocket client = new DatagramSocket()) {
            // Bounds receive so a lost datagram fails the test instead of hanging it.
            server.setSoTimeout(5000);
            RemoteServer remote = new RemoteServer(LOOPBACK, server.getLocalPort(), client);
            for (byte[] message : new byte[][]{"hello".getBytes("UTF-8"), {0, 1, 2}}) {
                assertTrue(remote.sendMessage(message));
                DatagramPacket packet = new DatagramPacket(new byte[64], 64);
                server.receive(packet);
                // Trims to the received length, since the 64-byte buffer is larger than either
                // message.
                assertArrayEquals(message, Arrays.copyOf(packet.getData(), packet.getLength()));
            }
        }
    }

    @Test
    public void answersFalseWhenNothingCanBeSent() throws Exception {
        DatagramSocket client = new DatagramSocket();
        assertFalse(new RemoteServer(LOOPBACK, 9, client).sendMessage(null));
        // 70000 is above 65535, the highest UDP port.
        assertFalse(new RemoteServer(LOOPBACK, 70000, client).sendMessage(new byte[]{1}));
        client.close();
        // The client socket was closed just above.
        assertFalse(new RemoteServer(LOOPBACK, 9, client).sendMessage(new byte[]{1}));
    }
}
