/*
 * Base activity that lazily creates an ActivityComponentManager and exposes its generated
 * component. It also supplies a view-model factory built from entry-point inputs, wrapped around
 * the default factory. In onCreate, when the application is a GeneratedComponentHolder, it fetches
 * a retained ComponentViewModel from the retained manager's owner store and keeps that model's
 * SavedStateHandleHolder. It gives the holder this activity's creation extras if it has none, and
 * onDestroy clears those extras again. Injection starts from a context-available listener
 * registered in the constructor.
 */
package app.ui

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.component.GeneratedComponentHolder
import app.component.manager.ActivityComponentManager
import app.component.manager.RetainedComponentManager
import app.component.manager.RetainedViewModelFactory
import app.component.manager.SavedStateHandleHolder
import app.install.ComponentEntryPoints
import app.viewmodel.InjectingViewModelFactory
import app.viewmodel.ViewModelEntryPoint
import java.util.Objects
import ui.secure.SecureActivity

public abstract class BaseComponentActivity : SecureActivity(),
    GeneratedComponentHolder {

    @Volatile
    @JvmField
    public var componentManager: ActivityComponentManager? = null
    @JvmField
    public val componentLock = Any()
    @JvmField
    public var injected = false

    @JvmField
    public var savedStateHandleHolder: SavedStateHandleHolder? = null

    init {
        // The listener is registered at construction, so it is in place before onCreate makes a
        // context available.
        addOnContextAvailableListener(ContextAvailableInjector(this))
    }

    public final override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
            // The default factory remains the fallback inside InjectingViewModelFactory;
            // requireNonNull fails at once if it is null.
            val defaultFactory = super.defaultViewModelProviderFactory
            val factoryInputs = (
                ComponentEntryPoints.get(
                    ViewModelEntryPoint::class.java,
                    this,
                ) as ViewModelEntryPoint
                ).getFactoryInputs()
            return InjectingViewModelFactory(
                factoryInputs.keys,
                Objects.requireNonNull(defaultFactory),
                factoryInputs.componentBuilder,
            )
        }

    public final override fun generatedComponent(): Any {
        return getComponentManager().generatedComponent()
    }

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // Returns early when the application is not a GeneratedComponentHolder, leaving
        // savedStateHandleHolder null.
        if (this.application !is GeneratedComponentHolder) return

        val retainedManager = getComponentManager().retainedManager
        val owner = retainedManager.owner
        val context = retainedManager.context
        val factory = RetainedViewModelFactory(context)
        val store = owner.viewModelStore
        val extras = owner.defaultViewModelCreationExtras
        val provider = r2.c_2(store, factory, extras)
        val modelClass = RetainedComponentManager.ComponentViewModel::class
        // qualifiedName is null for local and anonymous classes, so that case throws instead of
        // building a key.
        val className = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")

        val handleHolder = (
            provider.a(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + className)
                as RetainedComponentManager.ComponentViewModel
            ).savedStateHandleHolder
        savedStateHandleHolder = handleHolder

        // Extras are filled only when empty, so a holder that already has extras keeps them.
        if (handleHolder.extras == null) handleHolder.extras =
            this.defaultViewModelCreationExtras
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Clears the extras on destroy so the holder stops referring to this activity's creation
        // extras.
        savedStateHandleHolder?.let { it.extras = null }
    }

    public final fun getComponentManager(): ActivityComponentManager {
        // This is double-checked locking. Because the field is volatile, the unlocked read sees a
        // fully built manager, and the second check under componentLock stops two threads from
        // each creating one.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }

        return componentManager as ActivityComponentManager
    }
}
