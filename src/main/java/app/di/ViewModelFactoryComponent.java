/*
 * Abstract base for the provider entry point that ViewModelFactoryComponentImpl fills through
 * viewModelProviders.
 */
package app.di;

import components.ComponentMarker;

import viewmodels.ViewModelFactory;

public abstract class ViewModelFactoryComponent implements ViewModelFactory.ProvidersEntryPoint, ComponentMarker {
}
