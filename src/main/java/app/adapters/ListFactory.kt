package app.adapters

import com.apollographql.apollo.api.json.JsonReader

/** Written from its callers (the list fields of the generated adapters): opens the JSON array and gives the list to fill from it; the caller closes the array. */
object ListFactory {
    fun <T> newList(reader: JsonReader): ArrayList<T> {
        reader.beginArray()
        return ArrayList()
    }
}
