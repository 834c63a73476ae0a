/*
 * Checked exception pairing a message with the exception that caused it.
 */
package cb;

public final class d_2 extends Exception {
   public d_2(String msg, Exception cause) {
      super(msg, cause);
   }
}
