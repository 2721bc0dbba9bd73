/*
 * Holds one Registry builder whose instances map starts out as an empty HashMap.
 */
package app.registry

class RegistryHolder {
    @JvmField
    val registryBuilder: Registry.RegistryBuilder = Registry.RegistryBuilder().apply {
        instances = HashMap()
    }
}
