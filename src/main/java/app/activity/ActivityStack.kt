/*
 * Keeps weak references to activities in one shared list so they can be finished together; both
 * methods hold the write lock for their whole body, so an add never lands in the middle of a
 * finishAll pass.
 */
package app.activity

import android.app.Activity
import java.lang.ref.WeakReference
import java.util.concurrent.locks.ReadWriteLock
import java.util.concurrent.locks.ReentrantReadWriteLock

class ActivityStack private constructor() {
    private val activities = ArrayList<WeakReference<Activity>>()
    private val lock: ReadWriteLock = ReentrantReadWriteLock()

    fun add(activity: Activity) {
        lock.writeLock().lock()
        try {
            activities.add(WeakReference(activity))
        } finally {
            lock.writeLock().unlock()
        }
    }

    fun finishAll() {
        lock.writeLock().lock()
        try {
            val iterator = activities.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                val activity = next.get()
                // Each entry is removed before finish runs, so the list ends empty, including
                // entries whose activity was already collected and now reads as null.
                iterator.remove()
                activity?.finish()
            }
        } finally {
            lock.writeLock().unlock()
        }
    }

    companion object {
        private val shared = ActivityStack()

        /** The one stack that every screen joins in BaseGuideActivity.onCreate. */
        @JvmStatic
        fun create(): ActivityStack = shared
    }

}
