/*
 * Lets a property keep its value in Android SharedPreferences by delegation: reading looks up the
 * property's name as the key, and writing stores the new value under that key. The constructor's
 * default value is returned when nothing is stored, and its runtime type picks which typed getter
 * is used. The preferences file is opened lazily on first use. Only Int, Long, Float, String and
 * Boolean are handled, and any other type throws IllegalArgumentException.
 */
package multispace.multiapp.clone.cache

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import app.config.StringFogHelper
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

open class SharedPreferencesStore<Data>(
    context: Context,
    @JvmField val value: Data,
    spName: String? = null
) : ReadWriteProperty<Any, Data> {
    // Falls back to the class name when no preferences file name is given
    val preferences: SharedPreferences by lazy {
        val spName = if (TextUtils.isEmpty(spName)) SharedPreferencesStore::class.java.simpleName else spName
        context.getSharedPreferences(spName, Context.MODE_PRIVATE)
    }

    override fun getValue(model: Any, key: KProperty<*>): Data {
        return readPreference(key.name, value)
    }

    override fun setValue(model: Any, key: KProperty<*>, data: Data) {
        writePreference(key.name, data)
    }

    /**
     * The getter is chosen from localData's type, not from what is stored; for example, a default
     * of 0 reads through getInt.
     */
    fun readPreference(name: String, localData: Data): Data {
        val preferencesData: Any = preferences.run {
            when (localData) {
                is Int -> getInt(name, localData)
                is Long -> getLong(name, localData)
                is Float -> getFloat(name, localData)
                is String -> getString(name, localData as String)!!
                is Boolean -> getBoolean(name, localData)
                else -> throw IllegalArgumentException(StringFogHelper.decrypt(byteArrayOf(), byteArrayOf()) + "$localData" + StringFogHelper.decrypt(byteArrayOf(), byteArrayOf()))
            }
        }
        return (preferencesData as? Data) ?: localData
    }

    fun writePreference(name: String, localData: Data?) {
        preferences.edit().let { editor ->
            when (localData) {
                // A null removes the key, so later reads fall back to the default.
                null -> editor.remove(name)
                is Int -> editor.putInt(name, localData)
                is Long -> editor.putLong(name, localData)
                is Float -> editor.putFloat(name, localData)
                is String -> editor.putString(name, localData as String)
                is Boolean -> editor.putBoolean(name, localData)
                else -> throw IllegalArgumentException(StringFogHelper.decrypt(byteArrayOf(), byteArrayOf()) + "$value" + StringFogHelper.decrypt(byteArrayOf(), byteArrayOf()))
            }
            // Returning the editor lets apply() run after every branch and commit the change
            // asynchronously.
            editor
        }.apply()
    }
}
