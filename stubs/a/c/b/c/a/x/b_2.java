// Stand-in for the ad SDK's initialization status.
package a.c.b.c.a.x;

public class b_2 {}
