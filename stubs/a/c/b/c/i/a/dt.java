// Stand-in for the ad SDK's remote app-open ad loader.
package a.c.b.c.i.a;

import android.os.RemoteException;

public interface dt {
    void t3(lr orientation) throws RemoteException;

    void V3(sl callback) throws RemoteException;

    void q3(uu request) throws RemoteException;
}
