/*
 * Navigation directions for the action_to_scan_wifi destination, always carrying isStartScan as
 * true as its only argument. Equality, hashing and the string form depend only on that flag, so
 * any two instances compare equal.
 */
package app.iap.event;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.cynolia.authenticator.authent.R;

public final class ActionToScanWifi implements NavDirections {
    public final boolean startScan;

    public ActionToScanWifi() {
        this.startScan = true;
    }

    @Override
    public int getActionId() {
        return R.id.action_to_scan_wifi;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ActionToScanWifi)) {
            return false;
        }
        return startScan == ((ActionToScanWifi) other).startScan;
    }

    @Override
    public Bundle getArguments() {
        // Each call builds a new Bundle, so arguments handed to one navigation are not shared with
        // another.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isStartScan", startScan);
        return bundle;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(startScan);
    }

    @Override
    public String toString() {
        return "ActionToScanWifi(isStartScan=" + startScan + ")";
    }
}
