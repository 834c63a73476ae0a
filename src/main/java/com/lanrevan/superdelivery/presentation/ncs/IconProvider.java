/*
 * Defines a fixed set of string constants, each an icon name that callers read by value. The class
 * holds no state and does nothing beyond exposing these constants. Two of the constants are built
 * from others at compile time, so editing a base string also changes the string derived from it.
 * Most values are capitalised, hyphenated words, but a few carry a "g_" prefix or contain a space,
 * and any edit changes the exact name every caller hands on.
 */
package com.lanrevan.superdelivery.presentation.ncs;

public final class IconProvider {

    /**
     * Shared instance. The private constructor at the end keeps it the only one, although every
     * constant is static and needs no instance.
     */
    public static final IconProvider INSTANCE = new IconProvider();

    public static final String arrowLeft = "Arrow-Left";

    public static final String settings = "Settings";

    public static final String location = "Location";

    public static final String user = "g_user";

    public static final String quit = "g_quit";

    /**
     * Holds "User", not the "g_user" value of the user constant above, so these are two different
     * names.
     */
    public static final String etIconEmail = "User";

    public static final String etIconPassword = "Password";

    public static final String home = "Home";

    public static final String homeFilled = "Home-Filled";

    public static final String call = "Call";

    public static final String walletCoins = "Wallet-Coins";

    public static final String information = "Information";

    public static final String logoText = "logo-text";

    public static final String logoBandage = "logo-bandage";

    public static final String arrowRight = "Arrow-Right";

    /**
     * A prefix that ends in an underscore; ratingEmpty appends "Empty" to it.
     */
    public static final String rating = "Rating_";

    /**
     * Evaluates to "Rating_Empty". Because it concatenates two constants, it is itself a
     * compile-time constant.
     */
    public static final String ratingEmpty = rating + "Empty";

    public static final String navigate = "Navigate";

    public static final String camera = "Camera";

    public static final String danger = "Danger";

    public static final String warning = "Warning";

    /**
     * The only value here that contains a space instead of a hyphen.
     */
    public static final String armCoin = "Arm Coin";

    public static final String boxFilled = "Box-Filled";

    public static final String userFilled = "User-Filled";

    public static final String dollarSign = "Dollar-Sign";

    public static final String box = "Box";

    public static final String route = "Route";

    public static final String scooter = "Scooter";

    public static final String pin = "Pin";

    public static final String shop = "Shop";

    public static final String clock = "Clock";

    public static final String calendarWeek = "Calendar-Week";

    public static final String calendarMonth = "Calendar-Month";

    public static final String calendarDay = "Calendar-Day";

    /**
     * Evaluates to "Danger-", which is the danger value followed by a trailing hyphen.
     */
    public static final String danger_ = danger + "-";

    public static final String addCircle = "Add-FAB";

    public static final String checkCircle = "Check-Circle";

    public static final String back = "g_back";

    public static final String notifications = "Notifications";

    public static final String pinOutline = "g_pin-outline";

    public static final String checkmarkCircle = "g_checkmark-circle-2-outline";

    public static final String logout = "Logout";

    public static final String calendar = "Calendar";

    public static final String id = "ID";

    public static final String date = "Date";

    public static final String currentLocation = "Current-Location";

    public static final String car = "Car";

    /**
     * The field name and its value differ: callers asking for statistics get "Box-Tick".
     */
    public static final String statistics = "Box-Tick";

    private IconProvider() {
    }
}
