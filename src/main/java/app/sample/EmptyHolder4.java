/*
 * Declares no members; its private constructor blocks instantiation from outside.
 */
package app.sample;

public final class EmptyHolder4 {
       private EmptyHolder4() {
          
  }
}
