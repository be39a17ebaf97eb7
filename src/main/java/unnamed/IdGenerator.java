package unnamed;

import java.util.UUID;

/**
 * Generates ids that are unique across runs, e.g. the ad session id when there is no client IP.
 */
public final class IdGenerator {
	public static String generate() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
