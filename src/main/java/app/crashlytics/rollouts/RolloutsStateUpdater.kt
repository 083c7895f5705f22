/*
 * Converts each rollout assignment of a rollouts state into a record whose parameter value is
 * capped at 256 characters. It then hands the whole list to a store under the store's lock. Only
 * when the store reports a change does it read the stored rollouts back and submit a snapshot task
 * built from them. A debug line is logged at the end in every case.
 */
package app.crashlytics.rollouts

import android.util.Log
import app.callbacks.RolloutsSnapshotTask
import config.update.ConfigUpdateListener
import crashlytics.RolloutAssignmentRecord
import remoteconfig.RolloutAssignment
import remoteconfig.RolloutsState
import store.RolloutsStateStore

/**
 * Passes the rollout assignments of a rollouts state on to the Crashlytics rollout state.
 */
class RolloutsStateUpdater(val userMetadata: ConfigUpdateListener) {

    fun updateRolloutsState(rolloutsState: RolloutsState) {
        // Records are collected first so that the store is updated once with the full list rather
        // than once per assignment.
        val toSet = mutableListOf<RolloutAssignmentRecord>()

        for (assignment in rolloutsState.rolloutAssignments) {
            // The cast throws ClassCastException if an element is not a RolloutAssignment.
            val rolloutAssignment = assignment as RolloutAssignment
            val parameterValue = rolloutAssignment.parameterValue

            // Parameter values are cut to at most 256 characters
            val record = RolloutAssignmentRecord(
                rolloutAssignment.rolloutId,
                rolloutAssignment.variantId,
                if (parameterValue.length > 256) parameterValue.substring(0, 256) else parameterValue,
                rolloutAssignment.parameterKey,
                rolloutAssignment.templateVersion
            )

            toSet.add(record)
        }

        val rolloutsStateStore = userMetadata.executor as RolloutsStateStore

        // Holding the store's monitor keeps the update and the read-back together, so no other
        // code synchronizing on the same store can change it between them.
        synchronized(rolloutsStateStore) {
            // If updateRolloutState returns false, no snapshot task is queued.
            if (rolloutsStateStore.updateRolloutState(toSet)) {
                val rollouts = rolloutsStateStore.readRollouts()
                (userMetadata.config as com.google.firebase.crashlytics.internal.concurrency.a_2).b.a(
                    RolloutsSnapshotTask(userMetadata, 16, rollouts)
                )
            }
        }

        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Updated Crashlytics Rollout State", null)
        }
    }
}
