/*
 * A vertical, non-reversed linear layout manager that catches an IndexOutOfBoundsException thrown
 * while laying out children and logs it instead of crashing.
 */
package com.cynolia.authenticator.authent.util

import android.content.Context
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class WrapContentLinearLayoutManager(context: Context) :
    LinearLayoutManager(context, VERTICAL, false) {
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            // The layout pass is abandoned for this call; other exception types still propagate.
            Log.e("WrapContentLinearLayoutManager", "meet a IOOBE in RecyclerView")
        }
    }
}
