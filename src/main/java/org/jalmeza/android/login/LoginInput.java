/*
 * Compound login field: a vertical LinearLayout that inflates login_input into itself, with child
 * 0 as the EditText and child 1 as the message TextView. The constructor reads the styled
 * attributes once and uses them to set the EditText's hint, input type, focusability and length
 * limit. setError, setWarning and clearError change the message and two flags, then call
 * refreshDrawableState so onCreateDrawableState adds the matching custom state. Click and focus
 * listeners go to the EditText.
 */
package org.jalmeza.android.login;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.jalmeza.android.R;

public final class LoginInput extends LinearLayout {

    /**
     * Child indices that follow the order of views in login_input; the layout is inflated with
     * attachToRoot, so those views are direct children of this layout.
     */
    private static final int INPUT = 0;
    private static final int ERROR = 1;

    private static final int[] STATE_ERROR = {R.attr.state_error};
    private static final int[] STATE_WARNING = {R.attr.state_warning};

    private boolean stateError;
    private boolean stateWarning;

    public LoginInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // parse attributes
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LoginInput, 0, 0);
        // Attributes are read by position in R.styleable.LoginInput, so these indices must follow
        // that array's order.
        String hint = a.getString(1);
        // Defaults to TEXT; an out-of-range value also falls back to TEXT in Type.get.
        Type type = Type.get(a.getInt(2, Type.TEXT.ordinal()));
        boolean focusable = a.getBoolean(0, true);
        int maxLength = a.getInt(3, 0);
        a.recycle();
        // inflate layout
        LayoutInflater.from(context).inflate(R.layout.login_input, this, true);
        // initialize layout from attributes
        EditText editText = (EditText) getChildAt(INPUT);
        if (hint != null) {
            editText.setHint(hint);
        }
        switch (type) {
            case EMAIL:
                editText.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT);
                break;
            case PASSWORD:
                editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                break;
            case NUMERIC:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case TEXT:
            default:
                editText.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_CLASS_TEXT);
                break;
        }
        editText.setFocusable(focusable);
        if (maxLength > 0) {
            // Only a positive maxLength adds a filter, and zero, the default, means no limit;
            // setFilters replaces any existing filters, so with maxLength 6 typed or pasted text
            // is cut to six characters.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Two extra slots are reserved for the custom states, though only one is merged: error if
        // set, otherwise warning.
        int[] state = super.onCreateDrawableState(extraSpace + 2);
        if (stateError) {
            mergeDrawableStates(state, STATE_ERROR);
        } else if (stateWarning) {
            mergeDrawableStates(state, STATE_WARNING);
        }
        return state;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Listeners are set on the EditText, so the container itself never receives them.
        getChildAt(INPUT).setOnClickListener(l);
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        getChildAt(INPUT).setOnFocusChangeListener(l);
    }

    public void setError(String value) {
        TextView requireHint = (TextView) getChildAt(ERROR);
        requireHint.setText(value);
        setError(requireHint);
    }

    private void setError(TextView error) {
        error.setVisibility(VISIBLE);
        // Only errors move focus to the field; setWarning leaves focus where it is.
        getChildAt(INPUT).requestFocus();
        stateError = true;
        stateWarning = false;
        invalidate();
        // Re-runs onCreateDrawableState with the new flags so state-based drawables update.
        refreshDrawableState();
    }

    public void setWarning(String value) {
        TextView warning = (TextView) getChildAt(ERROR);
        warning.setText(value);
        warning.setVisibility(VISIBLE);
        stateError = false;
        stateWarning = true;
        invalidate();
        refreshDrawableState();
    }

    public void clearError() {
        View error = getChildAt(ERROR);
        // INVISIBLE keeps the message's space, so the field does not shift when messages come and
        // go.
        error.setVisibility(INVISIBLE);
        stateError = false;
        stateWarning = false;
        invalidate();
        refreshDrawableState();
    }

    public void setText(String value) {
        EditText inputView = (EditText) getChildAt(INPUT);
        inputView.setText(value);
    }

    public String getText() {
        final EditText inputView = (EditText) getChildAt(INPUT);
        Editable editable = inputView.getText();
        return editable.toString();
    }

    private enum Type {
        TEXT,
        EMAIL,
        PASSWORD,
        NUMERIC;

        static Type get(int index) {
            try {
                // An index past the end, or a negative one, throws and is caught, so for example 7
                // yields TEXT.
                return Type.values()[index];
            } catch (IndexOutOfBoundsException ignored) {
            }
            return TEXT;
        }
    }

}
