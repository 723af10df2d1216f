/*
 * Writes and reads GlobalConfig.appShare preferences for five types: Long, Int, String, Float and
 * Boolean; any other type throws IllegalArgumentException.
 */
package com.soldevik

fun putShare(keyName:String,value:Any){

    GlobalConfig.appShare.edit()

        .run {

            // Each put goes to the editor, and apply() then commits it asynchronously; an
            // unsupported type throws before anything is committed.
            when (value) {

                is Long -> apply { putLong(keyName, value) }

                is Int -> apply { putInt(keyName, value) }

                is String -> apply { putString(keyName, value) }

                is Float -> apply { putFloat(keyName, value) }

                is Boolean -> apply { putBoolean(keyName, value) }

                else -> throw IllegalArgumentException("sharedPreferences 类型错误")

            }

        }

        .apply()

}

inline fun <reified T> getShare(keyName: String, defaultValue: T) :T{

    return GlobalConfig.appShare

        .run {

            // The branch is chosen from the reified T, not from the default's runtime type; a null
            // default (possible when T is nullable) is replaced by that type's zero or false
            // value.
            when (T::class) {

                Int::class -> this.getInt(keyName, if(defaultValue is Int) defaultValue else 0)

                String::class -> this.getString(keyName, if(defaultValue is String) defaultValue else "")

                Long::class -> this.getLong(keyName,  if(defaultValue is Long) defaultValue else 0L)

                Float::class -> this.getFloat(keyName, if(defaultValue is Float) defaultValue else 0f)

                Boolean::class -> this.getBoolean(keyName, if(defaultValue is Boolean) defaultValue else false)

                else -> throw IllegalArgumentException("sharedPreferences 类型错误")

            }

        } as T

}
