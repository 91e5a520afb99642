/*
 * Adapts executors registered in a Firebase component container into coroutine dispatchers. Each
 * instance holds an integer kind fixed at construction, and create maps that kind to one of four
 * executor qualifiers and wraps the resolved executor with asCoroutineDispatcher. The companion
 * exposes one shared instance per kind for registration as component factories.
 */
package app.executors

import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.annotations.concurrent.Blocking
import com.google.firebase.annotations.concurrent.Lightweight
import com.google.firebase.annotations.concurrent.UiThread
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

/**
 * Supplies a coroutine dispatcher backed by the executor registered under the
 * qualifier selected by [kind].
 */
internal class ExecutorProvider(private val kind: Int) : ComponentFactory<CoroutineDispatcher> {
  /**
   * Any kind outside 0 to 2 resolves the UiThread executor, not only 3.
   */
  override fun create(container: ComponentContainer): CoroutineDispatcher =
    when (kind) {
      0 -> container.get(Qualified.qualified(Background::class.java, Executor::class.java)).asCoroutineDispatcher()
      1 -> container.get(Qualified.qualified(Lightweight::class.java, Executor::class.java)).asCoroutineDispatcher()
      2 -> container.get(Qualified.qualified(Blocking::class.java, Executor::class.java)).asCoroutineDispatcher()
      else -> container.get(Qualified.qualified(UiThread::class.java, Executor::class.java)).asCoroutineDispatcher()
    }

  companion object {
    val backgroundInstance = ExecutorProvider(0)
    /**
     * Kind 2 is Blocking and kind 1 is Lightweight, so the io and compute instances follow that
     * mapping rather than numeric order.
     */
    val ioInstance = ExecutorProvider(2)
    val computeInstance = ExecutorProvider(1)
    val mainInstance = ExecutorProvider(3)
  }
}
