/*
 * Reports whether a nullable access record is granted; a null record, null access or false granted
 * each yield false.
 */
package content.access

object AccessUtils {

    fun hasContentAccess(record: EndstateHolder?): Boolean =
        record?.access?.granted == true

}
