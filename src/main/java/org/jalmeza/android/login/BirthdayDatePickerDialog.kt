/*
 * Birthday date picker dialog that returns the chosen date as a Calendar through a callback. The
 * public constructor starts from a previous date or January 1 seventeen years back, then the
 * private one, on API 24 only, swaps in the spinner delegate by reflection using findField. show
 * bounds selection from 1900 to today.
 */
package org.jalmeza.android.login

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.widget.DatePicker
import java.lang.reflect.Field
import java.util.Calendar

@SuppressLint("PrivateApi")
class BirthdayDatePickerDialog : DatePickerDialog {
    /**
     * Wraps callBack in a listener that drops any -1 year, month or day and otherwise builds a
     * Calendar; month stays zero-based.
     */
    constructor(
        context: Context,
        prev: Calendar? = null,
        callBack: (Calendar) -> Unit
    ) : this(context, DatePickerDialog.OnDateSetListener { datePicker, year, month, day ->
        if (year == -1 || month == -1 || day == -1) return@OnDateSetListener
        val date = Calendar.getInstance()
        // Only the date is set; the time of day stays from getInstance.
        date.set(year, month, day)
        callBack(date)
    }, prev?.get(Calendar.YEAR) ?: Calendar.getInstance().get(Calendar.YEAR) - 17,
        prev?.get(Calendar.MONTH) ?: 0,
        prev?.get(Calendar.DAY_OF_MONTH) ?: 1
    )

    // On API 24 the picker's delegate is swapped via reflection for the spinner delegate
    private constructor(
        context: Context,
        listener: DatePickerDialog.OnDateSetListener,
        year: Int,
        monthOfYear: Int,
        dayOfMonth: Int) : super(context, listener, year, monthOfYear, dayOfMonth) {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.N) return
        try {
            val datePickerField = findField(DatePickerDialog::class.java, DatePicker::class.java, "mDatePicker")!!
            val datePicker = datePickerField[this] as DatePicker
            val delegateClass = Class.forName("android.widget.DatePicker\$DatePickerDelegate")
            val delegateField = findField(DatePicker::class.java, delegateClass, "mDelegate")!!
            val delegate = delegateField[datePicker]
            val spinnerDelegateClass =  Class.forName("android.widget.DatePickerSpinnerDelegate")
            // A spinner delegate is left alone; otherwise the field is cleared and the old views
            // removed before a new spinner delegate is built.
            if (delegate?.javaClass != spinnerDelegateClass) {
                delegateField[datePicker] = null
                datePicker.removeAllViews()
                val spinnerDelegateConstructor = spinnerDelegateClass.getDeclaredConstructor(
                    DatePicker::class.java,
                    Context::class.java,
                    AttributeSet::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType)
                spinnerDelegateConstructor.isAccessible = true
                delegateField[datePicker] = spinnerDelegateConstructor.newInstance(
                    datePicker,
                    context,
                    null,
                    android.R.attr.datePickerStyle,
                    0)
                // init after the swap shows the start date on the new delegate and routes changes
                // to this dialog.
                datePicker.init(year, monthOfYear, dayOfMonth, this)
                datePicker.calendarViewShown = false
                datePicker.spinnersShown = true
            }
        } catch (e: Exception) {
            /* don't care */
        }
    }

    override fun show() {
        super.show()
        val today = Calendar.getInstance()
        datePicker.maxDate = today.timeInMillis
        // The same Calendar serves both limits, so maxDate is read before it moves to January 1,
        // 1900.
        today.set(1900, 0, 1)
        datePicker.minDate = today.timeInMillis
    }

    private fun findField(objectClass: Class<*>, fieldClass: Class<*>, expectedName: String): Field? {
        try {
            val field = objectClass.getDeclaredField(expectedName)
            field.isAccessible = true
            return field
        } catch (e: NoSuchFieldException) { /* ignore */ }

        // Falls back to the first declared field of the wanted type; returning null makes the
        // caller's !! throw, which the catch swallows.
        for (field in objectClass.declaredFields) {
            if (field.type == fieldClass) {
                field.isAccessible = true
                return field
            }
        }
        return null
    }
}
