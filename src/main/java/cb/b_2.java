/*
 * Checked exception built from a message alone; it sets no cause.
 */
package cb;

public final class b_2 extends Exception {
   public b_2(String msg) {
      super(msg);
   }
}
