/*
 * Room type converters that store a List<String> as a JSON array string and read it back, so a
 * list column can be kept as text; the two methods are inverses.
 */
package data

import androidx.room.TypeConverter
import org.json.JSONArray

class ParamsConverter {

    @TypeConverter
    fun getParamsFromString(value: String): List<String>? {
        val list = mutableListOf<String>()

        // Throws a JSONException if value does not parse as a JSON array.
        val array = JSONArray(value)

        for (i in 0 until array.length()) {
            list.add(array.getString(i))
        }

        return list
    }

    @TypeConverter
    fun storeParamsToString(list: List<String>): String {
        val array = JSONArray()

        list.forEach {
            array.put(it)
        }

        return array.toString()
    }

}
