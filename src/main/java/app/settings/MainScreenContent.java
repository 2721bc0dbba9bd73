/*
 * Composes the staff settings screen. It observes five ViewModel streams, registers a back
 * handler, builds cached click actions and setter references, and passes everything to
 * ThemeSettingsKt.SettingsDialog. Each cached object is kept in the Composer's slot table and
 * rebuilt only when its inputs report a change or the slot still holds the empty marker. The
 * rememberedValue reads are positional, so adding, removing or reordering a caching step changes
 * which slot each read gets.
 */
package app.settings;

import app.install.InteractionStateKt;
import app.navigation.Navigator;
import app.startup.User;
import app.store.ColorTheme;
import app.store.Theme;
import app.ui.components.NavButtonsKt;
import app.ui.extensions.CompositionLocals;

import coroutines.CoroutineScope;

import functions.ClickAction;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import haptics.Haptics;

import kotlin.Unit;

import material.NavigationHost;

import reflection.FunctionBase;

import runtime.ButtonStateKey;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

public final class MainScreenContent implements Function2 {
    public final StaffSettingsViewModel viewModel;
    public final Navigator backHandler;
    public final NavigationHost themeSettings;

    public MainScreenContent(StaffSettingsViewModel viewModel, Navigator backHandler, NavigationHost themeSettings) {
        this.viewModel = viewModel;
        this.backHandler = backHandler;
        this.themeSettings = themeSettings;
    }

