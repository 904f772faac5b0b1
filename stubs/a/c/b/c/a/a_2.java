// Stand-in for the ad SDK's AdError: a code and a message.
package a.c.b.c.a;

public class a_2 {
    public final int a;
    public final String b;

    public a_2(int code, String message) {
        a = code;
        b = message;
    }

    @Override
    public String toString() {
        return "Code: " + a + " Message: " + b;
    }
}
