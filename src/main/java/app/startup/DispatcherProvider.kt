/*
 * Exposes four Firebase component factories. Each one fetches from the component container the
 * Executor registered under one of the Firebase concurrency qualifiers, then wraps it as a kotlinx
 * coroutine dispatcher. Coroutine code can then run on the platform's shared executors instead of
 * creating its own threads.
 */
package app.startup

import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.annotations.concurrent.Blocking
import com.google.firebase.annotations.concurrent.Lightweight
import com.google.firebase.annotations.concurrent.UiThread
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

// Component factories that turn each qualified executor into a coroutine dispatcher.
object DispatcherProvider {
    val background = ComponentFactory<CoroutineDispatcher> { container ->
        container.get(Qualified(Background::class.java, Executor::class.java)).asCoroutineDispatcher()
    }
    val io = ComponentFactory<CoroutineDispatcher> { container ->
        container.get(Qualified(Blocking::class.java, Executor::class.java)).asCoroutineDispatcher()
    }
    val compute = ComponentFactory<CoroutineDispatcher> { container ->
        container.get(Qualified(Lightweight::class.java, Executor::class.java)).asCoroutineDispatcher()
    }
    val main = ComponentFactory<CoroutineDispatcher> { container ->
        container.get(Qualified(UiThread::class.java, Executor::class.java)).asCoroutineDispatcher()
    }
}
