/*
 * Checked exception that carries only a message, with no cause.
 */
package cb;

public final class a_2 extends Exception {
   public a_2(String msg) {
      super(msg);
   }
}
