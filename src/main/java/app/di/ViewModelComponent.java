/*
 * Abstract base that lists the factory, creator, marker and activity-injector interfaces
 * implemented by ViewModelComponentImpl.
 */
package app.di;

import Bc.ActivityInjector;

import components.ComponentMarker;

import viewmodels.CreatorEntryPoint;
import viewmodels.FactoryEntryPoint;

public abstract class ViewModelComponent implements FactoryEntryPoint, CreatorEntryPoint, ComponentMarker, ActivityInjector {
}
