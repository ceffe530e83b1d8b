/*
 * One class runs nine different suspend tasks, picked by kind. They forward channel events, make
 * three API calls that publish into observable values, load a post's comments through a form
 * request, run a block as the single current mutation, submit or park a still capture, clear
 * parked captures, and wait for output surfaces and bind them to streams. invoke builds a fresh
 * copy through create, which carries over the kind's fixed arguments, then starts that copy's
 * invokeSuspend with the unit value. invokeSuspend branches on kind and then on label; before each
 * suspension it stores what it will need in the generic slots, and on resume it reads them back. A
 * slot can mean different things in different kinds and even at different labels of one kind.
 */
package unnamed

import android.util.Log
import android.view.Surface
import org.json.JSONArray
import java.util.Collections
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException

/**
 * Suspend lambda shared by several screens; [kind] selects which task it runs.
 * The value slots hold different arguments and saved locals for each kind.
 */
class SuspendStateMachine : SuspendLambdaBase, TwoArgFunction {
    /**
     * Resume point for invokeSuspend. 0 means the first run, and each kind sets 1 or 2 just before
     * a call that may suspend; a label the branch does not expect ends in Errors.illegalState and
     * a null return.
     */
    @JvmField
    var label: Int = 0

    /**
     * Set once by the chosen constructor to a value from 0 to 8. It selects both the argument
     * layout in create and the branch in invokeSuspend; every value that is not 0 to 7 falls to
     * the surface-setup branch, which the last constructor reaches with 8.
     */
    @JvmField
    val kind: Int

    /**
     * General slot. For kinds 1, 2, 3 and 4 it holds an observable value the task writes to, while
     * kinds 5, 6 and 8 keep an argument here.
     */
    @JvmField
    var stateValue: Any? = null

    /**
     * The only read-only slot, so it can hold only a fixed argument of the run: an observable
     * value, the block, the camera, the queue or the output config; create hands it on to each
     * copy.
     */
    @JvmField
    val resultValue: Any?

    @JvmField
    var sourceValue: Any? = null

    /**
     * Kinds 0 and 8 keep the TaskScope here, set by create; kinds 5, 6 and 7 overwrite it with
     * saved locals such as the mutex before suspending.
     */
    @JvmField
    var scopeValue: Any? = null

    /**
     * Argument or saved local, depending on kind and label; kind 5 clears it to null before
     * running its block.
     */
    @JvmField
    var inputValue: Any? = null

    /**
     * Argument or saved local. Kind 5 first receives its scope here from create and then reuses
     * the slot for its Mutation.
     */
    @JvmField
    var outputValue: Any? = null

    /**
     * Argument set for the device-deactivation task (kind 4). onDeactivated runs only after a
     * successful response, busy is raised around the request, and message receives the outcome
     * text.
     */
    constructor(
        onDeactivated: Action?,
        busy: MutableValue?,
        api: ApiContext?,
        device: DeviceRecord?,
        options: DeviceOptions?,
        message: MutableValue?,
        completion: TaskContinuation?
    ) : super(2, completion) {
        kind = 4
        sourceValue = onDeactivated
        stateValue = busy
        scopeValue = api
        inputValue = device
        outputValue = options
        resultValue = message
    }

