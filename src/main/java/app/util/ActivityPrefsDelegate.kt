/*
 * Lazily builds one value from a factory given the owner; later owners get that first value
 * unchanged.
 */
package app.util

abstract class ActivityPrefsDelegate(private val factory: (Any?) -> Any) {
  @Volatile
  private var value: Any? = null

  // Creates the value once with double-checked locking.
  fun getOrCreate(owner: Any?): Any {
    val current = value
    if (current != null) return current
    synchronized(this) {
      if (value == null) {
        value = factory.invoke(owner)
      }
      return value!!
    }
  }
}
