/*
 * Builds the node id once from host name, OS name and user name, then caches it under the class
 * lock.
 */
package DraneZo;

import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/* an identifier of this machine and user, the same on every call */
public class NodeIdentity {
	private static String nodeId;

	public static synchronized String getNodeId() {
		if (nodeId == null) {
			String host;
			try {
				host = InetAddress.getLocalHost().getHostName();
			} catch (Exception e) {
				host = "localhost";
			}
			String seed = host + "|" + System.getProperty("os.name") + "|" + System.getProperty("user.name");
			// nameUUIDFromBytes gives a name-based UUID, so the same seed always yields the same
			// upper-case id.
			nodeId = UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString().toUpperCase();
		}
		return nodeId;
	}
}
