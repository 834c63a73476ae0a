/*
 * Checked exception whose constructor takes no arguments and supplies a fixed message.
 */
package cb;

public final class e_2 extends Exception {
   public e_2() {
      super("A Koin Application has already been started");
   }
}
