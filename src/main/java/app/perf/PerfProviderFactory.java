/*
 * Builds a new PerformanceMonitor on every get() call, taking each of its seven constructor
 * arguments from an injected module provider. The constructor only stores the providers and
 * invokes none of them. Each get() call asks all seven providers for fresh values and casts each
 * one to the PerformanceMonitor parameter type at its position.
 */
package app.perf;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import components.DeferredProvider;

import configuration.PerfConfiguration;

import inject.InstanceProvider;

import installations.InstallationsApi;

import modules.AppModule;
import modules.AppStateModule;
import modules.ConfigResolverModule;
import modules.RemoteConfigManagerModule;
import modules.SessionManagerModule;
import modules.SettingsModule;
import modules.TransportFactoryModule;

import platform.ServiceLocator;

public final class PerfProviderFactory implements InstanceProvider {
    /**
     * Each field is a provider whose get() result becomes one PerformanceMonitor constructor
     * argument.
     */
    public final AppModule firebaseAppProvider;
    public final ConfigResolverModule configResolverProvider;
    public final TransportFactoryModule transportFactoryProvider;
    public final SettingsModule settingsProvider;
    public final RemoteConfigManagerModule remoteConfigManagerProvider;
    public final AppStateModule appStateProvider;
    public final SessionManagerModule sessionManagerProvider;

    /**
     * The providers are stored without being invoked, so creating the factory does not touch the
     * app, configuration or sessions.
     */
    public PerfProviderFactory(AppModule firebaseAppProvider, ConfigResolverModule configResolverProvider, TransportFactoryModule transportFactoryProvider, SettingsModule settingsProvider, RemoteConfigManagerModule remoteConfigManagerProvider, AppStateModule appStateProvider, SessionManagerModule sessionManagerProvider) {
        this.firebaseAppProvider = firebaseAppProvider;
        this.configResolverProvider = configResolverProvider;
        this.transportFactoryProvider = transportFactoryProvider;
        this.settingsProvider = settingsProvider;
        this.remoteConfigManagerProvider = remoteConfigManagerProvider;
        this.appStateProvider = appStateProvider;
        this.sessionManagerProvider = sessionManagerProvider;
    }

    @Override
    public final Object get() {
        // The casts, not the field names, fix what each module must return:
        // transportFactoryProvider must yield an InstallationsApi and appStateProvider a
        // PerfConfiguration. A module that returns another type fails here with
        // ClassCastException. The argument order follows the constructor: locator, two deferred
        // providers around installations, remote config, configuration, session manager.
        return new PerformanceMonitor((ServiceLocator) this.firebaseAppProvider.get(), (DeferredProvider) this.configResolverProvider.get(), (InstallationsApi) this.transportFactoryProvider.get(), (DeferredProvider) this.settingsProvider.get(), (RemoteConfigManager) this.remoteConfigManagerProvider.get(), (PerfConfiguration) this.appStateProvider.get(), (SessionManager) this.sessionManagerProvider.get());
    }
}
