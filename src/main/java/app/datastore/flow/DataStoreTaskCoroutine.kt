/*
 * Runs one of several suspend tasks chosen by caseIndex: it writes an encoded list into
 * preferences, starts a channel producer and emits its values, builds and starts an activity
 * intent while replying to a callback, streams DataStore values, sends an update to the store's
 * write actor, forwards window layout changes into a producer, or edits a preference through a
 * settings cache. invoke first builds a new instance with create, which places the call argument
 * into receiver or input depending on the case. It then runs invokeSuspend on that instance, so
 * the fields of the instance that invoke was called on stay unchanged.
 */
package app.datastore.flow

import android.app.Activity
import android.content.Intent
import androidx.datastore.core.Data
import androidx.datastore.core.DataStoreImpl
import androidx.datastore.core.Final
import androidx.datastore.core.Message
import androidx.datastore.core.ReadException
import androidx.datastore.core.State
import androidx.datastore.core.UnInitialized
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.window.layout.WindowInfoTrackerImpl
import engine.ActivityBinding
import com.google.firebase.sessions.settings.SettingsCache
import datastore.NotFinalPredicate
import datastore.ReadStateBlock
import datastore.StateToValue
import datastore.VersionOnlyState
import flows.ChannelFlow
import flows.ChannelSendListener
import flows.CoroutineBody
import flows.ProducerCoroutine
import flows.ThrowingCollector
import flows.WrappedFlow
import flows.awaitClose
import java.util.concurrent.CancellationException
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import replies.ReplyCallback
import window.UnregisterLayoutListener

/**
 * receiver and input hold the per-call values that create supplies, captured holds the value fixed
 * at construction, and caseIndex selects the branch of invokeSuspend.
 */
