// Stand-in for the ad SDK's client builder.
package a.c.b.c.i.a;

public class gs {}
