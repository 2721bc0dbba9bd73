/*
 * Wraps a single example string, tagged rendered_example, which defaults to empty. Equality,
 * hashing and text output all depend on that one field.
 */
package org.jalmeza.android.api.responses;

import s.b.b.a.a;
import s.f.d.y.c;

import t.r.b.i;

public final class ApiPaywallExample {

  @c("rendered_example")
  public final String example;

  public ApiPaywallExample() {
    this.example = "";
  }

  public final String getExample() {
    return this.example;
  }

  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof ApiPaywallExample) {
        ApiPaywallExample ApiPaywallExample = (ApiPaywallExample) other;
        if (i.a((Object) this.example, (Object) ApiPaywallExample.example)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    String example = this.example;
    // Uses the string's own hash, or 0 for null. Since "".hashCode() is 0, a default instance and
    // a null example hash alike.
    return example != null ? example.hashCode() : 0;
  }

  @Override
  public String toString() {
    return a.a(a.a("ApiPaywallExample(example="), this.example, ")");
  }
}
