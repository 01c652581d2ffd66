package unnamed

import android.content.Context
import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property kept in SharedPreferences: `var x: Boolean by PreferenceDelegate(key, false, spName)`.
 * Every read goes to the preferences file (so writes through other classes are seen) and returns
 * [default] while the key is unset. Boolean, Int, Long, Float and String values are supported.
 */
class PreferenceDelegate<T>(
    private val key: String,
    private val default: T,
    private val spName: String
) : ReadWriteProperty<Any?, T> {

    private val prefs: SharedPreferences
        get() = AppContext.context.getSharedPreferences(spName, Context.MODE_PRIVATE)

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        val p = prefs
        return when (default) {
            is Boolean -> p.getBoolean(key, default)
            is Int -> p.getInt(key, default)
            is Long -> p.getLong(key, default)
            is Float -> p.getFloat(key, default)
            is String -> p.getString(key, default)
            else -> throw IllegalArgumentException("unsupported preference type for $key")
        } as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val editor = prefs.edit()
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is String -> editor.putString(key, value)
            else -> throw IllegalArgumentException("unsupported preference type for $key")
        }
        editor.apply()
    }
}
