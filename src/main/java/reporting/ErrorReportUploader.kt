/*
 * Acts as an interpolator built from Easings.bounceEasing and as a connection listener that
 * gathers stored error reports when the network becomes available. On connect it lists report
 * files, reads each one's JSON for a timestamp and error message, keeps complete reports, sorts
 * them and stores at most 1000 under "error_reports" with an UploadCallback holding the full list.
 */
package reporting

import animation.ConstraintSet
import animation.Easings
import animation.Interpolator
import app.callbacks2.ServerPickerViewModel
import app.state.AnimationScope
import com.caverock.androidsvg.f_2
import com.facebook.g_2
import com.facebook.q_2
import errorreports.ErrorReport
import errorreports.ErrorReportComparator
import errorreports.ReportFileFilter
import errorreports.UploadCallback
import features.FeatureCheck
import features.ReportGate
import java.io.File
import org.json.JSONArray
import org.json.JSONObject
import org.xml.sax.Attributes
import storage.ReportStorage

class ErrorReportUploader : Interpolator,
    FeatureCheck.ConnectionListener {
    companion object {
        @JvmStatic
        fun parseAttributeOrdinal(attrs: Attributes, i: Int): Int {
            val str: String? = attrs.getLocalName(i)
            return f_2.g_2.a(str).ordinal
        }

        @JvmStatic
        fun resolveIndex(builder: ConstraintSet.ConstraintBuilder, str: String?, scope: AnimationScope, i2: Int, i3: Int): Int {
            return AnimationScope.frameToMillis(i2, i3)
        }
    }

    /**
     * Point-symmetric about (0.5, 0.5): with e the easing, f = 0.25 gives (1 - e(0.5)) / 2 and f =
     * 0.75 gives (1 + e(0.5)) / 2, which sum to 1; f = 0.5 itself takes the second branch.
     */
    override fun interpolate(f: Float): Float {
        val interpolator = Easings.bounceEasing
        // Applies the easing to each half of the range, mirrored in the first half.
        return if (f < 0.5f) {
            (1.0f - interpolator.interpolate(1.0f - (f * 2.0f))) / 2.0f
        } else {
            (interpolator.interpolate((f * 2.0f) - 1.0f) + 1.0f) / 2.0f
        }
    }

    override fun onNetworkAvailable(isConnected: Boolean) {
        if (isConnected) {
            val fbApiManager: g_2 = g_2.a
            if (!q_2.c() || ReportGate.isBlocked()) return
            val dir: File? = ReportStorage.reportDir()
            val listFiles: Array<File> =
                if (dir == null) arrayOf<File>() else dir.listFiles(ReportFileFilter())
            val arrayList: ArrayList<ErrorReport> = ArrayList<ErrorReport>()
            for (report in listFiles) {
                val errorReport: ErrorReport = ErrorReport()
                errorReport.name = report.getName()
                val readReport: JSONObject? =
                    ReportStorage.readReport(report.getName())
                // When readReport returns null, both fields keep ErrorReport's defaults; otherwise
                // optLong sets a missing timestamp to 0, so the error message decides inclusion.
                if (readReport != null) {
                    errorReport.timestamp = readReport.optLong("timestamp", 0)
                    errorReport.errorMessage = readReport.optString("error_message", null)
                }
                if (errorReport.errorMessage != null && errorReport.timestamp != null) {
                    arrayList.add(errorReport)
                }
            }
            ServerPickerViewModel.sort(arrayList, ErrorReportComparator())
            val jSONArray: JSONArray = JSONArray()
            var i: Int = 0
            // Keeps at most 1000 reports.
            while (i < arrayList.size && i < 1000) {
                jSONArray.put(arrayList.get(i))
                i++
            }
            // The callback receives the whole sorted list, so with 1500 reports the array holds
            // the first 1000 while the callback sees all 1500.
            ReportStorage.store("error_reports", jSONArray, UploadCallback(arrayList))
        }
    }
}
