/*
 * Checked exception holding just the given message and no wrapped cause.
 */
package cb;

public final class c_2 extends Exception {
   public c_2(String str) {
      super(str);
   }
}
