/*
 * Abstract base type that bundles the retained-component, activity-builder, lifecycle and marker
 * interfaces, and declares no members of its own.
 */
package app.di;

import components.ComponentMarker;

import managers.ActivityComponents;
import managers.RetainedComponents;

import retained.RetainedComponentMarker;

public abstract class ActivityRetainedComponent implements RetainedComponentMarker, ActivityComponents.BuilderEntryPoint, RetainedComponents.LifecycleEntryPoint, ComponentMarker {
}
