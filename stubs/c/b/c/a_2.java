// Stand-in for the AppCompat ActionBar type.
package c.b.c;

public abstract class a_2 {
}
