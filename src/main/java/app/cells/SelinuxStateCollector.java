/*
 * Records the device's SELinux mode under the "SELinuxState" key by running getenforce and
 * reducing its first output line to enforcing, permissive, disabled or unknown.
 */
package app.cells;

import app.data.InfoMap;

import com.group_ib.sdk.MobileSdkService;

public final class SelinuxStateCollector extends PeriodicCheck {
    public SelinuxStateCollector(MobileSdkService s) {
        super(s, 1, 0L);
    }

    @Override
    public final void collectSelinuxState(InfoMap m) {
        String state = null;
        String[] res = ShellExec.runCommand("getenforce");
        // A null or empty result, or a null first line, is stored as "unknown".
        if (res != null && res.length >= 1) {
            String r = res[0];
            if (r != null) {
                String s = r.toLowerCase();
                // The match is case-insensitive and by substring, so "Enforcing" becomes
                // "enforcing".
                state = s.contains("enforcing") ? "enforcing" : s.contains("permissive") ? "permissive" : s.contains("disabled") ? "disabled" : "unknown";
            } else {
                state = "unknown";
            }
        } else {
            state = "unknown";
        }
        m.put("SELinuxState", state);
    }
}
