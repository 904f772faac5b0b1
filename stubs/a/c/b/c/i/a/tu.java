// Stand-in for the ad SDK's request parcel builder: d holds test device ids.
package a.c.b.c.i.a;

import java.util.ArrayList;
import java.util.List;

public class tu {
    public final List<String> d = new ArrayList<>();
}
