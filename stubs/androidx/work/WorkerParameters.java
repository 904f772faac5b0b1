// Stand-in for the work library's worker parameters.
package androidx.work;

public class WorkerParameters {}
