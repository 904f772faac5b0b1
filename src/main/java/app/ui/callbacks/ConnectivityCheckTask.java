package app.ui.callbacks;

import app.common.FontUtils;

import android.content.Context;

import java.net.InetAddress;
import java.util.concurrent.Callable;

/**
 * Checks the connection by resolving a host name: the string pref "connectivity_host", which a run
 * or test can point at this machine ("localhost").
 */
public class ConnectivityCheckTask implements Callable<InetAddress> {
    public static final String HOST_KEY = "connectivity_host";
    public final Context context;

    public ConnectivityCheckTask(Context context) {
        this.context = context;
    }

    @Override
    public InetAddress call() throws Exception {
        return InetAddress.getByName(FontUtils.getPreference(context, HOST_KEY, "google.com"));
    }
}
