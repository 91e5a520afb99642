/*
 * Runs tasks one at a time on executor N: execute wraps and queues each command, and scheduleNext
 * hands the queue head to N and records it as active. The branch-0 wrapper calls scheduleNext when
 * its command finishes, which starts the next task.
 */
package androidx.room

import common.QueuedTask
import java.util.ArrayDeque
import java.util.concurrent.Executor

/**
 * Runs submitted tasks one after another on [N]; [L] selects how each task is wrapped.
 */
class e0_2(
    @JvmField val N: Executor,
    @JvmField val L: Int
) : Executor {

    @JvmField val tasks = ArrayDeque<Runnable>()
    @JvmField var active: Runnable? = null
    @JvmField val P = Any()

    fun scheduleNext() {
        when(L){
            0 -> synchronized(P) {
                // An empty queue makes poll return null, which sets active to null and marks the
                // executor idle for the next execute.
                if ((tasks.poll().also { active = it }) != null) N.execute(active)
            }

            else -> {
                tasks.poll().also { active = it }?.let { N.execute(it) }
            }
        }

    }

    override fun execute(command: Runnable) {
        when(L){
            0 -> synchronized(P) {
                tasks.offer(d0_2(this, command, 0))
                if (active == null) {
                    scheduleNext()
                }

            }

            else -> synchronized(P) {
                tasks.add(
                    QueuedTask(
                        13,
                        this,
                        command
                    )
                )
                if (active == null) scheduleNext()
            }
        }

    }

}
