// Stand-in for the ad SDK's remote rewarded ad service.
package a.c.b.c.i.a;

import android.os.RemoteException;

public interface nd0 {
    void d2(uu request, ae0 callback) throws RemoteException;
}
