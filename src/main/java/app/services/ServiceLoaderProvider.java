/*
 * Implements Function0 and dispatches on kind. Kind 0 builds a loaded-services value from a list
 * holding a single DefaultDrawScope. Every other kind returns a static model call's result.
 */
package app.services;

import drawing.DefaultDrawScope;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlin.jvm.functions.Function0;
import kotlin.sequences.SequencesKt;

public final class ServiceLoaderProvider implements Function0 {
  public final int kind;

  public ServiceLoaderProvider(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0:
        {
          Iterator iterator;
          try {
            iterator = Arrays.asList(new DrawScope2[]{new DefaultDrawScope()}).iterator();
          } catch (Throwable e) {
            // Any failure while building the iterator is rethrown as a ServiceConfigurationError
            // that carries the original message and cause.
            throw new ServiceConfigurationError(e.getMessage(), e);
          }
          // Since the array holds exactly one instance, the sequence converts to a one-element
          // list before being passed to LoadedServices.from.
          return LoadedServices.from(SequencesKt.toList(SequencesKt.asSequence(iterator)));
        }
      default:
        return com.braze.models.n_2.b();
    }
  }
}
