// Stand-in for the ad SDK's argument checks.
package a.c.b.c.d;

public class a_2 {
    public static <T> T j(T value, Object message) {
        if (value == null) throw new NullPointerException(String.valueOf(message));
        return value;
    }
}
