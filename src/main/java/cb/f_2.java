/*
 * Checked exception constructed from a single message string, without any cause.
 */
package cb;

public final class f_2 extends Exception {
   public f_2(String msg) {
      super(msg);
   }
}
