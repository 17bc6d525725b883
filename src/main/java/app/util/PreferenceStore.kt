/*
 * Reads and writes single SharedPreferences entries by file name and key, choosing the typed
 * getter or putter from the runtime type of the default or the value.
 */
package app.util

import android.content.Context
import android.content.SharedPreferences

object PreferenceStore {
  /**
   * The file opens in private mode; a stored value whose type differs from the default's makes the
   * typed getter throw ClassCastException.
   */
  fun readPreference(context: Context, preferenceFile: String, key: String, defaultVal: Any?): Any? {
    val preferences = context.getSharedPreferences(preferenceFile, Context.MODE_PRIVATE)
    return readValue(preferences, key, defaultVal)
  }

  fun writePreference(context: Context, preferenceFile: String, key: String, value: Any?) {
    val preferences = context.getSharedPreferences(preferenceFile, Context.MODE_PRIVATE)
    writeValue(preferences, key, value)
  }

  fun writeValue(sharedPreferences: SharedPreferences, key: String, value: Any?) {
    val editor = sharedPreferences.edit()
    // Null removes the key; a value of an unlisted type, such as a Double, matches no branch, so
    // apply commits an empty edit and nothing is stored.
    if (value == null) editor.remove(key)
    else when (value) {
      is Boolean -> editor.putBoolean(key, value)
      is Set<*> -> editor.putStringSet(key, value as MutableSet<String>)
      is String -> editor.putString(key, value)
      is Float -> editor.putFloat(key, value)
      is Long -> editor.putLong(key, value)
      is Int -> editor.putInt(key, value)
    }
    editor.apply()
  }

  // The type of the default value selects the getter; collections always read as a string set.
  private fun readValue(preferences: SharedPreferences, key: String, defaultValue: Any?): Any? {
    // A missing key yields the default, a collection default as a string set.
    return when (defaultValue) {
      is Boolean -> preferences.getBoolean(key, defaultValue)
      is Collection<*> -> preferences.getStringSet(key, HashSet(defaultValue as Collection<String>))
      is String -> preferences.getString(key, defaultValue)
      is Float -> preferences.getFloat(key, defaultValue)
      is Long -> preferences.getLong(key, defaultValue)
      is Int -> preferences.getInt(key, defaultValue)
      else -> defaultValue
    }
  }
}
