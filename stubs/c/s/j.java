// Stand-in for Room's invalidation tracker (shrunk name): nothing in this app observes tables.
package c.s;

import java.util.Map;
import java.util.Set;

public class j {
    public j(l db, Map<String, String> shadowTables, Map<String, Set<String>> viewTables, String... tables) {
    }
}