    /**
     * Each kind takes the same path: cast the arguments, build a fresh copy bound to the given
     * continuation, and start it at label 0. A ClassCastException arises if the arguments are not
     * a TaskScope and a TaskContinuation.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        val currentKind = kind
        val unit = UnitValue.INSTANCE
        val scope = first as TaskScope
        val continuation = second as TaskContinuation
        when (currentKind) {
            0 -> return (create(continuation, scope) as SuspendStateMachine).invokeSuspend(unit)
            1 -> return (create(continuation, scope) as SuspendStateMachine).invokeSuspend(unit)
            2 -> return (create(continuation, scope) as SuspendStateMachine).invokeSuspend(unit)
            3 -> return (create(continuation, scope) as SuspendStateMachine).invokeSuspend(unit)
            4 -> return (create(continuation, scope) as SuspendStateMachine).invokeSuspend(unit)
            5 -> return (create(continuation, scope) as SuspendStateMachine).invokeSuspend(unit)
            6 -> return (create(continuation, scope) as SuspendStateMachine).invokeSuspend(unit)
            7 -> return (create(continuation, scope) as SuspendStateMachine).invokeSuspend(unit)
            else -> return (create(continuation, scope) as SuspendStateMachine).invokeSuspend(unit)
        }
    }

    /**
     * Builds a new instance of the same kind from this one's argument slots, so the instance that
     * invoke runs starts with label 0 and its own slots. Only kinds 0, 5 and 8 keep the passed
     * scope value; the other kinds drop it.
     */
    override fun create(completion: TaskContinuation, value: Any?): TaskContinuation {
        val currentKind = kind
        val result = this.resultValue
        when (currentKind) {
            0 -> {
                // Kind 0 needs the scope later to launch one task per event, so the scope goes
                // into scopeValue after construction.
                val machine = SuspendStateMachine(
                    inputValue as EventChannel?,
                    outputValue as EventTarget?,
                    stateValue as MutableValue?,
                    result as MutableValue?,
                    completion
                )
                machine.scopeValue = value
                return machine
            }
            // Kinds 1 and 2 share one constructor, so the kind number travels as its last
            // argument.
            1 -> return SuspendStateMachine(
                sourceValue as ApiContext?,
                scopeValue as String?,
                inputValue as String?,
                stateValue as MutableValue?,
                result as MutableValue?,
                outputValue as MutableValue?,
                completion,
                1
            )
            2 -> return SuspendStateMachine(
                sourceValue as ApiContext?,
                scopeValue as UserSession?,
                inputValue as Post?,
                stateValue as MutableValue?,
                result as MutableValue?,
                outputValue as MutableValue?,
                completion,
                2
            )
            3 -> return SuspendStateMachine(
                sourceValue as SettingChange?,
                stateValue as MutableValue?,
                scopeValue as ApiContext?,
                inputValue as String?,
                result as MutableValue?,
                outputValue as MutableValue?,
                completion
            )
            // Rebuilds kind 4 through its own constructor, which puts each argument back in the
            // same slot it came from.
            4 -> return SuspendStateMachine(
                sourceValue as Action?,
                stateValue as MutableValue?,
                scopeValue as ApiContext?,
                inputValue as DeviceRecord?,
                outputValue as DeviceOptions?,
                result as MutableValue?,
                completion
            )
            // Kind 5 reads the caller's Job from this scope, so it is parked in outputValue until
            // the first run takes it out.
            5 -> {
                val machine = SuspendStateMachine(stateValue as PriorityMutex?, result as SuspendBlock?, completion)
                machine.outputValue = value
                return machine
            }
            // The capture in inputValue is the one submitted or parked; the camera in resultValue
            // is the one the queue's current camera is compared against.
            6 -> return SuspendStateMachine(stateValue as CaptureRequestQueue?, result as CaptureCamera?, inputValue as PendingCapture?, completion)
            7 -> return SuspendStateMachine(result as CaptureRequestQueue?, completion)
            else -> {
                // Arguments go back to the same slots the kind-8 constructor fills; the scope goes
                // to scopeValue for the isActive check after the wait.
                val machine = SuspendStateMachine(
                    sourceValue as SurfaceRegistry?,
                    inputValue as SurfaceManager?,
                    outputValue as List<*>?,
                    stateValue as Map<*, *>?,
                    result as OutputConfig?,
                    completion
                )
                machine.scopeValue = value
                return machine
            }
        }
    }

