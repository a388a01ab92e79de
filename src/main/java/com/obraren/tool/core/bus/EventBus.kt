/*
 * Delivers named events to lifecycle-bound observers through one MutableLiveData per key, created
 * on first use by channel. post stamps each value with a rising serial and sets it on the main
 * thread. observeTyped, also run on the main thread, notes the channel's serial at subscription so
 * that the value already held is skipped, then filters by type. Both run their work at once on the
 * main looper, or else queue it through mainHandler, so a post and a subscription made from
 * different threads may run in either order.
 */
package com.obraren.tool.core.bus

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * An in-app event bus keyed by name. An observer sees the events posted after it subscribed,
 * while its owner is active, and only the values of the type it asked for; what it posts itself
 * while it handles one is not handed back to it.
 */
object EventBus {

    /**
     * Pairs a value with its serial, so a value that LiveData hands again to an observer that
     * becomes active can be told apart from a new one.
     */
    private class Event(val value: Any?, val serial: Long)

    private val channels = HashMap<String, MutableLiveData<Event>>()
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * A single counter shared by every key and raised under the object's lock. The first post gets
     * 1, so 0 means nothing has been posted yet.
     */
    private var serial = 0L

    @Synchronized
    private fun channel(key: String): MutableLiveData<Event> =
        channels.getOrPut(key) { MutableLiveData<Event>() }

    @JvmStatic
    fun <T> observeTyped(key: String, owner: LifecycleOwner, type: Class<T>, observer: Observer<T>) {
        val run = Runnable {
            val live = channel(key)
            // Starts at the serial of the value the channel already holds, so an observer that
            // joins after serial 3 ignores that stored event and first sees serial 4.
            var since = live.value?.serial ?: 0L
            live.observe(owner) { event ->
                if (event.serial > since && (event.value == null || type.isInstance(event.value))) {
                    @Suppress("UNCHECKED_CAST")
                    observer.onChanged(event.value as T)
                    // Takes the global serial after the handler returns, not the event's own. A
                    // post the observer makes while handling runs at once on the main thread and
                    // raises serial, so handling 5 and posting 6 leaves since at 6, and 6 is not
                    // handed back.
                    since = serial
                }
            }
        }
        // LiveData.observe has to be called on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) run.run() else mainHandler.post(run)
    }

    inline fun <reified T> observe(key: String, owner: LifecycleOwner, observer: Observer<T>) =
        observeTyped(key, owner, T::class.java, observer)

    inline fun <reified T> observeEvent(key: String, owner: LifecycleOwner, observer: Observer<T>) =
        observeTyped(key, owner, T::class.java, observer)

    inline fun <reified T> register(key: String, owner: LifecycleOwner, observer: Observer<T>) =
        observeTyped(key, owner, T::class.java, observer)

    inline fun <reified T> subscribe(key: String, owner: LifecycleOwner, observer: Observer<T>) =
        observeTyped(key, owner, T::class.java, observer)

    @JvmStatic
    fun observeString(key: String, owner: LifecycleOwner, observer: Observer<String>) =
        observeTyped(key, owner, String::class.java, observer)

    /**
     * Values arrive boxed, so the check needs java.lang.Integer; against the primitive int class,
     * isInstance would reject every value.
     */
    @JvmStatic
    fun observeInt(key: String, owner: LifecycleOwner, observer: Observer<Int>) =
        observeTyped(key, owner, Int::class.javaObjectType, observer)

    @JvmStatic
    fun post(key: String, value: Any?) {
        val run = Runnable {
            val live = channel(key)
            // The increment is locked because the counter is shared by every channel.
            val next = synchronized(this) { ++serial }
            live.value = Event(value, next)
        }
        if (Looper.myLooper() == Looper.getMainLooper()) run.run() else mainHandler.post(run)
    }

    @JvmStatic
    fun postInt(key: String, value: Int) = post(key, value)

    @JvmStatic
    fun eventPost(key: String, value: Int) = post(key, value)
}
