/*
 * Keeps per-event rules that map parameter names to a restrictive type, parsed from the JSON
 * string in field l of the settings object returned by s_2.k(FacebookSdk.b(), false). loadRules
 * fills rules and processEventNames, and getRestrictiveType searches rules for an event and
 * parameter pair. Until loadRules has stored rules, every lookup returns null. Both methods return
 * at once when x6.a_2.b(this) is true, and both pass any non-Exception Throwable to x6.a_2.a.
 */
package lannero

import com.facebook.FacebookSdk
import io.sentry.android.core.SentryLogcatAdapter
import java.util.concurrent.CopyOnWriteArraySet
import org.json.JSONObject
import s6.H_2
import s6.s_2

object RestrictiveRules {
    private var loaded = false
    private val className = RestrictiveRules::class.java.canonicalName
    /**
     * Holds only the events whose JSON included a restrictive_param object.
     */
    val rules: ArrayList<RestrictiveRule> = ArrayList()

    /**
     * Names of every event whose JSON has a process_event_name key, whether or not it also has
     * restrictive_param.
     */
    val processEventNames: CopyOnWriteArraySet<String> = CopyOnWriteArraySet()

    fun getRestrictiveType(eventName: String?, paramKey: String?): String? {
        if (x6.a_2.b(this)) {
            return null
        }
        try {
            // Loops over a copy, so loadRules clearing or refilling rules part-way through does
            // not change the list being walked.
            val mutableList = rules.toMutableList()
            for (rule in mutableList) {
                val restrictiveEventName = rule.eventName
                // The first matching rule and key wins. For example, with a rule for "purchase"
                // holding {"email" to "x"}, the call ("purchase", "email") returns "x", while
                // ("purchase", "phone") goes on to later rules and ends as null.
                if (eventName != restrictiveEventName) continue
                val lanneRo = rule.paramTypes
                lanneRo.keys.forEach { key ->
                    if (paramKey == key) {
                        // Because forEach is inline, this return leaves getRestrictiveType itself
                        // and not only the lambda.
                        return rule.paramTypes[key]
                    }

                }
            }
        } catch (e: Exception) {
                // The failure is logged and the method falls through to return null.
                SentryLogcatAdapter.f(className, "getMatchedRuleType failed", e)
        } catch (e: Throwable) {
            x6.a_2.a(e, this)
        }
        return null
    }

    data class RestrictiveRule(
        var eventName: String? = null,
        var paramTypes: HashMap<String, String> = HashMap()
    )

    fun loadRules() {
        if (x6.a_2.b(this)) {
            return
        }
        try {
            // With no settings object, the method returns and the rules from an earlier load stay
            // in place.
            val settings = s_2.k(FacebookSdk.b(), false) ?: return
            val rulesJson = settings.l
            // A null or empty rules string also keeps the rules from an earlier load.
            if (rulesJson == null || rulesJson.isEmpty() == true) {
                return
            }

            val eventRules = JSONObject(rulesJson)
            // Both collections are cleared only after the JSON parses, so a malformed string
            // throws first and leaves the old rules untouched.
            rules.clear()
            processEventNames.clear()

            for (eventName in eventRules.keys()) {
                // A value that is not a JSON object makes getJSONObject throw; the catch then ends
                // the load, keeping the rules added so far.
                val eventRule = eventRules.getJSONObject(eventName) ?: continue
                val jsonParams = eventRule.optJSONObject("restrictive_param")
                val lanneRo = HashMap<String, String>()
                val rule = RestrictiveRule()
                rule.eventName = eventName
                rule.paramTypes = lanneRo
                // The rule joins rules only with restrictive_param present, and its empty map is
                // replaced by the map that H_2.i builds from that object.
                if (jsonParams != null) {
                    rule.paramTypes = H_2.i(jsonParams)
                    rules.add(rule)
                }
                // Checked on its own, so an event can be recorded here without having a rule.
                if (eventRule.has("process_event_name")) {
                    processEventNames.add(eventName)
                }
            }
        } catch (e: Exception) {
            // ignore
        } catch (e: Throwable) {
            x6.a_2.a(e, this)
        }
    }
}
