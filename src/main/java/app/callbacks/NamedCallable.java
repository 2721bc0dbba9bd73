/*
 * Each invoke builds a descriptor from the stored name, the default kind and no child descriptors,
 * along with a new AnimationState over the stored source that starts at 0.
 */
package app.callbacks;

import descriptors.Descriptor;
import descriptors.Descriptors;
import descriptors.Kind;

import functions.ClickAction;

public final class NamedCallable implements ClickAction {

  public final DescriptorSource source;
  public final String name;

  public NamedCallable(String n, DescriptorSource s) {
    super();
    name = n;
    source = s;
  }

  @Override public Object invoke() {
    return Descriptors.build(name, Kind.Default.INSTANCE, new Descriptor[]{}, new AnimationState(source, 0));
  }
}
