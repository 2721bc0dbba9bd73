package config

import json.JsonFactory
import json.JsonFormat

object JsonConfig {
    /**
     * Shared format built with the relaxed settings of SwitchFunction kind 0.
     */
    val json: JsonFormat = JsonFactory.create(SwitchFunction(0))
}
