// Stand-in for the fraud-check SDK's network probe (not rebuilt): whether a network is
// connected, checked on connectivity events.
package probes;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.cells.PeriodicCheck;
import app.data.InfoMap;

import com.group_ib.sdk.MobileSdkService;

public final class NetworkProbe extends PeriodicCheck {

    public NetworkProbe(MobileSdkService service) {
        super(service, 4 | 8, 0L);
    }

    @Override
    public void collectSelinuxState(InfoMap info) {
        ConnectivityManager manager = (ConnectivityManager) service.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager != null ? manager.getActiveNetworkInfo() : null;
        info.put("NetworkConnected", String.valueOf(network != null && network.isConnected()));
    }
}