    /**
     * Runs the task for kind from the point in label. Each branch returns COROUTINE_SUSPENDED when
     * a call it made suspended, and otherwise returns the task's result: the unit value, the
     * block's outcome for kind 5, or a Boolean for kind 8.
     */
    override fun invokeSuspend(result: Any?): Any? {
        when (kind) {
            0 -> {
                // Forwards every received event, preferring the latest one still queued.
                val channel = inputValue as EventChannel
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val state = label
                val scope: TaskScope
                val iterator: EventIterator
                var hasNext: Any?
                if (state != 0) {
                    if (state != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    iterator = sourceValue as EventIterator
                    scope = scopeValue as TaskScope
                    ResultChecks.throwOnFailure(result)
                    hasNext = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    scope = scopeValue as TaskScope
                    // First run: the iterator is made once, and both it and the scope are saved
                    // before the first hasNext, which may suspend.
                    iterator = channel.iterator()
                    scopeValue = scope
                    sourceValue = iterator
                    label = 1
                    hasNext = iterator.hasNext(this)
                    if (hasNext === suspended) {
                        return suspended
                    }
                }
                do {
                    // A false hasNext means the channel closed, and the loop ends normally.
                    if (!(hasNext as Boolean)) {
                        return UnitValue.INSTANCE
                    }
                    val received = iterator.next()
                    // If more events are already queued, the newest one replaces the one just
                    // received, so a burst of events leads to one launched task for the last of
                    // them. A ChannelFailure result means nothing was waiting, and the received
                    // event is used.
                    var latest = channel.pollLatest()
                    if (latest is ChannelFailure) {
                        latest = null
                    }
                    val value = latest ?: received
                    val target = outputValue as EventTarget
                    val firstState = stateValue as MutableValue
                    val secondState = resultValue as MutableValue
                    // Each event's work runs as a separate child of the scope, so this loop goes
                    // straight back to waiting for the next event.
                    Helpers.launch(scope, null, null, EventTask(value, target, firstState, secondState, null, 1), 3)
                    scopeValue = scope
                    sourceValue = iterator
                    label = 1
                    hasNext = iterator.hasNext(this)
                } while (hasNext !== suspended)
                return suspended
            }
            1 -> {
                // Kind 1 sends a CredentialRequest built from the two strings. Success writes the
                // response text and then true into the done value; every failure case writes only
                // a message into the error value.
                val error = outputValue as MutableValue
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val state = label
                val response: Any?
                if (state != 0) {
                    if (state != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // Resumed with the API response; throwOnFailure rethrows if the call failed.
                    ResultChecks.throwOnFailure(result)
                    response = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val api = sourceValue as ApiContext?
                    val first = scopeValue as String?
                    val second = inputValue as String?
                    val request = CredentialRequest(api, first, second, null, 2)
                    // The label is set before the call, so a resume lands in the state-1 path
                    // above.
                    label = 1
                    response = ApiCalls.run(request, this)
                    if (response === suspended) {
                        return suspended
                    }
                }
                val apiResult = response as ApiResult<*>
                // ApiResult has four shapes here: success, error with a message, unauthorized, and
                // offline, each written as a fixed or server-sent message.
                if (apiResult is ApiSuccess) {
                    val value = stateValue as MutableValue
                    val text = (apiResult.data as ResponseData).text
                    SharedLists.items
                    value.setValue(text)
                    (resultValue as MutableValue).setValue(true)
                } else if (apiResult is ApiError) {
                    val message = apiResult.message
                    SharedLists.items
                    error.setValue(message)
                } else if (apiResult is ApiUnauthorized) {
                    SharedLists.items
                    error.setValue("Session expired - please sign in again")
                } else {
                    // Any other ApiResult type ends in Errors.noWhenBranch and a null return.
                    if (apiResult !is ApiOffline) {
                        Errors.noWhenBranch()
                        return null
                    }
                    SharedLists.items
                    error.setValue("No internet connection")
                }
                return UnitValue.INSTANCE
            }
            2 -> {
                // Loads the comments of a post.
                val fallbackMessage = "Could not load comments."
                // The form fields come from the session's user id and the post id; the error
                // value, the comment list value in resultValue, and the loading flag in
                // outputValue are the task's outputs.
                val error = stateValue as MutableValue
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val state = label
                // Only label 0 checks the resume value here; a failed resume at label 1 is
                // rethrown inside the try below and so becomes an error message.
                if (state != 0) {
                    if (state != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                }
                // Request, body read and parsing all sit in this try, so any Exception but a
                // cancellation (another post chosen) ends up in the error value, with the fallback
                // text when it has no message, and the loading flag is still cleared below.
                try {
                    val response: Any?
                    if (state != 0) {
                        ResultChecks.throwOnFailure(result)
                        response = result
                    } else {
                        // The ApiContext's httpClient is cast to FormClient, so the request fails
                        // with a ClassCastException, caught below, if it is another client.
                        val client = (sourceValue as ApiContext).httpClient as FormClient
                        val fields = arrayOf(
                            FormField("id", "13"),
                            FormField("userid", (scopeValue as UserSession).user.id.toString()),
                            FormField("post_ID", (inputValue as Post).id.toString()),
                            FormField("mode", "0"),
                            FormField("comment_ID", "0")
                        )
                        val form = Maps.fromPairs(fields)
                        label = 1
                        response = client.postForm("https://api.example/functions.php", form, this)
                        if (response === suspended) {
                            return suspended
                        }
                    }
                    val httpResponse = response as HttpResponse
                    // On a failed status the error body is read instead; its text is not shown to
                    // the user, because a fixed message is used.
                    val body: ResponseBody? = if (httpResponse.raw.isSuccessful) {
                        httpResponse.body as ResponseBody?
                    } else {
                        httpResponse.errorBody
                    }
                    var text: String? = null
                    if (body != null) {
                        text = body.string()
                    }
                    // A missing body becomes an empty string. On success, an empty string makes
                    // the JSONArray constructor throw, which ends in the catch with that
                    // exception's message.
                    if (text == null) {
                        text = ""
                    }
                    if (!httpResponse.raw.isSuccessful) {
                        error.setValue("Could not load comments.")
                    } else {
                        // Array entries that are not JSON objects are skipped. For example,
                        // [{"nickname":"","comment_content":"x"}, 5] yields one Comment with the
                        // nickname "Community".
                        val array = JSONArray(text)
                        val comments = resultValue as MutableValue
                        val builder = ListBuilders.create()
                        val length = array.length()
                        for (index in 0 until length) {
                            val item = array.optJSONObject(index)
                            if (item != null) {
                                var nickname = JsonHelpers.readString(item, "nickname")
                                if (StringHelpers.isBlank(nickname)) {
                                    nickname = "Community"
                                }
                                val content = JsonHelpers.cleanText(JsonHelpers.readString(item, "comment_content"))
                                val date = JsonHelpers.readString(item, "comment_date")
                                builder.add(Comment(nickname, content, date))
                            }
                        }
                        // The whole list replaces the old value in one write, so observers never
                        // see a partly built list.
                        comments.setValue(ListBuilders.build(builder))
                    }
                } catch (e: Exception) {
                    // Cancellation is rethrown, so the loading flag is not cleared by this run and
                    // is left for whatever cancelled it.
                    if (e is CancellationException) throw e
                    val message = e.message
                    error.setValue(message ?: fallbackMessage)
                }
                (outputValue as MutableValue).setValue(false)
                return UnitValue.INSTANCE
            }
            3 -> {
                val change = sourceValue as SettingChange
                // Kind 3 saves one setting. The error is cleared first, the request is sent, and
                // on success the local map of values gains the changed key.
                val error = stateValue as MutableValue
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val state = label
                val response: Any?
                if (state != 0) {
                    if (state != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                    response = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    // A message left over from an earlier attempt is cleared before the new
                    // request.
                    error.setValue(null)
                    val api = scopeValue as ApiContext?
                    val name = inputValue as String?
                    val request = SettingRequest(api, name, change, null, 1)
                    label = 1
                    response = ApiCalls.run(request, this)
                    if (response === suspended) {
                        return suspended
                    }
                }
                val apiResult = response as ApiResult<*>
                // Success updates the local copy rather than reloading it. An empty map becomes a
                // one-entry map, and a non-empty map is copied with the key added or overwritten,
                // so {a=1} with change a=2 becomes {a=2} in a new LinkedHashMap.
                if (apiResult is ApiSuccess) {
                    val values = resultValue as MutableValue
                    val current = values.getValue() as Map<*, *>
                    val key = change.setting.key
                    val value = change.value
                    val updated: Map<*, *>
                    if (current.isEmpty()) {
                        updated = Collections.singletonMap(key, value)
                    } else {
                        val copy = LinkedHashMap<Any?, Any?>(current)
                        copy.put(key, value)
                        updated = copy
                    }
                    values.setValue(updated)
                } else if (apiResult is ApiError) {
                    error.setValue(apiResult.message)
                } else if (apiResult is ApiUnauthorized) {
                    error.setValue("Session expired - please sign in again")
                } else {
                    if (apiResult !is ApiOffline) {
                        Errors.noWhenBranch()
                        return null
                    }
                    error.setValue("No internet connection")
                }
                (outputValue as MutableValue).setValue(null)
                return UnitValue.INSTANCE
            }
            4 -> {
                // Kind 4 deactivates one device. busy is true during the request, and message
                // receives the text for whichever result comes back.
                val busy = stateValue as MutableValue
                val message = resultValue as MutableValue
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val state = label
                val response: Any?
                if (state != 0) {
                    if (state != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                    response = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    // busy goes up only on the first run, before the request can suspend.
                    busy.setValue(true)
                    val api = scopeValue as ApiContext?
                    val device = inputValue as DeviceRecord?
                    val options = outputValue as DeviceOptions?
                    val request = DeactivateDeviceRequest(api, device, options, null, 0)
                    label = 1
                    response = ApiCalls.run(request, this)
                    if (response === suspended) {
                        return suspended
                    }
                }
                val apiResult = response as ApiResult<*>
                // Only success runs the onDeactivated action, after the message is set.
                if (apiResult is ApiSuccess) {
                    message.setValue("Device deactivated and moved to Remove inactive devices.")
                    (sourceValue as Action).run()
                } else if (apiResult is ApiError) {
                    message.setValue(apiResult.message)
                } else if (apiResult is ApiUnauthorized) {
                    message.setValue("Session expired - please sign in again")
                } else {
                    if (apiResult !is ApiOffline) {
                        Errors.noWhenBranch()
                        return null
                    }
                    message.setValue("No internet connection. Device remains active.")
                }
                // Reached after each of the four known result types, so the busy flag drops
                // whether the request succeeded or failed.
                busy.setValue(false)
                return UnitValue.INSTANCE
            }
            5 -> {
                // Runs the block as the current mutation, interrupting the previous one.
                var holder = stateValue as PriorityMutex
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val state = label
                lateinit var lock: SimpleMutex
                lateinit var mutation: Mutation
                lateinit var block: SuspendBlock
                var outcome: Any? = null
                var failure: Throwable? = null
                if (state == 0) {
                    ResultChecks.throwOnFailure(result)
                    // The caller's Job is what a later mutation cancels; the code requires the
                    // scope's context to contain one, or the cast fails.
                    val job = (outputValue as TaskScope).getContext().get(JobKey.KEY) as TaskJob
                    mutation = Mutation(job)
                    val current = holder.current
                    // Installs this mutation as current with compare-and-set. The inner loop
                    // retries while the slot still holds the same previous value; if another
                    // mutation got in, the outer loop reads the new one and tries again.
                    acquire@ while (true) {
                        val previous = current.get() as Mutation?
                        if (previous != null) {
                            val priority = MutationPriority.Default
                            if (priority.compareTo(priority) < 0) {
                                throw CancellationException("Current mutation had a higher priority")
                            }
                        }
                        do {
                            if (current.compareAndSet(previous, mutation)) {
                                // The replaced mutation's Job is cancelled, so its block stops,
                                // and it finds the slot no longer holds it when it clears up.
                                if (previous != null) {
                                    previous.job.cancel(MutationInterrupted(1, "Mutation interrupted"))
                                }
                                // Everything needed after the lock is saved before lock, which may
                                // suspend and resume at label 1.
                                lock = holder.mutex
                                block = resultValue as SuspendBlock
                                outputValue = mutation
                                sourceValue = lock
                                scopeValue = block
                                inputValue = holder
                                label = 1
                                if (lock.lock(this) === suspended) {
                                    return suspended
                                }
                                break@acquire
                            }
                        } while (current.get() === previous)
                    }
                } else {
                    // Label 2 is a resume after the block suspended. The block's outcome or the
                    // exception it threw is captured, so the clean-up below runs either way.
                    if (state != 1) {
                        if (state == 2) {
                            holder = scopeValue as PriorityMutex
                            lock = sourceValue as SimpleMutex
                            mutation = outputValue as Mutation
                            try {
                                ResultChecks.throwOnFailure(result)
                                outcome = result
                            } catch (e: Throwable) {
                                failure = e
                            }
                        } else {
                            Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                    } else {
                        holder = inputValue as PriorityMutex
                        block = scopeValue as SuspendBlock
                        lock = sourceValue as SimpleMutex
                        mutation = outputValue as Mutation
                        ResultChecks.throwOnFailure(result)
                    }
                }
                // Labels 0 and 1 run the block now, holding the mutex. Label 2 is set first, so a
                // suspending block resumes in the branch above.
                if (state != 2) {
                    try {
                        outputValue = mutation
                        sourceValue = lock
                        scopeValue = holder
                        inputValue = null
                        label = 2
                        outcome = block.run(this)
                    } catch (e: Throwable) {
                        failure = e
                    }
                    if (failure == null && outcome === suspended) {
                        return suspended
                    }
                }
                // On failure, the current slot is cleared only if it still holds this mutation,
                // the mutex is released, and the block's exception is rethrown.
                if (failure != null) {
                    try {
                        val current = holder.current
                        // The loop stops once the CAS succeeds or the slot holds something else,
                        // so a newer mutation that replaced this one is left in place.
                        while (!current.compareAndSet(mutation, null) && current.get() === mutation) {
                        }
                        throw failure
                    } catch (e: Throwable) {
                        lock.unlock(null)
                        throw e
                    }
                }
                // On success, the same clearing runs, and the mutex is then released whether or
                // not the clearing throws.
                try {
                    val current = holder.current
                    while (!current.compareAndSet(mutation, null) && current.get() === mutation) {
                    }
                } catch (e: Throwable) {
                    lock.unlock(null)
                    throw e
                }
                lock.unlock(null)
                return outcome
            }
            6 -> {
                // Kind 6 submits the capture when the queue's camera exists and differs from the
                // camera it was given. Otherwise it appends the capture to the queue's pending
                // list under the queue mutex.
                var queue = stateValue as CaptureRequestQueue
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val state = label
                lateinit var lock: SimpleMutex
                lateinit var retry: BooleanHolder
                var capture: PendingCapture? = null
                var lockHeld = false
                if (state != 0) {
                    if (state != 1) {
                        if (state == 2) {
                            // Label 2 resumes after the mutex was acquired, so only the append and
                            // unlock remain.
                            capture = inputValue as PendingCapture?
                            queue = sourceValue as CaptureRequestQueue
                            lock = scopeValue as SimpleMutex
                            ResultChecks.throwOnFailure(result)
                            lockHeld = true
                        } else {
                            Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                    } else {
                        // Label 1 resumes with the submit result. A completion handler is attached
                        // to it, and retry goes false, so the task ends without touching the
                        // pending list.
                        val owner = outputValue as CaptureRequestQueue
                        val camera = inputValue as CaptureCamera?
                        val savedCapture = sourceValue as PendingCapture?
                        retry = scopeValue as BooleanHolder
                        ResultChecks.throwOnFailure(result)
                        val deferred = result as PendingResult
                        val handler = CaptureCompletionHandler(owner, deferred, savedCapture, camera)
                        (deferred as CompletableTask).onCompletion(handler)
                        retry.value = false
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    capture = inputValue as PendingCapture?
                    retry = BooleanHolder()
                    retry.value = true
                    val camera = queue.camera
                    if (camera != null && !Helpers.areEqual(resultValue as CaptureCamera?, camera)) {
                        scopeValue = retry
                        sourceValue = capture
                        inputValue = camera
                        outputValue = queue
                        label = 1
                        val submitted = queue.submit(capture, camera, this)
                        // A submit that finished at once goes on as the resumed call would.
                        return if (submitted === suspended) suspended else invokeSuspend(submitted)
                    }
                }
                // lockHeld is true only on the label-2 resume, where the lock was taken before
                // suspending.
                if (!lockHeld) {
                    if (!retry.value) {
                        return UnitValue.INSTANCE
                    }
                    lock = queue.mutex
                    scopeValue = lock
                    sourceValue = queue
                    inputValue = capture
                    outputValue = null
                    label = 2
                    if (lock.lock(this) === suspended) {
                        return suspended
                    }
                }
                // The mutex is released even if the append throws.
                try {
                    queue.pending.add(capture)
                } finally {
                    lock.unlock(null)
                }
                if (Helpers.isDebugEnabled("CXCP")) {
                    Log.d(
                        "CXCP",
                        StringBuilder("StillCaptureRequestControl: failed to submit ")
                            .append(capture)
                            .append(", will be retried with a future UseCaseCamera")
                            .toString()
                    )
                }
                return UnitValue.INSTANCE
            }
            7 -> {
                // Drops the queued captures once the camera is ready.
                val unit = UnitValue.INSTANCE
                // Kind 7 returns early when the queue has no camera or the camera does not report
                // ready; otherwise it empties the pending list under the queue mutex.
                var queue = resultValue as CaptureRequestQueue
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val state = label
                lateinit var lock: SimpleMutex
                var camera: CaptureCamera? = null
                var ready: Any? = null
                var lockHeld = false
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2) {
                            if (state == 3) {
                                // Resumes at label 3 attach a completion handler to the resume
                                // value with no capture, releasing the mutex if that throws.
                                val owner = stateValue as CaptureRequestQueue
                                val savedCamera = outputValue as CaptureCamera?
                                queue = inputValue as CaptureRequestQueue
                                lock = scopeValue as SimpleMutex
                                try {
                                    ResultChecks.throwOnFailure(result)
                                    val deferred = result as PendingResult
                                    val handler = CaptureCompletionHandler(owner, deferred, null, savedCamera)
                                    (deferred as CompletableTask).onCompletion(handler)
                                } catch (e: Throwable) {
                                    lock.unlock(null)
                                    throw e
                                }
                                lockHeld = true
                            } else {
                                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                                return null
                            }
                        } else {
                            // Label 2 resumes after the mutex was acquired, and goes straight to
                            // the clearing.
                            queue = inputValue as CaptureRequestQueue
                            lock = scopeValue as SimpleMutex
                            ResultChecks.throwOnFailure(result)
                            lockHeld = true
                        }
                    } else {
                        // Label 1 resumes with the awaitReady answer.
                        camera = sourceValue as CaptureCamera?
                        ResultChecks.throwOnFailure(result)
                        ready = result
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    camera = queue.camera
                    // Without a camera there is nothing to wait for, so the task ends at once.
                    if (camera == null) {
                        return unit
                    }
                    sourceValue = camera
                    label = 1
                    ready = camera.awaitReady(this)
                    if (ready === suspended) {
                        return suspended
                    }
                }
                if (!lockHeld) {
                    // A camera that is not ready leaves the pending list untouched.
                    if (!(ready as Boolean)) {
                        return unit
                    }
                    lock = queue.mutex
                    sourceValue = camera
                    scopeValue = lock
                    inputValue = queue
                    label = 2
                    if (lock.lock(this) === suspended) {
                        return suspended
                    }
                }
                try {
                    // Each pending capture is polled and thrown away; none is resubmitted here.
                    while (!queue.pending.isEmpty()) {
                        queue.pending.poll()
                    }
                } catch (e: Throwable) {
                    // The mutex is released whether the clearing finishes or throws, and any
                    // exception is rethrown.
                    lock.unlock(null)
                    throw e
                }
                lock.unlock(null)
                return unit
            }
            else -> {
                // Waits for the output surfaces and binds them to their streams.
                val suspended = SuspendState.COROUTINE_SUSPENDED
                // Kind 8 needs the registry to be open on the first run; otherwise it reports a
                // failed check and returns null.
                val state = label
                val scope: TaskScope
                if (state != 0) {
                    if (state != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    scope = scopeValue as TaskScope
                } else {
                    ResultChecks.throwOnFailure(result)
                    scope = scopeValue as TaskScope
                    if (!((sourceValue as SurfaceRegistry).state.getValue() as RegistryState).isOpen()) {
                        Errors.illegalState("Check failed.")
                        return null
                    }
                }
                // Waits up to 5000 ms for all surfaces. A closed surface invalidates that surface
                // in the registry and a timeout just logs; both return false.
                val surfaces: List<*> = try {
                    val awaited: Any?
                    if (state != 0) {
                        ResultChecks.throwOnFailure(result)
                        awaited = result
                    } else {
                        val manager = inputValue as SurfaceManager
                        val sources = outputValue as List<*>?
                        scopeValue = scope
                        label = 1
                        awaited = manager.getSurfaces(sources, 5000L, this)
                        if (awaited === suspended) {
                            return suspended
                        }
                    }
                    awaited as List<*>
                } catch (closed: SurfaceClosedError) {
                    if (Helpers.isWarnEnabled()) {
                        Log.w("CXCP", "Failed to get Surfaces: Surfaces closed", closed)
                    }
                    (sourceValue as SurfaceRegistry).invalidate(closed.deferrableSurface)
                    return false
                } catch (timeout: SurfaceTimeoutError) {
                    if (Helpers.isWarnEnabled()) {
                        Log.w("CXCP", "Failed to get Surfaces within 5000 ms")
                    }
                    return false
                }
                // Binding happens only if the scope is still active and at least one surface came
                // back.
                if (ScopeHelpers.isActive(scope) && !surfaces.isEmpty()) {
                    // Surfaces match sources by index, so surfaces [s1, s2] for sources [a, b]
                    // give the map {s1=a, s2=b}. Any null surface sends the task to the
                    // invalidation below.
                    if (!surfaces.isEmpty() && !surfaces.contains(null)) {
                        val manager = inputValue as SurfaceManager
                        val lockObject = manager.lock
                        val sources = outputValue as List<*>
                        // The surface map is rebuilt and published under the manager's lock, so
                        // onSurfacesUpdated sees a complete map.
                        synchronized(lockObject) {
                            val size = Maps.capacityFor(CollectionHelpers.sizeOrDefault(sources, 10))
                            // The map's initial capacity is never below 16.
                            val capacity = if (size < 16) 16 else size
                            val map = LinkedHashMap<Any?, Any?>(capacity)
                            val iterator = sources.iterator()
                            while (iterator.hasNext()) {
                                val source = iterator.next()
                                // If a source appears twice, indexOf returns its first position,
                                // so both copies get the same surface.
                                val surface = surfaces.get(sources.indexOf(source))
                                    ?: throw IllegalStateException("Required value was null.")
                                map.put(surface, source)
                            }
                            manager.surfaceMap = map
                            manager.onSurfacesUpdated()
                        }
                        val streams = stateValue as Map<*, *>
                        val sourceList = outputValue as List<*>
                        val config = resultValue as OutputConfig
                        val surfaceManager = inputValue as SurfaceManager
                        // Each stream entry maps a source to its StreamId. The source's surface is
                        // bound in the config, and the manager's listener is then told that stream
                        // is configured.
                        for (entry in streams.entries) {
                            val streamId = (entry.value as StreamId).value
                            val surface = surfaces.get(sourceList.indexOf(entry.key)) as Surface?
                            if (Helpers.isDebugEnabled("CXCP")) {
                                Log.d("CXCP", "Configured " + surface + " for " + StreamId.describe(streamId))
                            }
                            config.bindSurface(streamId, surface)
                            surfaceManager.listener.onConfigured(streamId, entry.key as SurfaceSource, config)
                        }
                        if (Helpers.isInfoEnabled()) {
                            Log.i("CXCP", "Surface setup complete")
                        }
                        return true
                    }
                    // Only the source of the first null surface is invalidated, and setup reports
                    // false.
                    if (Helpers.isWarnEnabled()) {
                        Log.w("CXCP", "Surface setup failed: Some Surfaces are invalid")
                    }
                    (sourceValue as SurfaceRegistry).invalidate(
                        (outputValue as List<*>).get(surfaces.indexOf(null)) as SurfaceSource
                    )
                    return false
                }
                // Reached when the scope is no longer active or the surface list is empty; both
                // cases return false.
                if (Helpers.isInfoEnabled()) {
                    Log.i("CXCP", "Failed to get Surfaces: isActive=" + ScopeHelpers.isActive(scope) + ", surfaces=" + surfaces)
                }
                return false
            }
        }
    }

    /**
     * Argument set for the event forwarder (kind 0). The channel is read in a loop, and each event
     * is handed, with the target and both observable values, to a launched EventTask.
     */
    constructor(
        channel: EventChannel?,
        target: EventTarget?,
        firstState: MutableValue?,
        secondState: MutableValue?,
        completion: TaskContinuation?
    ) : super(2, completion) {
        kind = 0
        inputValue = channel
        outputValue = target
        stateValue = firstState
        resultValue = secondState
    }

    /**
     * Shared by kinds 1 and 2, whose arguments map to the same slots: api to sourceValue, the two
     * inputs to scopeValue and inputValue, and the observable values to stateValue, resultValue
     * and outputValue.
     */
    constructor(
        api: ApiContext?,
        first: Any?,
        second: Any?,
        value: MutableValue?,
        done: MutableValue?,
        error: MutableValue?,
        completion: TaskContinuation?,
        kind: Int
    ) : super(2, completion) {
        this.kind = kind
        sourceValue = api
        scopeValue = first
        inputValue = second
        stateValue = value
        resultValue = done
        outputValue = error
    }

    /**
     * Argument set for the mutation runner (kind 5): the holder with the current-mutation slot and
     * mutex, plus the block to run under them.
     */
    constructor(holder: PriorityMutex?, block: SuspendBlock?, completion: TaskContinuation?) : super(2, completion) {
        kind = 5
        stateValue = holder
        resultValue = block
    }

    /**
     * Argument set for the setting save (kind 3). values is the observable map that gains the
     * changed key on success; inProgress is reset to null after every known result.
     */
    constructor(
        change: SettingChange?,
        error: MutableValue?,
        api: ApiContext?,
        name: String?,
        values: MutableValue?,
        inProgress: MutableValue?,
        completion: TaskContinuation?
    ) : super(2, completion) {
        kind = 3
        sourceValue = change
        stateValue = error
        scopeValue = api
        inputValue = name
        resultValue = values
        outputValue = inProgress
    }

    /**
     * Argument set for surface setup (kind 8). sources and the awaited surfaces are paired by
     * index, and streams maps each source to the StreamId it is bound to.
     */
    constructor(
        registry: SurfaceRegistry?,
        manager: SurfaceManager?,
        sources: List<*>?,
        streams: Map<*, *>?,
        config: OutputConfig?,
        completion: TaskContinuation?
    ) : super(2, completion) {
        kind = 8
        sourceValue = registry
        inputValue = manager
        outputValue = sources
        stateValue = streams
        resultValue = config
    }

    /**
     * Argument set for clearing the queue (kind 7), which needs only the queue itself.
     */
    constructor(queue: CaptureRequestQueue?, completion: TaskContinuation?) : super(2, completion) {
        kind = 7
        resultValue = queue
    }

    /**
     * Argument set for one still capture (kind 6). camera is what the queue's current camera is
     * compared against to decide between submitting and parking.
     */
    constructor(
        queue: CaptureRequestQueue?,
        camera: CaptureCamera?,
        capture: PendingCapture?,
        completion: TaskContinuation?
    ) : super(2, completion) {
        kind = 6
        stateValue = queue
        resultValue = camera
        inputValue = capture
    }
}
