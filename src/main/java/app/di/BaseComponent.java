/*
 * Abstract type that adds AppInjector and the app entry point to the builder entry points and
 * marker interface.
 */
package app.di;

import components.ComponentMarker;

import injectors.AppEntryPoint;

import managers.RetainedComponents;
import managers.ServiceComponents;

public abstract class BaseComponent implements RetainedComponents.BuilderEntryPoint, ServiceComponents.BuilderEntryPoint, ComponentMarker, AppInjector, AppEntryPoint {
}
