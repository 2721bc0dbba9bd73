package app.adapters

import com.apollographql.apollo.api.json.JsonReader

/**
 * Opens the JSON array at the reader and gives the list its elements are added to; the caller
 * reads the elements and closes the array.
 */
object ListReader {
    fun <T> readList(reader: JsonReader): ArrayList<T> {
        reader.beginArray()
        return ArrayList()
    }
}
