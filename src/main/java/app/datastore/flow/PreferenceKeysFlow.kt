package app.datastore.flow

import kotlinx.coroutines.flow.FlowCollector

class PreferenceKeysFlow(
	val upstream : FlowCollector<Any?>,
	val mode : Int,
) : FlowCollector<Any?> {
	override suspend fun emit(value : Any?) {
		when (mode) {
			0 -> {
				// Forwards only the key set of the preferences
				val keys = (value as s0.a_2).a().keys
				upstream.emit(keys)
			}
			else -> {
				// Forwards the value of a data state, every other state is an error
				val state = value as o0.v0_2
				// An error state rethrows its own stored cause, so collection ends with that
				// exception.
				if (state is o0.o0_2) throw state.b
				if (state is o0.d_2) {
						upstream.emit(state.b)
						return
				}
				// These three states log and emit nothing; any other state throws.
				if (state is o0.l0_2 ||
						state is o0.w0_2 ||
						state is o0.n0_2) {
					t5.b_2.p("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
					return
				}
				throw NoWhenBranchMatchedException()
			}
		}
	}
}
