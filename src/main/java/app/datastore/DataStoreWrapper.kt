/*
 * Wraps a named preferences data store created from the given context, with corruption and other
 * callbacks that refer back to this wrapper. It exposes update and read calls that block the
 * caller until their coroutine actions finish.
 */
package app.datastore

import android.content.Context
import app.callback.Callback1
import app.concurrent.CoroutineRunner
import app.context.EmptyContext
import app.coroutine.ActionTarget
import app.delegate.DataStoreBuilder
import app.handler.CorruptionHandler
import app.preferences.PreferenceKey
import app.store.DataStoreFactory
import app.viewmodel.UpdateSettingsAction

class DataStoreWrapper(context: Context, @JvmField val name: String) {
    /**
     * Each thread sees its own value here, initially null.
     */
    @JvmField
    val transactionHolder: ThreadLocal<Any> = ThreadLocal()

    /**
     * Must stay declared above dataStore, because properties initialize in order and the field
     * below reads this delegate during construction.
     */
    private val Context.dataStore by DataStoreBuilder.create(
        name,
        CorruptionHandler(22, DataStoreCallback(this, 0)),
        DataStoreCallback(this, 1)
    )

    @JvmField
    val dataStore: DataStoreFactory = context.dataStore

    //region Public
    /** Blocks the calling thread until the update has run. */
    fun updateSettings(block: Callback1) {
        CoroutineRunner.runBlocking(EmptyContext.INSTANCE, UpdateSettingsAction(this, block, null, 3))
    }

    /** Blocks the calling thread until the value has been read. */
    fun readValue(key: PreferenceKey<*>, timeout: Long?): Any? =
        CoroutineRunner.runBlocking(EmptyContext.INSTANCE, ActionTarget(this, key, timeout, null))
    //endregion
}
