package com.syvinor.shake.report

import java.io.File
import java.io.Serializable

/**
 * A file attached to a report, with the name it is shown under.
 */
class ShakeFile(val name: String?, val file: File) : Serializable {
    constructor(file: File) : this(file.name, file)

    fun exists(): Boolean = file.exists()

    fun size(): Long = file.length()
}
