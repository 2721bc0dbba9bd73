package experiment

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Hilt binding of the experiment store that view models and screens take: the one
 * ExperimentManagerImpl, as the decompiled component (app.di.AppComponent, case 33) provides it.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class ExperimentModule {
    @Binds
    abstract fun experimentStore(impl: ExperimentManagerImpl): ExperimentStore
}
