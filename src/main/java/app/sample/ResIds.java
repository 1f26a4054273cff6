/*
 * Holds a numeric Android resource identifier for the chat layout; the class cannot be
 * instantiated.
 */
package app.sample;

/**
 * Resource identifiers.
 */
public final class ResIds {
   private ResIds() {
   }

   public static int CHAT_LAYOUT = 2131558405;
}