class DataStoreTaskCoroutine(
	var receiver : Any?,
	var input : Any?,
	val captured: Any?,
	val caseIndex: Int,
) {
	/**
	 * This builds an update task: the store goes into input and the transform into captured, and
	 * the scope arrives later in receiver.
	 */
	constructor(dataStore: DataStoreImpl, transform: suspend (Any?) -> Any?) : this(null, dataStore, transform, 4)

	constructor(first: Any?, second: Any?, caseIndex: Int) : this(null, first, second, caseIndex)

	/**
	 * This builds a data-stream task: the store sits in captured, and the collector arrives later
	 * in input.
	 */
	constructor(dataStore: DataStoreImpl) : this(null, null, dataStore, 3)

	suspend operator fun invoke(scope: Any?): Any? {
		return create(scope).invokeSuspend()
	}

	// Every call runs on a fresh copy that carries the scope or the collector
	private fun create(scope: Any?): DataStoreTaskCoroutine {
		// Cases 1, 4 and 5 put the argument in receiver and case 3 puts it in input; cases 0, 2
		// and the rest ignore it and keep their own fields.
		return when (caseIndex) {
			1, 4, 5 -> DataStoreTaskCoroutine(scope, input, captured, caseIndex)
			3 -> DataStoreTaskCoroutine(null, scope, captured, caseIndex)
			else -> DataStoreTaskCoroutine(receiver, input, captured, caseIndex)
		}
	}

	suspend fun invokeSuspend(): Any? {
		return when (caseIndex) {
			0 -> {
				val store = receiver as PreferencesStore
				// The encoded list is appended to a fixed prefix and stored under the key name
				// held in captured.
				val encoded = "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBhIGxpc3Qu" + store.listEncoder.encode(input as List<*>)
				PreferencesStore.putString(store, captured as String, encoded)
				Unit
			}

			1 -> {
				val scope = receiver as CoroutineScope
				val collector = input as FlowCollector<Any?>
				val channelFlow = captured as ChannelFlow
				val flowContext = channelFlow.context
				val capacity = channelFlow.capacity
				// An optional channel capacity is produced as a buffered one
				val produceCapacity = if (capacity == -3) Channel.BUFFERED else capacity

				val onBufferOverflow = channelFlow.onBufferOverflow
				// ATOMIC start lets the producer begin running even if its context is already
				// cancelled.
				val start = CoroutineStart.ATOMIC
				val block = CoroutineBody(channelFlow, null, 0)
				val channel = Channel<Any?>(produceCapacity, onBufferOverflow)
				val newContext = scope.coroutineContext + flowContext
				val defaultDispatcher = Dispatchers.Default
				// The default dispatcher is added only when the merged context is not it and lacks
				// a ContinuationInterceptor.
				val producerContext = if (newContext !== defaultDispatcher && newContext[ContinuationInterceptor] == null) newContext + defaultDispatcher else newContext
				val producer = ProducerCoroutine(producerContext, channel)
				producer.start(start, producer, block)
				collector.emitAll(producer)
				Unit
			}

			2 -> {
				val callback = input as ReplyCallback
				val launcher = receiver as ActivityBinding
				try {
					// The intent is built on the launcher's IO dispatcher, and withContext then
					// returns to the caller's context before the activity starts.
					val intent = withContext(launcher.ioDispatcher) { SuspendBlock(launcher, captured as Map<*, *>, null, 2)(this) }
					ActivityBinding.startActivity(launcher, intent as Intent)
					callback.reply(Result.success(Unit))
				} catch (e: CancellationException) {
					throw e
				} catch (e: Throwable) {
					callback.reply(Result.failure<Unit>(e))
				}
				Unit
			}

			3 -> {
				// Emits the current data first, then collects the following states
				val dataStore = captured as DataStoreImpl
				val collector = input as FlowCollector<Any?>
				// The first state is read in the store's own scope context.
				val startState = withContext(dataStore.scope.coroutineContext) { ReadStateBlock(dataStore, null, 2)(this) } as State
				// A ReadException state rethrows its cause, Final returns Unit without emitting,
				// UnInitialized and VersionOnlyState log and return null, and anything else throws.
				if (startState !is Data) {
					if (startState !is UnInitialized) {
						if (startState is ReadException) throw startState.readException
						if (startState is Final) return Unit
						if (startState !is VersionOnlyState) throw NoWhenBranchMatchedException()
						checks.FailureReports.checkFailed("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
						return null
					}
					checks.FailureReports.checkFailed("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
					return null
				}
				collector.emit(startState.value)

				// Later states come from the in-memory cache, which triggers a read when
				// collection starts. The flow stops at the first state the predicate rejects,
				// skips leading states that the start-state check accepts, and maps each remaining
				// state to a value.
				val updates = dataStore.inMemoryCache.flow
				val readBlock = ReadStateBlock(dataStore, null, 0)
				val startedFlow = updates.onStart { readBlock(this) }
				val stateBlock = NotFinalPredicate(2, null)
				val limitedFlow = startedFlow.takeWhile { stateBlock(it) as Boolean }
				val startStateBlock = SuspendBlock(startState, null, 3)
				val filteredFlow = limitedFlow.dropWhile { startStateBlock(it) as Boolean }
				val wrappedFlow = WrappedFlow(filteredFlow)
				val valueBlock = StateToValue(dataStore, null)
				val valuesFlow = wrappedFlow.map { valueBlock(it) }
				// A ThrowingCollector ends the stream by rethrowing its stored exception, after
				// only the first value has been emitted.
				if (collector is ThrowingCollector) throw collector.exception
				valuesFlow.collect(collector)
				Unit
			}

			4 -> {
				val dataStore = input as DataStoreImpl
				val scope = receiver as CoroutineScope
				// ack is completed when the actor handles the message, and its value becomes this
				// call's result.
				val ack = CompletableDeferred<Any?>()
				val currentState = dataStore.inMemoryCache.currentState
				// A data state is sent as a VersionOnlyState of its version; other states are sent
				// unchanged.
				val messageState: State = if (currentState is Data) VersionOnlyState(currentState.version) else currentState
				val message = Message.Update(captured as suspend (Any?) -> Any?, ack, messageState, scope.coroutineContext)
				val actor = dataStore.writeActor
				// trySend never suspends, so closed and failed results are checked explicitly
				// below.
				val offerResult = actor.messageQueue.trySend(message)
				// When the channel is closed, its cause is rethrown; with no cause, a new
				// exception is thrown.
				if (offerResult.isClosed) {
					val cause = offerResult.exceptionOrNull()
					throw cause ?: ClosedSendChannelException("Channel was closed normally")
				}
				if (!offerResult.isFailure) {
					// Only the first pending message starts the consumer
					if (actor.remainingMessages.getAndIncrement() == 0) {
						actor.scope.launch { CoroutineBody(actor, null, 7)(this) }
					}
					return ack.await()
				}
				// A failed send only logs and returns null, without waiting on ack.
				checks.FailureReports.checkFailed("Check failed.")
				null
			}

			5 -> {
				val tracker = input as WindowInfoTrackerImpl
				val producer = receiver as ProducerCoroutine
				val listener = ChannelSendListener(1, producer)
				// The direct executor delivers layout changes on the thread that reports them.
				tracker.windowBackend.registerLayoutChangeCallback(captured as Activity, executors.DirectExecutor(), listener)
				// The same tracker and listener are handed to the unregister action, which is
				// passed to awaitClose along with the producer.
				val unregister = UnregisterLayoutListener(0, tracker, listener)
				awaitClose(producer, unregister)
				Unit
			}

			else -> {
				val dataStore = (receiver as SettingsCache).dataStore
				// The key from input and the optional Long from captured go to an edit block, and
				// edit returns the resulting preferences.
				dataStore.edit(PreferenceUpdateBlock(input as Preferences.Key, captured as Long?, null, 1))
			}

		}

	}

}
