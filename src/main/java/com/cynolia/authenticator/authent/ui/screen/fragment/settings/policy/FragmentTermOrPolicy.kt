/*
 * Shows either the privacy policy or the terms in a WebView, loaded from HTML files bundled in the
 * app's assets, and puts a native ad below the page. The class overrides two BaseFragment hooks.
 * One makes the back image navigate back. The other sets up the WebView. The navigation argument
 * keyType picks both the heading text bound to binding.url and the asset file that gets loaded.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.settings.policy

import android.annotation.SuppressLint
import android.webkit.WebSettings
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.ui.binding.FragmentWebBinding
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.data.model.iap.ScreenIdentify
import com.cynolia.authenticator.authent.service.iap.IAPFlowCenter
import dagger.hilt.android.AndroidEntryPoint
import extensions.setDebouncedClick as setClickAction
import javax.inject.Inject
import termpolicy.BaseFragment
import app.nav.TermOrPolicyFragmentArgs
import base.BiometricViewModel

@AndroidEntryPoint
class FragmentTermOrPolicy : BaseFragment<FragmentWebBinding, BiometricViewModel>() {
    override val viewModel: BiometricViewModel by viewModels()
    override val layoutRes: Int = R.layout.fragment_privacy_policy
    override val titleRes: Int
        get() {
            return 2131951850
        }
    /**
     * Read lazily from the fragment's arguments, so it must only be used once the fragment has
     * them.
     */
    private val args by navArgs<TermOrPolicyFragmentArgs>()

    @Inject
    lateinit var iapFlowCenter: IAPFlowCenter

    override fun setupBackButton(binding: FragmentWebBinding) {
        binding.imageBack.setClickAction {
            this.navigateBack()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun setupContent(binding: FragmentWebBinding) {
        binding.webView.apply {
            settings.javaScriptEnabled = true
            // Uses cached content even when it has expired, and goes to the network only when
            // nothing is cached.
            settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            // A transparent background lets the layout behind the WebView show through.
            setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.transparent))
            // There is no else branch, so any other keyType leaves the WebView empty and
            // binding.url unset.
            when (args.keyType) {
                "TYPE_POLICY" -> {
                    binding.url = getString(R.string.common_privacy_policy)
                    loadUrl("file:///android_asset/legal/policy.html")
                }

                "TYPE_TERM" -> {
                    binding.url = getString(R.string.common_terms_and_conditions)
                    loadUrl("file:///android_asset/legal/terms.html")
                }
            }
        }
        // The ad is requested whichever branch ran, including when no page was loaded.
        iapFlowCenter.showNativeAd(this.binding.adsFrame, ScreenIdentify.POLICY_AND_TERM, null)
    }
}
