package endstate;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.MutableFloatState;

import kotlin.Unit;

// Writes the first value into the slider state.
public final class SliderValueChangeHandler implements Function2 {
    public final MutableFloatState sliderState;

    public SliderValueChangeHandler(MutableFloatState sliderState) {
        this.sliderState = sliderState;
    }

    @Override
    public Object invoke(Object first, Object second) {
        float value = ((Float)first).floatValue();
        // The second value is unboxed only so that a null or non-Float throws. It never reaches
        // the state.
        float ignored = ((Float)second).floatValue();
        sliderState.setFloatValue(value);
        return Unit.INSTANCE;
    }
}
