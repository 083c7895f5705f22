package com.cynolia.authenticator.authent.ui.screen.fragment.password.pwchoosefolder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FragmentOtpChooseFolderBinding

/** The password folder picker's name for its binding's folder list (fragment_choose_folder). */
val FragmentOtpChooseFolderBinding.rvFolders: RecyclerView get() = rvFolder
