// Stand-in for the store library's task-complete listener.
package a.c.b.e.a.h;

public interface a_2<T> {
    void a(r<T> task);
}
