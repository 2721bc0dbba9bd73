package app.net

data class Cookies(val value: String) {

    fun getCookieValue(cookieName: String): String? {
        // Takes the first occurrence of the name that begins the string or follows ' ' or ';'.
        var start = value.indexOf(cookieName)
        while (start > 0 && value[start - 1] != ' ' && value[start - 1] != ';') {
            start = value.indexOf(cookieName, start + 1)
        }
        if (start == -1) return null
        // Skip the name and the '=' that follows it.
        val valueStart = start + cookieName.length + 1
        // With no ';' after it, the value runs to the end of the string.
        val valueEnd = value.indexOf(';', valueStart).let {
            if (it == -1) value.length else it
        }
        // For "a=1; b=2" and "b": start 5, value 7 until 8, giving "2".
        return value.substring(valueStart until valueEnd)
    }
}
