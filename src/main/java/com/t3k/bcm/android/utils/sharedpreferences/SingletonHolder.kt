package com.t3k.bcm.android.utils.sharedpreferences

/**
 * A simple singleton factory that carries out double-checked locking
 * to create the instance of the requested type
 *
 * To use it with any class, extend your companion object from SingletonHolder
 * and supply the creation lambda as a constructor. Retrieve the instance of
 * the class using that :
 *
 * val someClass = SomeClass.getInstance(context)
 */
open class SingletonHolder<T, in A>(private val constructor: (A) -> T) {
    /**
     * Volatile, so the unlocked read in getInstance sees an instance fully published by another
     * thread.
     */
    @Volatile
    private var instance: T? = null

    fun getInstance(arg: A): T {
        if (instance != null) return instance!!

        // Re-checked under the lock, so threads racing past the first check build only one
        // instance. The arg of later calls is ignored.
        return synchronized(this) {
            if (instance == null) {
                instance = constructor.invoke(arg)
            }
            instance!!
        }
    }
}
