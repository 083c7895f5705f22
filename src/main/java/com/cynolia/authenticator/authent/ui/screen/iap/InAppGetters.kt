package com.cynolia.authenticator.authent.ui.screen.iap

import androidx.databinding.ViewDataBinding
import com.cynolia.authenticator.authent.data.model.iap.IAPModel
import databinding.DataBindingBase

/*
 * The in-app screens' CTA buttons and bindings in the getter form their callers use (the intro
 * offer sheet, BottomDialogIntroIAP05, and SwitchCallback's plans branch).
 */

fun BaseInAppDialogFragment<*, *>.getPrimaryCta(): IAPModel.CtaButton? = primaryCta

fun BaseInAppDialogFragment<*, *>.getSecondaryCta(): IAPModel.CtaButton? = secondaryCta

fun BaseInAppDialogFragment<*, *>.getTertiaryCta(): IAPModel.CtaButton? = tertiaryCta

fun <B : DataBindingBase> BaseInAppDialogFragment<B, *>.getBinding(): B = binding

fun BaseInAppFragment<*, *>.getBinding(): ViewDataBinding = binding
