/*
 * Wraps a downstream collector and transforms each emitted value before forwarding it, with mode
 * choosing the transform. Mode 0 reduces Preferences to their key set. Any other mode unwraps a
 * DataStore State: it forwards the value of Data, rethrows the cause of a ReadException, and only
 * logs for Final, UnInitialized and VersionOnlyState.
 */
package app.datastore.flow

import androidx.datastore.core.Data
import androidx.datastore.core.Final
import androidx.datastore.core.ReadException
import androidx.datastore.core.State
import androidx.datastore.core.UnInitialized
import androidx.datastore.preferences.core.Preferences
import datastore.VersionOnlyState
import kotlinx.coroutines.flow.FlowCollector

class PreferenceKeysFlow(
	val downstream : FlowCollector<Any?>,
	val mode : Int,
) : FlowCollector<Any?> {
	override suspend fun emit(value : Any?) {
		when (mode) {
			0 -> {
				// Forwards only the key set of the preferences
				val keys = (value as Preferences).asMap().keys
				downstream.emit(keys)
			}
			else -> {
				// Forwards the value of a data state, every other state is an error
				val state = value as State
				if (state is ReadException) throw state.readException
				if (state is Data) {
						downstream.emit(state.value)
						return
				}
				if (state is Final ||
						state is UnInitialized ||
						state is VersionOnlyState) {
					checks.FailureReports.checkFailed("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
					return
				}
				// Any other State subtype ends in an exception.
				throw NoWhenBranchMatchedException()
			}
		}
	}
}
