/*
 * Holds a single link reference.
 */
package app.ui.extensions;

import app.ui.extensions.LinkContent.Link;

public final class SourceHolder {
   public final Link link;

   public SourceHolder(Link link) {
      this.link = link;
   }
}
