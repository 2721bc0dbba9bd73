/*
 * Gives view-model-scoped code two things built from the app component and the activity-retained
 * component: a fixed map of 32 string keys, each mapped to Boolean.TRUE, and
 * ActivityComponentBuilder instances. getViewModelFactory puts both into an InternalFactory. Every
 * call rebuilds both the key map and the builder, so callers get new objects each time.
 */
package app.di;

import app.install.ActivityComponentBuilder;

import collections.ReadOnlyMap;
import collections.RegularReadOnlyMap;

import modifier.ModifierHelper;

import providers.ClassKeyMap;

import viewmodels.InternalFactory;

public final class ViewModelComponentImpl extends ViewModelComponent {
    public final AppComponent appComponent;
    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public ViewModelComponentImpl(AppComponent appComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
        this.appComponent = appComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public InternalFactory getViewModelFactory() {
        // The factory receives exactly the 32 keys built by viewModelKeys.
        ClassKeyMap keys = this.viewModelKeys();
        ActivityComponentBuilder builder = new ActivityComponentBuilder(this.appComponent, this.activityRetainedComponent);
        return new InternalFactory(keys, builder);
    }

    @Override
    public ClassKeyMap viewModelKeys() {
        // Sized for the 32 puts below; every key gets the same TRUE value, so only a key's
        // presence in the map carries information.
        ModifierHelper.checkNonNegative(32, "expectedSize");
        ReadOnlyMap.Builder builder = new ReadOnlyMap.Builder<>(32);
        Boolean value = Boolean.TRUE;
        // These are the same strings, in the same order, as
        // ViewModelFactoryComponentImpl.viewModelProviders, so a key added or dropped here needs
        // the same change there.
        builder.put("Ld.t", value);
        builder.put("Md.s", value);
        builder.put("Hc.o", value);
        builder.put("bd.r", value);
        builder.put("id.u", value);
        builder.put("Pd.p", value);
        builder.put("Nd.H", value);
        builder.put("Od.l", value);
        builder.put("ed.G", value);
        builder.put("rd.x", value);
        builder.put("Tc.s", value);
        builder.put("od.q", value);
        builder.put("md.h", value);
        builder.put("yd.b", value);
        builder.put("Bc.w", value);
        builder.put("Qd.q", value);
        builder.put("Ud.E", value);
        builder.put("yd.S", value);
        builder.put("Rd.w", value);
        builder.put("Dd.z", value);
        builder.put("Cd.j", value);
        builder.put("Ed.o", value);
        builder.put("Vd.i", value);
        builder.put("Id.s", value);
        builder.put("Yd.r", value);
        builder.put("Kd.x", value);
        builder.put("Wd.B", value);
        builder.put("Nc.a0", value);
        builder.put("de.z", value);
        builder.put("be.o", value);
        builder.put("me.z", value);
        builder.put("oe.s", value);
        RegularReadOnlyMap map = builder.build();
        return new ClassKeyMap<>(map);
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        // Builds a new ActivityComponentBuilder on every call, with the same two arguments as the
        // builder made inside getViewModelFactory.
        return new ActivityComponentBuilder(this.appComponent, this.activityRetainedComponent);
    }
}
