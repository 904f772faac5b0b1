// Stand-in for the ad SDK's mediation adapter.
package a.c.b.c.i.a;

public class a70 {}
