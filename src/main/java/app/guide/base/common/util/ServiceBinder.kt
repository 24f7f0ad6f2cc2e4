package app.guide.base.common.util

import android.content.Context
import java.util.WeakHashMap

/**
 * Holds a context's service connection, which is disabled and cleared when that context ends.
 */
class ServiceBinder private constructor() {
    class Connection(var enabled: Boolean = true)

    var connection: Connection? = null

    companion object {
        /**
         * Weak keys: an entry goes away once its context is garbage-collected, with no explicit
         * removal.
         */
        private val binders = WeakHashMap<Context, ServiceBinder>()

        /**
         * One binder per context, created on first request.
         */
        fun get(context: Context): ServiceBinder = binders.getOrPut(context) { ServiceBinder() }
    }
}
