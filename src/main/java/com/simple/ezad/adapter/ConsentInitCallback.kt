package com.simple.ezad.adapter

import ads.InitCompletionListener
import android.os.RemoteException
import android.util.Log
import app.ui.callback.SwitchCallback
import com.google.android.gms.internal.ads.Ll
import com.google.android.gms.internal.ads.P9_2
import com.google.android.gms.internal.ads.T6_2
import com.google.android.gms.internal.ads.s7_2
import com.google.android.gms.internal.play_billing.T_2
import h3.C0_2
import h3.r_2

internal class ConsentInitCallback(
    private val adapter: AdmobConsentAdapter,
    private val onCompletion: SwitchCallback
) : (Boolean) -> Unit {
    override fun invoke(canRequestAds: Boolean) {
        Log.d("AdmobConsentAdapter", "init() called with: canRequestAds = $canRequestAds")
        if (!canRequestAds) {
            // Without ad permission the SDK is never initialized and the caller gets false.
            onCompletion(false)
            return
        }
        // The ads SDK is initialized only once
        if (adapter.consentInitialized.getAndSet(true)) {
            onCompletion(true)
            return
        }

        val context = adapter.activity
        val listener = InitCompletionListener(onCompletion)
        val manager = C0_2.e()
        // Under this lock the listener is either queued, answered at once with the current status,
        // or this call claims setup and queues it.
        synchronized(manager.a) {
            if (manager.c) {
                manager.b.add(listener)
                return
            }
            if (manager.d) {
                listener.a(manager.d())
                return
            }
            manager.c = true
            manager.b.add(listener)
        }
        if (context == null) {
            throw IllegalArgumentException("Context cannot be null.")
        }
        synchronized(manager.e) {
            try {
                manager.c(context)
                manager.f.r0(Ll(1, manager))
                manager.f.B2(P9_2())
            } catch (e: RemoteException) {
                l3.f_2.j("MobileAdsSettingManager initialization failed", e)
            }
            T6_2.a(context)
            // Depending on these flags, setup runs on one of two executors or synchronously on the
            // calling thread.
            if (s7_2.a.q() as Boolean && r_2.d.c.a(T6_2.za) as Boolean) {
                l3.f_2.d("Initializing on bg thread")
                l3.a_2.a.execute(T_2(manager, 24, context))
            } else if (s7_2.b.q() as Boolean && r_2.d.c.a(T6_2.za) as Boolean) {
                l3.a_2.b.execute(P4.a_2(manager, 29, context))
            } else {
                l3.f_2.d("Initializing on calling thread")
                manager.b(context)
            }
        }
    }
}
