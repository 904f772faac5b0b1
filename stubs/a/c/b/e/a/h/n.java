// Stand-in for the store library's task source: a is its task.
package a.c.b.e.a.h;

public class n<T> {
    public final r<T> a = new r<>();
}
