/*
 * Reads and writes single values in SharedPreferences, picking the typed getter or editor call
 * from the runtime type of the value or the default. The public overloads only choose the file,
 * either the context's default preferences or a named private file, and then delegate to the set
 * and get that take a SharedPreferences. Writes end with apply, so they reach memory at once and
 * reach disk asynchronously. A value of any other type is neither stored nor removed, and a read
 * with an unsupported default returns that default unchanged.
 */
package com.t3k.bcm.android.utils.sharedpreferences

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

import java.util.HashSet

object SharedPreferenceHelper {

    operator fun <T> set(sharedPreferences: SharedPreferences, key: String, value: T) {
        val preferenceEditor = sharedPreferences.edit()

        when {
            // A null value removes the key, so passing null is how an entry is deleted.
            value == null -> preferenceEditor.remove(key)
            value is Boolean -> preferenceEditor.putBoolean(key, value)
            value is MutableSet<*> -> preferenceEditor.putStringSet(key, value as Set<String>)
            value is String -> preferenceEditor.putString(key, value)
            value is Float -> preferenceEditor.putFloat(key, value)
            // The stored type follows the Kotlin type of the value: 5 is written with putInt and
            // 5L with putLong. Reading it back needs a default of the same type, because the
            // SharedPreferences getters throw ClassCastException when the types do not match.
            value is Long -> preferenceEditor.putLong(key, value)
            value is Int -> preferenceEditor.putInt(key, value)
        }
        preferenceEditor.apply()
    }

    private operator fun <T> get(sharedPreferenceFile: SharedPreferences, key: String, defaultValue: T): T {
        // The runtime type of the default picks the getter. A null default falls through to else
        // and returns null without reading the key.
        return when (defaultValue) {
            is Boolean ->
                sharedPreferenceFile.getBoolean(key, defaultValue) as T

            is Collection<*> ->
                sharedPreferenceFile.getStringSet(key, HashSet(defaultValue as Collection<String>)) as T

            is String ->
                sharedPreferenceFile.getString(key, defaultValue) as T

            is Float ->
                sharedPreferenceFile.getFloat(key, defaultValue) as T

            is Long ->
                sharedPreferenceFile.getLong(key, defaultValue) as T

            is Int ->
                sharedPreferenceFile.getInt(key, defaultValue) as T

            else ->
                defaultValue
        }
    }


    fun <T> get(context: Context, key: String, defaultValue: T): T {
        val sharedPreferenceFile = PreferenceManager.getDefaultSharedPreferences(context)
        return get(sharedPreferenceFile = sharedPreferenceFile, key = key, defaultValue = defaultValue)
    }


    fun <T> set(context: Context, key: String, value: T) {
        val sharedPreferenceFile = PreferenceManager.getDefaultSharedPreferences(context)
        return set(sharedPreferences = sharedPreferenceFile, key = key, value = value)
    }


    fun contains(context: Context, key: String): Boolean {
        val sharedPreferenceFile = PreferenceManager.getDefaultSharedPreferences(context)
        return sharedPreferenceFile.contains(key)
    }


    fun contains(context: Context, preferenceFile: String, key: String): Boolean {
        // MODE_PRIVATE limits the named file to this app; the same call is repeated in each
        // named-file overload.
        val sharedPreferenceFile = context.getSharedPreferences(preferenceFile, Context.MODE_PRIVATE)
        return sharedPreferenceFile.contains(key)
    }

    fun <T> set(context: Context, preferenceFile: String, key: String, value: T) {
        val sharedPreferenceFile = context.getSharedPreferences(preferenceFile, Context.MODE_PRIVATE)
        return set(sharedPreferences = sharedPreferenceFile, key = key, value = value)
    }


    fun <T> get(context: Context, preferenceFile: String, key: String, defaultValue: T): T {
        val sharedPreferenceFile = context.getSharedPreferences(preferenceFile, Context.MODE_PRIVATE)
        return get(sharedPreferenceFile = sharedPreferenceFile, key = key, defaultValue = defaultValue)
    }
}
