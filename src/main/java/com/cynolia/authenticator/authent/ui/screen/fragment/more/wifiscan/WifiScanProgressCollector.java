/*
 * Consumes integer progress values from a Flow and writes each one to the scan fragment's progress
 * binding. When progress reaches exactly 100, it reads the view model's scan result and passes it
 * to the fragment's onScanResult callback on the main dispatcher. Both accepted result types take
 * that same path, and any other value throws NoWhenBranchMatchedException. Progress values other
 * than 100 return Unit immediately, without touching the result.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.more.wifiscan;

import app.ui.binding.AbstractProgressBinding;

import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.CoroutineDispatcher;

import wifiscan.WifiScanResult;
import kotlin.coroutines.Continuation;

import wifiresult.WifiScanErrorResult;
import wifiresult.WifiSecurityResult;

import com.cynolia.authenticator.authent.ui.screen.fragment.more.MoreFeatViewModel;

public final class WifiScanProgressCollector implements FlowCollector {
    public final ScanWifiFragment scanFragment;
    public final MoreFeatViewModel moreFragment;

    public WifiScanProgressCollector(ScanWifiFragment scanWifiFragment, MoreFeatViewModel wifiScanViewModel) {
        this.scanFragment = scanWifiFragment;
        this.moreFragment = wifiScanViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Each emitted value must be a Number; any other value fails the cast.
        int progress = ((Number) obj).intValue();
        ((AbstractProgressBinding) this.scanFragment.getBinding()).setProgress(progress);
        // Only an exact 100 triggers delivery. For example, 99 or 101 just updates the bar.
        if (progress == 100) {
            // Scan finished: report the outcome on the main dispatcher
            WifiScanResult wifiScanResult = this.moreFragment.getScanResult();
            if (wifiScanResult instanceof WifiScanErrorResult) {
                CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                // withContext can suspend. In that case the COROUTINE_SUSPENDED marker is returned
                // so that collection resumes later; otherwise the value is replaced with Unit.
                Object result = BuildersKt.withContext(Dispatchers.getMain(), (scope, cont) -> this.scanFragment.getOnScanResult().invoke(wifiScanResult), continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            }
            if (!(wifiScanResult instanceof WifiSecurityResult)) {
                // A null result is neither type, so it also lands here and throws.
                throw new NoWhenBranchMatchedException();
            }
            CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
            Object result = BuildersKt.withContext(Dispatchers.getMain(), (scope, cont) -> this.scanFragment.getOnScanResult().invoke(wifiScanResult), continuation);
            if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                result = Unit.INSTANCE;
            }
            return result;
        }
        return Unit.INSTANCE;
    }
}
