package com.cynolia.authenticator.authent.ui.screen.fragment.intro

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * The activity-scoped view-model parts of a fragment: the activity's store, factory and creation
 * extras, each checked not null with the message naming where it came from.
 */
object ActivityViewModelHelper {
    fun activityViewModelStore(fragment: Fragment, source: String): ViewModelStore =
        checkNotNull(fragment.requireActivity().viewModelStore) { "$source must not be null" }

    fun activityViewModelFactory(fragment: Fragment, source: String): ViewModelProvider.Factory =
        checkNotNull(fragment.requireActivity().defaultViewModelProviderFactory) { "$source must not be null" }

    fun activityCreationExtras(fragment: Fragment, source: String): CreationExtras =
        checkNotNull(fragment.requireActivity().defaultViewModelCreationExtras) { "$source must not be null" }
}
