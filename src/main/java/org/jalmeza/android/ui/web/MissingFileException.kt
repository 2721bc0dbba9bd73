package org.jalmeza.android.ui.web

/**
 * The file behind a failed web request, by its kind (written from CommonWebView, which picks the
 * kind from the extension of the request's last path segment).
 */
sealed class MissingFileException(val fileName: String) : Exception("Missing file: $fileName") {
    class Javascript(fileName: String) : MissingFileException(fileName)

    sealed class Image(fileName: String) : MissingFileException(fileName) {
        class PNG(fileName: String) : Image(fileName)
        class JPG(fileName: String) : Image(fileName)
        class GIF(fileName: String) : Image(fileName)
        class SVG(fileName: String) : Image(fileName)
        class WebP(fileName: String) : Image(fileName)
    }

    class Sound(fileName: String) : MissingFileException(fileName)
    class CSS(fileName: String) : MissingFileException(fileName)
    class XML(fileName: String) : MissingFileException(fileName)
    class Html(fileName: String) : MissingFileException(fileName)
    class Unknown(fileName: String) : MissingFileException(fileName)
}
