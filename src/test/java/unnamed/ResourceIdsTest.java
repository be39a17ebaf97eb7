/*
 * Checks that every resource-id holder class in package unnamed gives each name the same value as
 * aapt's R. R's int fields are indexed by type byte and name; classes in the compiled directory
 * are then scanned, and those shaped like holders have each field looked up.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** The id holder classes and aapt's R must give every resource name the same number. */
public class ResourceIdsTest {

	@Test
	public void everyHolderFieldEqualsR() throws Exception {
		Map<String, Integer> r = new HashMap<>();
		for (Class<?> type : R.class.getDeclaredClasses()) {
			for (Field f : type.getFields()) {
				if (f.getType() == int.class) {
					int v = f.getInt(null);
					// An id 0x7f0a0012 has type byte 0x0a, so a field "title" becomes the key
					// "10/title"; the key keeps equal names of different types apart.
					r.put(((v >> 16) & 0xff) + "/" + f.getName(), v);
				}
			}
		}
		File dir = new File(R.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		int holders = 0;
		for (String file : new File(dir, "unnamed").list()) {
			// Skips non-classes, nested classes and R itself; substring drops the six characters
			// of ".class".
			if (!file.endsWith(".class") || file.contains("$") || file.equals("R.class")) {
				continue;
			}
			Class<?> c = Class.forName("unnamed." + file.substring(0, file.length() - 6), false,
					getClass().getClassLoader());
			Field[] fields = c.getDeclaredFields();
			if (fields.length == 0 || c.getDeclaredMethods().length > 0) {
				continue;
			}
			boolean holder = true;
			for (Field f : fields) {
				holder &= f.getType() == int.class && Modifier.isStatic(f.getModifiers())
						&& Modifier.isFinal(f.getModifiers());
			}
			// A holder has only static final int fields and no methods, and its first value
			// carries the app package byte 0x7f.
			holder = holder && (fields[0].getInt(null) >>> 24) == 0x7f;
			if (!holder) {
				continue;
			}
			holders++;
			for (Field f : fields) {
				int v = f.getInt(null);
				assertEquals(c.getSimpleName() + "." + f.getName(),
						Integer.valueOf(v), r.get(((v >> 16) & 0xff) + "/" + f.getName()));
			}
		}
		// The lower bound makes sure the scan found holders at all, so an empty directory cannot
		// pass.
		assertTrue("holders found: " + holders, holders >= 45);
	}
}
