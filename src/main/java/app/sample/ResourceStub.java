/*
 * Empty class whose private constructor keeps other code from instantiating it.
 */
package app.sample;

public final class ResourceStub {
  private ResourceStub() {
  }

}
