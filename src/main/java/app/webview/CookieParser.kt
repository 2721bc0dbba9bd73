package app.webview

/**
 * A Cookie header string ("name=value; name2=value2") as CookieManager.getCookie returns it:
 * [cookie] is the string as given, [get] the value of one named entry.
 */
class CookieParser(val cookie: String) {
    private val entries: Map<String, String> = cookie.split(';')
        .mapNotNull { part ->
            val index = part.indexOf('=')
            if (index <= 0) null else part.substring(0, index).trim() to part.substring(index + 1).trim()
        }
        .toMap()

    /** The value of the entry [name], or null when the cookie string has none. */
    operator fun get(name: String): String? = entries[name]
}
