package app.datastore.flow

import android.app.Activity
import android.content.Intent
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * caseIndex picks the task that invokeSuspend runs; receiver, input and captured hold different
 * values in each case.
 */
class DataStoreTaskCoroutine(
	var receiver : Any?,
	var input : Any?,
	val captured: Any?,
	val caseIndex: Int,
) {
	/**
	 * Case 4 keeps the store in input and the transform in captured.
	 */
	constructor(dataStore: o0.c0_2, transform: suspend (Any?) -> Any?) : this(null, dataStore, transform, 4)

	constructor(first: Any?, second: Any?, caseIndex: Int) : this(null, first, second, caseIndex)

	/**
	 * Case 3 keeps the store in captured; the collector arrives later as the scope argument.
	 */
	constructor(dataStore: o0.c0_2) : this(null, null, dataStore, 3)

	suspend operator fun invoke(scope: Any?): Any? {
		return create(scope).invokeSuspend()
	}

	// Every call runs on a fresh copy that carries the scope or the collector
	private fun create(scope: Any?): DataStoreTaskCoroutine {
		return when (caseIndex) {
			1, 4, 5 -> DataStoreTaskCoroutine(scope, input, captured, caseIndex)
			// Case 3 stores the passed argument in input, not receiver, because invokeSuspend
			// reads the collector from there.
			3 -> DataStoreTaskCoroutine(null, scope, captured, caseIndex)
			else -> DataStoreTaskCoroutine(receiver, input, captured, caseIndex)
		}
	}

	suspend fun invokeSuspend(): Any? {
		return when (caseIndex) {
			0 -> {
				val store = receiver as PreferencesStore
				// The stored string is the fixed prefix followed by the encoded list.
				val encoded = "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBhIGxpc3Qu" + store.listEncoder.encode(input as List<*>)
				PreferencesStore.putString(store, captured as String, encoded)
				Unit
			}

			1 -> {
				val scope = receiver as CoroutineScope
				val collector = input as FlowCollector<Any?>
				val channelFlow = captured as g9.c_2
				val flowContext = channelFlow.h
				val capacity = channelFlow.i
				// An optional channel capacity is produced as a buffered one
				val produceCapacity = if (capacity == -3) -2 else capacity

				val onBufferOverflow = channelFlow.j
				val start = c9.v_2.ATOMIC
				val block = g9.b_2(channelFlow, null, 0)
				val channel = e9.j.a(produceCapacity, onBufferOverflow, 4)
				val newContext = c9.x_2.c(scope.coroutineContext, flowContext, true)
				val defaultDispatcher = c9.e0_2.a
				// The default dispatcher is added only when the merged context is not it and lacks
				// the j8.c_2.h element.
				val producerContext = if (newContext !== defaultDispatcher && newContext.d(j8.c_2.h) == null) newContext.m(defaultDispatcher) else newContext
				val producer = e9.q_2(producerContext, channel)
				producer.X(start, producer, block)
				f9.r_2.b(collector, producer, true)
				Unit
			}

			2 -> {
				val callback = input as f5.k_2
				val launcher = receiver as m.e3_2
				try {
					val intent = c9.x_2.o(launcher.l as c9.r_2, SuspendBlock(launcher, captured as Map<*, *>, null, 2))
					m.e3_2.a(launcher, intent as Intent)
					callback.h(Result.success(Unit))
				} catch (e: CancellationException) {
					throw e
				} catch (e: Throwable) {
					callback.h(Result.failure<Unit>(e))
				}
				Unit
			}

			3 -> {
				// Emits the current data first, then collects the following states
				val dataStore = captured as o0.c0_2
				val collector = input as FlowCollector<Any?>
				val startState = c9.x_2.o(dataStore.j.f(), o0.n_2(dataStore, null, 2)) as o0.v0_2
				// An o0.o0_2 state rethrows its cause, o0.l0_2 returns Unit without emitting,
				// o0.w0_2 and o0.n0_2 log and return null, and anything else throws.
				if (startState !is o0.d_2) {
					if (startState !is o0.w0_2) {
						if (startState is o0.o0_2) throw startState.b
						if (startState is o0.l0_2) return Unit
						if (startState !is o0.n0_2) throw aa.c_2(0)
						t5.b_2.p("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
						return null
					}
					t5.b_2.p("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
					return null
				}
				collector.emit(startState.b)

				val updates = dataStore.o.h as f9.q_2
				val readBlock = o0.n_2(dataStore, null, 0)
				val startedFlow = ra.c_2(5, readBlock, updates)
				val stateBlock = o0.o_2(2, null)
				val limitedFlow = ra.c_2(6, startedFlow, stateBlock)
				val startStateBlock = SuspendBlock(startState, null, 3)
				val filteredFlow = l4.h0_2(limitedFlow, startStateBlock, 6, false)
				val wrappedFlow = l7.b_2(filteredFlow)
				val valueBlock = o0.p(dataStore, null)
				val valuesFlow = l4.h0_2(wrappedFlow, valueBlock, 5, false)
				if (collector is f9.t_2) throw collector.h
				valuesFlow.q(collector)
				Unit
			}

			4 -> {
				val dataStore = input as o0.c0_2
				val scope = receiver as CoroutineScope
				val ack = c9.l_2(true)
				ack.G(null)
				val currentState = dataStore.o.v()
				// A data state is sent as an o0.n0_2 built from its a field; other states are sent
				// unchanged.
				val messageState: o0.v0_2 = if (currentState is o0.d_2) o0.n0_2(currentState.a) else currentState
				val message = o0.m0_2(captured as suspend (Any?) -> Any?, ack, messageState, scope.coroutineContext)
				val actor = dataStore.s
				val offerResult = (actor.k as e9.c_2).h(message)
				// When the send result is e9.h_2, its cause is rethrown; with no cause, a new
				// exception is thrown.
				if (offerResult is e9.h_2) {
					val cause = offerResult.a
					throw cause ?: e9.m_2("Channel was closed normally")
				}
				if (offerResult !is e9.i_2) {
					// Only the first pending message starts the consumer
					if (((actor.l as l7.b_2).h as AtomicInteger).getAndIncrement() == 0) {
						c9.x_2.h(actor.i as CoroutineScope, g9.b_2(actor, null, 7))
					}
					return ack.V()
				}
				// An e9.i_2 result only logs and returns null, without waiting on ack.
				t5.b_2.p("Check failed.")
				null
			}

			5 -> {
				val tracker = input as q1.b_2
				val producer = receiver as e9.q_2
				val listener = j7.n_2(1, producer)
				(tracker.i as r1.a_2).a(captured as Activity, executors.DirectExecutor(), listener)
				val unregister = q1.i_2(0, tracker, listener)
				e9.j.b(producer, unregister)
				Unit
			}

			else -> {
				val dataStore = (receiver as y4.b_2).c
				// captured may be null and is passed to the update block as it is.
				aa.b_2.i(dataStore, PreferenceUpdateBlock(input as s0.c_2, captured as Long?, null, 1))
			}

		}

	}

}
