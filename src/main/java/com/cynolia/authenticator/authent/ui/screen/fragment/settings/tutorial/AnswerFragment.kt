/*
 * Shows one tutorial answer. The question's title appears above an HTML answer loaded into a
 * WebView, with a link back to the tutorial list and a native ad below. The tutorialQuestions
 * navigation argument supplies both a string resource id for the question and the URL of the
 * answer page.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.settings.tutorial

import android.annotation.SuppressLint
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.ui.binding.AbstractWebBinding
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.data.model.iap.ScreenIdentify
import com.cynolia.authenticator.authent.service.iap.IAPFlowCenter
import dagger.hilt.android.AndroidEntryPoint
import extensions.setDebouncedClick as setClickAction
import javax.inject.Inject
import tutorial.AnswerFragmentArgs
import tutorial.TutorialBaseFragment
import tutorial.TutorialWebChromeClient
import tutorial.TutorialWebViewClient
import base.BiometricViewModel

@AndroidEntryPoint
class AnswerFragment : TutorialBaseFragment<AbstractWebBinding, BiometricViewModel>() {
    override val viewModel: BiometricViewModel by viewModels()
    override val layoutRes: Int
        get() {
            return R.layout.fragment_answer_detail
        }
    private val args by navArgs<AnswerFragmentArgs>()

    /**
     * Kept as fields so that the same client instances are attached each time the answer content
     * is set up.
     */
    private val webViewClient = TutorialWebViewClient()
    private val webChromeClient = TutorialWebChromeClient()

    @Inject
    lateinit var iapFlowCenter: IAPFlowCenter

    override fun setupTutorialLink(binding: AbstractWebBinding) {
        binding.tvTutorial.setClickAction {
            navigateSafety(AnswerFragmentDirections.actionGlobalTutorialScreen())
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun setupAnswerContent(binding: AbstractWebBinding) {
        args.tutorialQuestions.apply {
            // A question id of 0 means there is no title, so the view is hidden. Calling
            // getString(0) would throw.
            if (question != 0) {
                binding.titleView.text = getString(question)
            } else {
                binding.titleView.visibility = View.GONE
            }
            binding.webView.apply {
                settings.javaScriptEnabled = true
                loadUrl(htmlAnswer)
                settings.domStorageEnabled = true
                // Used to decode pages that do not declare their own charset.
                settings.defaultTextEncodingName = "utf-8"
                // Inside apply, the bare name on the left refers to the WebView's property. The
                // right side is qualified because the fragment's field has the same name.
                webViewClient = this@AnswerFragment.webViewClient
                this.webChromeClient = this@AnswerFragment.webChromeClient
            }
        }
        // The ad is tagged with the settings screen identifier.
        iapFlowCenter.showNativeAd(this.binding.adsFrame, ScreenIdentify.SETTING_SCREEN, null)
    }
}
