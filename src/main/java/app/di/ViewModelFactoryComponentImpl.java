/*
 * Builds the view models of one factory scope. The constructor creates one SwitchingProvider for
 * each id from 0 to 34, and viewModelProviders exposes 32 of them under string keys. Nothing is
 * built until a provider's get() runs its case in the switch, which reads app-wide dependencies
 * from the app component and scope dependencies from this component's fields. The three API
 * helpers, ids 4, 6 and 20, are reached only through CachedProvider-wrapped fields and have no
 * key. Every other provider is stored bare, so each get() on it constructs a new object.
 */
package app.di;

import Bc.w_2;

import Dd.z_2;

import Ld.t_2;

import Md.s_2;

import Nc.a0_2;

import Nd.H_2;

import androidx.lifecycle.E_2;

import app.network.api.ApiRepository;
import app.network.api.CourseApi;
import app.network.api.PathApi;

import collections.ReadOnlyMap;
import collections.RegularReadOnlyMap;

import contexts.ContextProviders;

import app.endstate.G_2;

import mivero.u_2;

import modifier.ModifierHelper;

import providers.CachedProvider;
import providers.ClassKeyMap;
import providers.Provider;

import app.home.x_2;

import nux.S_2;

public final class ViewModelFactoryComponentImpl extends ViewModelFactoryComponent {
    /**
     * The same holder object goes to every view model whose constructor takes it (cases 3, 5, 10,
     * 13, 14, 24 and 26), so they all share it within this component.
     */
    public final E_2 savedStateHandleHolder;
    /**
     * Each field is named after the map key it serves; for example, ldTProvider is stored under
     * "Ld.t".
     */
    public final SwitchingProvider ldTProvider;
    public final SwitchingProvider mdSProvider;
    public final SwitchingProvider hcOProvider;
    /**
     * Unlike the view model providers, this field is typed and wrapped; case 3 reads it to get its
     * ApiRepository argument.
     */
    public final Provider<ApiRepository> apiRepositoryProvider;
    public final SwitchingProvider bdRProvider;
    /**
     * Cases 5, 10, 13 and 19 get their CourseApi through this field, so case 6 is never reached
     * through the key map.
     */
    public final Provider<CourseApi> courseApiProvider;
    public final SwitchingProvider idUProvider;
    public final SwitchingProvider pdPProvider;
    public final SwitchingProvider ndHProvider;
    public final SwitchingProvider odLProvider;
    public final SwitchingProvider edGProvider;
    public final SwitchingProvider rdXProvider;
    public final SwitchingProvider tcSProvider;
    public final SwitchingProvider odQProvider;
    public final SwitchingProvider mdHProvider;
    public final SwitchingProvider ydBProvider;
    public final SwitchingProvider bcWProvider;
    public final SwitchingProvider qdQProvider;
    public final SwitchingProvider udEProvider;
    /**
     * Only case 19 reads this field.
     */
    public final Provider<PathApi> pathApiProvider;
    public final SwitchingProvider ydSProvider;
    public final SwitchingProvider rdWProvider;
    public final SwitchingProvider ddZProvider;
    public final SwitchingProvider cdJProvider;
    public final SwitchingProvider edOProvider;
    public final SwitchingProvider vdIProvider;
    public final SwitchingProvider idSProvider;
    public final SwitchingProvider ydRProvider;
    public final SwitchingProvider kdXProvider;
    public final SwitchingProvider wdBProvider;
    public final SwitchingProvider ncA0Provider;
    public final SwitchingProvider deZProvider;
    public final SwitchingProvider beOProvider;
    public final SwitchingProvider meZProvider;
    public final SwitchingProvider oeSProvider;

