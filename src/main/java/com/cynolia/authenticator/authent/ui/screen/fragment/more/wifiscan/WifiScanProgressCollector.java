package com.cynolia.authenticator.authent.ui.screen.fragment.more.wifiscan;

import app.ui.binding.AbstractProgressBinding;

import ga.M_2;

import ja.d_2;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import la.l_2;

import na.e_2;

import scan.WifiScanResult;
import F8.a_2;

import wifi.WifiScanErrorResult;
import wifi.WifiSecurityResult;

import com.cynolia.authenticator.authent.ui.screen.fragment.more.WifiScanViewModel;

/**
 * This collects scan progress values and acts only when the scan reaches completion.
 */
public final class WifiScanProgressCollector implements d_2 {
    public final ScanWifiFragment scanFragment;
    public final WifiScanViewModel moreFragment;

    public WifiScanProgressCollector(ScanWifiFragment scanWifiFragment, WifiScanViewModel wifiScanViewModel) {
        this.scanFragment = scanWifiFragment;
        this.moreFragment = wifiScanViewModel;
    }

    @Override
    public final Object emit(Object obj, a_2 continuation) {
        // The emitted value must be a Number, otherwise this throws a ClassCastException.
        int progress = ((Number) obj).intValue();
        ((AbstractProgressBinding) this.scanFragment.getBinding()).setProgress(progress);
        // Only exactly 100 triggers the outcome; a value above 100 is skipped.
        if (progress == 100) {
            // Scan finished: report the outcome on the main dispatcher
            WifiScanResult wifiScanResult = this.moreFragment.getScanResult();
            if (wifiScanResult instanceof WifiScanErrorResult) {
                e_2 defaultDispatcher = M_2.a;
                Object result = kotlinx.coroutines.a_2.p(continuation, l_2.a, new ScanWifiFragment$addEvents$1$2$1$1(this.moreFragment, null));
                // When the call suspends, the marker is passed up so the caller suspends too.
                // Otherwise the result is normalised to Unit.
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            }
            // Any other result type, including null, throws here.
            if (!(wifiScanResult instanceof WifiSecurityResult)) {
                throw new NoWhenBranchMatchedException();
            }
            e_2 defaultDispatcher = M_2.a;
            Object result = kotlinx.coroutines.a_2.p(continuation, l_2.a, new ScanWifiFragment$addEvents$1$2$1$2(this.moreFragment, wifiScanResult, null));
            if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                result = Unit.INSTANCE;
            }
            return result;
        }
        return Unit.INSTANCE;
    }
}