    @Override
    public final Object invoke(Object composer, Object flagsParam) {
        Composer currentComposer = (Composer) composer;
        int flags = (Integer) flagsParam;
        // The body runs unless the Composer says this group can be skipped. When the low two flag
        // bits equal 2, as with flags 6, the second argument is false.
        if (currentComposer.shouldExecute(flags & 1, (flags & 3) != 2)) {
            Object slot = currentComposer.rememberedValue();
            // EMPTY is what rememberedValue returns for a slot that has never been written, and
            // every cache check below compares against it.
            Composer.Companion.EmptyMarker empty = Composer.Companion.EMPTY;
            // Remember a coroutine scope bound to this composition.
            if (slot == empty) {
                androidx.compose.runtime.c_2 scope = new androidx.compose.runtime.c_2(currentComposer.getApplyCoroutineContext());
                currentComposer.updateRememberedValue(scope);
                slot = scope;
            }
            // No change check guards this slot, so the scope object is created on the first
            // composition and reused by every later one, including by ConditionalNavigation.
            CoroutineScope scope = (CoroutineScope)slot;
            StaffSettingsViewModel vm = viewModel;

            // Each observeState call binds one ViewModel stream to this composition. userState is
            // kept as the MutableState itself because ConditionalNavigation is given the holder,
            // while the other four are read once below.
            MutableState userState = InteractionStateKt.observeState(vm.userState, currentComposer);
            ButtonStateKey themeModeState = InteractionStateKt.observeState(vm.themeMode, currentComposer);
            ButtonStateKey displayFormatState = InteractionStateKt.observeState(vm.displayFormat, currentComposer);
            ButtonStateKey environmentState = InteractionStateKt.observeState(vm.environment, currentComposer);
            ButtonStateKey webViewState = InteractionStateKt.observeState(vm.webViewDebugging, currentComposer);

            String screenName = (String)currentComposer.consume(CompositionLocals.LocalScreenName);
            Navigator nav = backHandler;

            // The back action is rebuilt whenever the Navigator differs from the last composition,
            // so it does not keep a navigator from an earlier pass.
            boolean backChanged = currentComposer.changed(nav);
            Object backSlot = currentComposer.rememberedValue();
            if (backChanged || backSlot == empty) {
                backSlot = new ForwardingAction(nav);
                currentComposer.updateRememberedValue(backSlot);
            }
            NavButtonsKt.BackHandler(screenName, false, (ClickAction)backSlot, currentComposer, 0);

            // The casts assume each stream emits the matching type. A null from webViewState would
            // throw NullPointerException when it is unboxed to boolean.
            User user = (User)userState.getValue();
            Theme theme = (Theme)themeModeState.getValue();
            ColorTheme colorTheme = (ColorTheme)displayFormatState.getValue();
            String envString = (String)environmentState.getValue();
            boolean webViewEnabled = (Boolean)webViewState.getValue();

            // The same changed(nav) check is repeated because each call uses its own slot, which
            // keeps every cache at a fixed position.
            boolean navChanged = currentComposer.changed(nav);
            Object navSlot = currentComposer.rememberedValue();
            if (navChanged || navSlot == empty) {
                navSlot = new OtherForwardingAction(nav);
                currentComposer.updateRememberedValue(navSlot);
            }
            ClickAction navAction = (ClickAction)navSlot;

            boolean actionChanged = currentComposer.changed(nav);
            Object actionSlot = currentComposer.rememberedValue();
            if (actionChanged || actionSlot == empty) {
                // Navigates to the experiment settings destination.
                actionSlot = new OpenExperimentSettingsAction(nav);
                currentComposer.updateRememberedValue(actionSlot);
            }
            ClickAction popAction = (ClickAction)actionSlot;

            // The | operator is used instead of || so that every changed and changedInstance call
            // runs and uses its slot even after one returns true. Short-circuiting would shift the
            // slots read later.
            boolean userChanged = currentComposer.changed(userState) | currentComposer.changedInstance(scope);
            NavigationHost themeSettings = this.themeSettings;
            userChanged |= currentComposer.changed(themeSettings) | currentComposer.changed(nav);
            Object userSlot = currentComposer.rememberedValue();
            if (userChanged || userSlot == empty) {
                // The scope, the navigator, the user state holder and the NavigationHost all go
                // into this action, and a change in any of the four rebuilds it.
                userSlot = new ConditionalNavigation(scope, nav, userState, themeSettings);
                currentComposer.updateRememberedValue(userSlot);
            }
            ClickAction conditionalAction = (ClickAction)userSlot;

            // The three setter references depend only on the ViewModel instance. Each is rebuilt
            // only when changedInstance(vm) reports a different object, and each wraps the named
            // StaffSettingsViewModel method.
            boolean themeChanged = currentComposer.changedInstance(vm);
            Object themeSlot = currentComposer.rememberedValue();
            if (themeChanged || themeSlot == empty) {
                themeSlot = new ThemeSetterRef(1, vm, StaffSettingsViewModel.class, "setTheme", "setTheme(Lorg/jalmeza/android/data/stores/Theme;)V", 0);
                currentComposer.updateRememberedValue(themeSlot);
            }
            Function1 onTheme = (Function1)(FunctionBase)themeSlot;

            boolean colorChanged = currentComposer.changedInstance(vm);
            Object colorSlot = currentComposer.rememberedValue();
            if (colorChanged || colorSlot == empty) {
                colorSlot = new ColorThemeSetterRef(1, vm, StaffSettingsViewModel.class, "setColorTheme", "setColorTheme(Lorg/jalmeza/android/data/stores/ColorTheme;)V", 0);
                currentComposer.updateRememberedValue(colorSlot);
            }
            Function1 onColorTheme = (Function1)(FunctionBase)colorSlot;

            boolean webViewChanged = currentComposer.changedInstance(vm);
            Object webViewSlot = currentComposer.rememberedValue();
            if (webViewChanged || webViewSlot == empty) {
                webViewSlot = new WebViewDebuggingSetterRef(1, vm, StaffSettingsViewModel.class, "setWebViewDebuggingEnabled", "setWebViewDebuggingEnabled(Z)V", 0);
                currentComposer.updateRememberedValue(webViewSlot);
            }

            // Reading getValue above subscribes this composition to each state, so a new emission
            // recomposes this body and passes fresh values here.
            ThemeSettingsKt.SettingsDialog(
                user,
                theme,
                colorTheme,
                envString,
                webViewEnabled,
                navAction,
                popAction,
                conditionalAction,
                onTheme,
                onColorTheme,
                (Function1)(FunctionBase)webViewSlot,
                currentComposer,
                0
            );

            // The value read from LocalScreenLoadTracer is performed on every composition that executes
            // the body, not only on the first.
            Haptics haptics = (Haptics)currentComposer.consume(CompositionLocals.LocalScreenLoadTracer);
            haptics.perform();
        } else {
            // Reached when nothing changed. The slots of the whole body are kept, and none of the
            // cached actions are rebuilt.
            currentComposer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
