/*
 * Lends one lazily compiled statement to one caller at a time, using an atomic flag that acquire
 * claims and release clears, so callers must release each statement they acquire.
 */
package androidx.room

import db.CompiledStatement
import java.util.concurrent.atomic.AtomicBoolean

abstract class SharedSQLiteStatement(
    private val database: RoomDatabase,
) {

    private val lock = AtomicBoolean(false)

    private val stmt: CompiledStatement by lazy {
        database.compileStatement(createQuery())
    }

    /** Returns the shared statement while it is free, otherwise a newly compiled one. */
    open fun acquire(): CompiledStatement {
        assertNotMainThread()
        return if (lock.compareAndSet(false, true)) {
            stmt
        } else {
            database.compileStatement(createQuery())
        }
    }

    open fun assertNotMainThread() {
        database.assertNotMainThread()
    }

    /**
     * Only the shared statement clears the flag, and a statement compiled during contention is
     * never reused.
     */
    open fun release(statement: CompiledStatement) {
        if (statement === stmt) {
            lock.set(false)
        }
    }

    abstract fun createQuery(): String
}
