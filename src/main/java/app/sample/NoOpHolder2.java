/*
 * Declares no members and only a private constructor, blocking outside instantiation.
 */
package app.sample;

public final class NoOpHolder2
{
  private NoOpHolder2() {}
}
