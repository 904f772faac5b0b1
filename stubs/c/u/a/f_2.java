// Stand-in for SupportSQLiteProgram (shrunk name): binds values to a statement's parameters.
package c.u.a;

public interface f_2 {
    void x(int index, long value);

    void o(int index);

    void g(int index, String value);
}