    /**
     * Each provider receives this before the constructor finishes. That works because get() reads
     * fields only when it is called; a get() run inside this constructor would find the later
     * fields still null.
     */
    public ViewModelFactoryComponentImpl(AppComponent appComponent, ActivityRetainedComponentImpl activityRetainedComponent, E_2 savedStateHandleHolder) {
        this.savedStateHandleHolder = savedStateHandleHolder;
        // Each id must equal a case number in SwitchingProvider.get. Giving a field the wrong id
        // makes it build a different type, and because the cast in get() is unchecked, the error
        // only surfaces later where the value is used.
        ldTProvider = new SwitchingProvider<>(appComponent, this, 0);
        mdSProvider = new SwitchingProvider<>(appComponent, this, 1);
        hcOProvider = new SwitchingProvider<>(appComponent, this, 2);
        // Id 4 sits out of sequence next to id 3, its reader; in the same way, 6 sits next to 5
        // and 20 next to 19. The order of these assignments has no effect on results, because no
        // get() runs here.
        apiRepositoryProvider = CachedProvider.wrap(new SwitchingProvider<>(appComponent, this, 4));
        bdRProvider = new SwitchingProvider<>(appComponent, this, 3);
        courseApiProvider = CachedProvider.wrap(new SwitchingProvider<>(appComponent, this, 6));
        idUProvider = new SwitchingProvider<>(appComponent, this, 5);
        pdPProvider = new SwitchingProvider<>(appComponent, this, 7);
        ndHProvider = new SwitchingProvider<>(appComponent, this, 8);
        odLProvider = new SwitchingProvider<>(appComponent, this, 9);
        edGProvider = new SwitchingProvider<>(appComponent, this, 10);
        rdXProvider = new SwitchingProvider<>(appComponent, this, 11);
        tcSProvider = new SwitchingProvider<>(appComponent, this, 12);
        odQProvider = new SwitchingProvider<>(appComponent, this, 13);
        mdHProvider = new SwitchingProvider<>(appComponent, this, 14);
        ydBProvider = new SwitchingProvider<>(appComponent, this, 15);
        bcWProvider = new SwitchingProvider<>(appComponent, this, 16);
        qdQProvider = new SwitchingProvider<>(appComponent, this, 17);
        udEProvider = new SwitchingProvider<>(appComponent, this, 18);
        pathApiProvider = CachedProvider.wrap(new SwitchingProvider<>(appComponent, this, 20));
        ydSProvider = new SwitchingProvider<>(appComponent, this, 19);
        rdWProvider = new SwitchingProvider<>(appComponent, this, 21);
        ddZProvider = new SwitchingProvider<>(appComponent, this, 22);
        cdJProvider = new SwitchingProvider<>(appComponent, this, 23);
        edOProvider = new SwitchingProvider<>(appComponent, this, 24);
        vdIProvider = new SwitchingProvider<>(appComponent, this, 25);
        idSProvider = new SwitchingProvider<>(appComponent, this, 26);
        ydRProvider = new SwitchingProvider<>(appComponent, this, 27);
        kdXProvider = new SwitchingProvider<>(appComponent, this, 28);
        wdBProvider = new SwitchingProvider<>(appComponent, this, 29);
        ncA0Provider = new SwitchingProvider<>(appComponent, this, 30);
        deZProvider = new SwitchingProvider<>(appComponent, this, 31);
        beOProvider = new SwitchingProvider<>(appComponent, this, 32);
        meZProvider = new SwitchingProvider<>(appComponent, this, 33);
        oeSProvider = new SwitchingProvider<>(appComponent, this, 34);
    }

    @Override
    public ClassKeyMap viewModelProviders() {
        // The builder is sized for the 32 puts that follow, one for each view model provider.
        ModifierHelper.checkNonNegative(32, "expectedSize");
        ReadOnlyMap.Builder builder = new ReadOnlyMap.Builder<>(32);
        // These keys match ViewModelComponentImpl.viewModelKeys string for string and in order; a
        // new view model needs a key there, an entry here and a switch case.
        builder.put("Ld.t", ldTProvider);
        builder.put("Md.s", mdSProvider);
        builder.put("Hc.o", hcOProvider);
        // Id 4 falls between "bd.r" (id 3) and "id.u" (id 5) and gets no key, because only view
        // models are keyed.
        builder.put("bd.r", bdRProvider);
        builder.put("id.u", idUProvider);
        builder.put("Pd.p", pdPProvider);
        builder.put("Nd.H", ndHProvider);
        builder.put("Od.l", odLProvider);
        builder.put("ed.G", edGProvider);
        builder.put("rd.x", rdXProvider);
        builder.put("Tc.s", tcSProvider);
        builder.put("od.q", odQProvider);
        builder.put("md.h", mdHProvider);
        builder.put("yd.b", ydBProvider);
        builder.put("Bc.w", bcWProvider);
        builder.put("Qd.q", qdQProvider);
        builder.put("Ud.E", udEProvider);
        builder.put("yd.S", ydSProvider);
        builder.put("Rd.w", rdWProvider);
        builder.put("Dd.z", ddZProvider);
        builder.put("Cd.j", cdJProvider);
        builder.put("Ed.o", edOProvider);
        builder.put("Vd.i", vdIProvider);
        builder.put("Id.s", idSProvider);
        builder.put("Yd.r", ydRProvider);
        builder.put("Kd.x", kdXProvider);
        builder.put("Wd.B", wdBProvider);
        builder.put("Nc.a0", ncA0Provider);
        builder.put("de.z", deZProvider);
        builder.put("be.o", beOProvider);
        builder.put("me.z", meZProvider);
        builder.put("oe.s", oeSProvider);
        // Each call builds a fresh map, but the map holds the same 32 provider objects created in
        // the constructor.
        RegularReadOnlyMap map = builder.build();
        return new ClassKeyMap<>(map);
    }

