/*
 * Interface with one method that takes a key and a default value and returns a String.
 */
package app.install;

public interface StringResolver {
   public String lookup(String key, String defaultValue);
}