    /**
     * A single class serves as 35 providers: the id chosen at construction selects a case in
     * get(), and the cast to T is unchecked, so callers must expect the type that matches that id.
     */
    @SuppressWarnings("unchecked")
    public static final class SwitchingProvider<T> implements Provider<T> {
        public final AppComponent appComponent;
        public final ViewModelFactoryComponentImpl viewModelFactoryCImpl;
        /**
         * Ranges from 0 to 34; any other value reaches the default case.
         */
        public final int id;

        public SwitchingProvider(AppComponent appComponent, ViewModelFactoryComponentImpl viewModelFactoryCImpl, int id) {
            this.appComponent = appComponent;
            this.viewModelFactoryCImpl = viewModelFactoryCImpl;
            this.id = id;
        }

        @Override
        public T get() {
            // Each call resolves every dependency through its provider's get() at that moment, so
            // the providers behind app must be ready before the first call.
            ViewModelFactoryComponentImpl factory = this.viewModelFactoryCImpl;
            AppComponent app = this.appComponent;
            int id = this.id;
            switch (id) {
                // Cases 0, 9, 17, 18 and 21 each take only the user repository and the analytics
                // tracker, in that order.
                case 0:
                    return (T) new t_2(app.userRepository.get(), app.analyticsTracker.get());
                case 1:
                    // Cases 1 and 7 add the dispatchers provider to that pair, and case 8 adds the
                    // notifications repository instead.
                    return (T) new s_2(app.userRepository.get(), app.analyticsTracker.get(), app.dispatchers.get());
                case 2:
                    return (T) new Hc.o_2(app.dispatchers.get());
                // The stored application context is cast to AppContext before
                // ContextProviders.getApplication, so any other context type fails here with
                // ClassCastException. Cases 5, 10, 13, 15, 16 and 19 repeat this pattern. Case 3
                // also pulls its ApiRepository through apiRepositoryProvider, so a get() here can
                // run case 4 as well.
                case 3:
                    return (T) new bd.r_2(ContextProviders.getApplication((AppContext) app.applicationContextModule.applicationContext),
                            factory.savedStateHandleHolder, app.apiClient.get(), app.subscriptionManager.get(),
                            factory.apiRepositoryProvider.get(), app.settingsStore.get(), app.profileRepository.get(),
                            app.dispatchers.get());
                // Built from the app's retrofit and apiClient providers and reached only through
                // apiRepositoryProvider.
                case 4:
                    return (T) new ApiRepository(app.retrofit.get(), app.apiClient.get());
                // Takes 12 arguments, among them the holder and the CourseApi from
                // courseApiProvider (case 6).
                case 5:
                    return (T) new u_2(ContextProviders.getApplication((AppContext) app.applicationContextModule.applicationContext),
                            factory.savedStateHandleHolder, app.courseRepository.get(), factory.courseApiProvider.get(),
                            app.apiClient.get(), app.subscriptionManager.get(), app.settingsStore.get(),
                            app.profileRepository.get(), app.billingRepository.get(), app.appStore.get(),
                            app.dispatchers.get(), app.analyticsTracker.get());
                case 6:
                    return (T) new CourseApi(app.retrofit.get(), app.apiClient.get());
                case 7:
                    return (T) new Pd.p_2(app.userRepository.get(), app.analyticsTracker.get(), app.dispatchers.get());
                case 8:
                    return (T) new H_2(app.userRepository.get(), app.analyticsTracker.get(), app.notificationsRepository.get());
                case 9:
                    return (T) new Od.l(app.userRepository.get(), app.analyticsTracker.get());
                case 10:
                    // The holder comes first and the application second, the reverse of cases 3
                    // and 5; each case must follow its own constructor's parameter order.
                    return (T) new G_2(factory.savedStateHandleHolder,
                            ContextProviders.getApplication((AppContext) app.applicationContextModule.applicationContext),
                            factory.courseApiProvider.get(), app.apiClient.get(), app.appStore.get(), app.dispatchers.get(),
                            app.syncManager.get(), app.clock.get(), app.settingsStore.get());
                case 11:
                    return (T) new x_2(app.profileRepository.get(), app.locationRepository.get(), app.courseRepository.get(),
                            app.dispatchers.get());
                case 12:
                    return (T) new Tc.s_2(app.serverConfig.get(), app.billingRepository.get());
                case 13:
                    return (T) new od.q_2(factory.savedStateHandleHolder,
                            ContextProviders.getApplication((AppContext) app.applicationContextModule.applicationContext),
                            app.apiClient.get(), app.courseRepository.get(), factory.courseApiProvider.get(),
                            app.appStore.get(), app.dispatchers.get(), app.analyticsTracker.get(), app.settingsStore.get(),
                            app.syncManager.get());
                case 14:
                    return (T) new md.h_2(app.apiClient.get(), factory.savedStateHandleHolder);
                case 15:
                    return (T) new yd.b_2(ContextProviders.getApplication((AppContext) app.applicationContextModule.applicationContext),
                            app.dispatchers.get(), app.notificationsRepository.get(), app.courseRepository.get(),
                            app.achievementsRepository.get(), app.nuxRepository.get());
                // Has the longest argument list, 13 dependencies, all read from the app component
                // and none from this component.
                case 16:
                    return (T) new w_2(ContextProviders.getApplication((AppContext) app.applicationContextModule.applicationContext),
                            app.dispatchers.get(), app.appStore.get(), app.database.get(), app.clock.get(),
                            app.analyticsTracker.get(), app.accountDeletionHandler.get(), app.serverConfig.get(),
                            app.billingRepository.get(), app.epoch.get(), app.notificationsRepository.get(),
                            app.statsRepository.get(), app.subscriptionManager.get());
                case 17:
                    return (T) new Qd.q_2(app.userRepository.get(), app.analyticsTracker.get());
                case 18:
                    return (T) new Ud.E_2(app.userRepository.get(), app.analyticsTracker.get());
                // Reads two wrapped API fields, courseApiProvider and pathApiProvider, so a get()
                // here can also run cases 6 and 20.
                case 19:
                    return (T) new S_2(ContextProviders.getApplication((AppContext) app.applicationContextModule.applicationContext),
                            factory.courseApiProvider.get(), app.database.get(), app.appStore.get(), app.dispatchers.get(),
                            app.clock.get(), app.settingsStore.get(), factory.pathApiProvider.get(), app.apiClient.get(),
                            app.analyticsTracker.get(), app.billingRepository.get());
                case 20:
                    // Unlike cases 4 and 6, this is built from retrofit alone, without apiClient.
                    return (T) new PathApi(app.retrofit.get());
                case 21:
                    return (T) new Rd.w_2(app.userRepository.get(), app.analyticsTracker.get());
                case 22:
                    return (T) new z_2(app.dispatchers.get(), app.profileRepository.get());
                case 23:
                    return (T) new Cd.j_2(app.apiClient.get(), app.epoch.get(), app.clock.get(), app.dispatchers.get());
                case 24:
                    return (T) new Ed.o_2(factory.savedStateHandleHolder, app.clock.get(), app.dispatchers.get());
                case 25:
                    return (T) new Vd.i_2(app.dispatchers.get());
                case 26:
                    return (T) new Id.s_2(factory.savedStateHandleHolder, app.apiClient.get(), app.dispatchers.get(),
                            app.clock.get(), app.emailValidator.get());
                case 27:
                    // Cases 27, 28 and 31 pass the cast AppContext itself rather than
                    // ContextProviders.getApplication of it; both forms fail if the stored context
                    // is not an AppContext.
                    return (T) new Yd.r_2((AppContext) app.applicationContextModule.applicationContext, app.appStore.get());
                case 28:
                    return (T) new Kd.x_2((AppContext) app.applicationContextModule.applicationContext,
                            app.userRepository.get(), app.appStore.get(), app.analyticsTracker.get(),
                            app.notificationsRepository.get(), app.dispatchers.get());
                case 29:
                    return (T) new Wd.B_2(app.appStore.get(), app.dispatchers.get());
                case 30:
                    return (T) new a0_2(app.dispatchers.get());
                case 31:
                    return (T) new de.z_2((AppContext) app.applicationContextModule.applicationContext,
                            app.analyticsTracker.get(), app.clock.get(), app.dispatchers.get());
                case 32:
                    return (T) new be.o_2(app.clock.get(), app.dispatchers.get());
                case 33:
                    return (T) new me.z_2(app.dispatchers.get(), app.notificationsRepository.get(), app.webCache.get());
                case 34:
                    return (T) new oe.s_2(app.authRepository.get(), app.dispatchers.get());
                // Any id outside 0 to 34, for example 35, throws an AssertionError that carries
                // that id; the constructor never creates such an id.
                default:
                    throw new AssertionError(id);
            }
        }
    }
}
