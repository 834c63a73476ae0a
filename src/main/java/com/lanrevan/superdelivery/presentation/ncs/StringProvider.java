/*
 * Turns English UI text into the current locale's wording. Almost every getter passes a literal to
 * getString, which uses that literal both as the lookup key and as the fallback when no
 * translation exists. getString reads the current Localization's map under its read lock. It
 * records untranslated keys in the LocalizationManager's pendingKeys map under that manager's
 * write lock. A handful of getters return fixed text that never goes through the lookup, and the
 * nested EnvironmentVariable class only holds constants.
 */
package com.lanrevan.superdelivery.presentation.ncs;

import android.util.Log;

import com.lanrevan.LanrevanUtils.ConfigUtils;

import strings.StringUtils;

import localization.LocalizationManager;

import app.localization.Localization;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class StringProvider {

    /**
     * Shared instance. The constructor is private, so callers reach the getters through INSTANCE.
     */
    public static final StringProvider INSTANCE = new StringProvider();

    /**
     * Returned as is by getPickedUp, with no translation applied.
     */
    private static final String pickedUp = "Picked Up";

    /**
     * Holds the same text as the key used by getOrders, but getOprders returns it untranslated.
     * The two results can therefore differ once a locale translates "Orders".
     */
    private static final String oprders = "Orders";

    /**
     * This key is an identifier rather than display text, so with no translation the caller gets
     * "performance1" itself. The same holds for every short key in the getters down to
     * getDoNotForgotAddressDescription.
     */
    public final String getPerformance1() {
        return getString("performance1");
    }

    public final String getPerformance2() {
        return getString("performance2");
    }

    public final String getPerformance3() {
        return getString("performance3");
    }

    public final String getPerformance4() {
        return getString("performance4");
    }

    public final String getPerformance5() {
        return getString("performance5");
    }

    public final String getForceUpdateTitle() {
        return getString("ForceUpdateTitle");
    }

    public final String getForceUpdateDescription() {
        return getString("ForceUpdateDescription");
    }

    public final String getExtra() {
        return getString("extra");
    }


    public final String getOptionalUpdateTitle() {
        return getString("optionalUpdateTitle");
    }

    public final String getOptionalUpdateDescription() {
        return getString("optionalUpdateDescription");
    }

    public final String getDoNotForgotAddressTitle() {
        return getString("doNotForgotAddressTitle");
    }

    public final String getDoNotForgotAddressDone() {
        return getString("doNotForgotAddressDone");
    }

    public final String getDoNotForgotAddressDescription() {
        return getString("doNotForgotAddressDescription");
    }

    /**
     * From here to getCheckOutNotification, each getter returns its text directly. That text stays
     * English in every locale and is never added to pendingKeys.
     */
    public final String getAuthenticationRequired() {
        return "Authentication Required";
    }

    public final String getPickedUp() {
        return pickedUp;
    }

    public final String getOprders() {
        return oprders;
    }

    public final String getServiceIsRunning() {
        return "service is running...";
    }

    public final String getAuthenticationRequiredForSendLocation() {
        return "Authentication Required For Send Location";
    }

    public final String getCheckOutNotification() {
        // Same wording as the key used by getCheckOut, but this value is never translated.
        return "Check out";
    }

    public final String getOrderSubmitted() {
        return this.getString("Order Submitted!");
    }

    public final String getTryAgain() {
        return this.getString("Try Again");
    }

    public final String getPoorInternetConnection() {
        return this.getString("Retry Again! Internet connection is poor!");
    }

    public final String getAnErrorOccurred() {
        return this.getString("An error occurred while processing the request.");
    }

    public final String getServerError() {
        return this.getString("Server Error");
    }

    public final String getTimeout() {
        return this.getString("Timeout!");
    }

    public final String getApiError() {
        return this.getString("Api Error");
    }

    public final String getEmptyState() {
        return this.getString("No request found!");
    }

    public final String getEmptyStateText() {
        return this.getString("There is no paging request right now!");
    }

    public final String getYourSearchDidNotMatchAnyItems() {
        return this.getString("Your search did not match any items.");
    }

    public final String getEmptyResponse() {
        return this.getString("Oops! No item found!");
    }

    public final String getPagingDetail() {
        return this.getString("Paging Detail");
    }

    public final String getNotNow() {
        return this.getString("Not Now");
    }

    public final String getOk() {
        return this.getString("OK");
    }

    public final String getOrders() {
        return this.getString("Orders");
    }

    public final String getMyOrders() {
        return this.getString("My Orders");
    }

    public final String getOrderId() {
        return this.getString("Order Id");
    }

    public final String getAvailableOrders() {
        return this.getString("Available Orders");
    }

    public final String getPickUp() {
        return this.getString("Pick Up");
    }

    public final String getZone() {
        return this.getString("Zone");
    }

    public final String getDeliveryAddress() {
        return this.getString("Delivery Address");
    }

    /**
     * The colon is part of the key, so a translation entry for "ID" without the colon would not
     * match.
     */
    public final String getId() {
        return this.getString("ID:");
    }

    public final String getManualOrderPageHint() {
        return this.getString("Please enter Order ID and Upload receipt photo.");
    }

    public final String getHome() {
        return this.getString("Home");
    }

    public final String getSettings() {
        return this.getString("Settings");
    }

    public final String getAvailable() {
        return this.getString("Available");
    }

    public final String getUnavailable() {
        return this.getString("Unavailable");
    }

    public final String getFirstPrivacyPolicy() {
        // The trailing space belongs to the key, so a translation entry must include it to match,
        // and the untranslated result keeps it. The same applies to the other keys that end in a
        // space, such as those of getCheckedInAt, getAvailableFrom and getTodayOrders.
        return this.getString("By continuing, you’ve read and agree our ");
    }

    public final String getSecondPrivacyPolicy() {
        return this.getString("Privacy Policy");
    }

    public final String getPrivacyPolicyLink() {
        // A link used as the lookup key, so a locale can supply its own address. With no
        // translation, the link itself is returned.
        return this.getString("https://panel.beepbeep.live/privacy-policy");
    }

    public final String getOtpSubtitle() {
        // The key contains a newline, and a translation entry must match it character for
        // character.
        return this.getString("Receive OTP code from restaurant\n and Enter here");
    }

    public final String getWrongCode() {
        return this.getString("You enter wrong code!");
    }

    public final String getEnterYourPassword() {
        return this.getString("Enter your password");
    }

    public final String getLogin() {
        return this.getString("Login");
    }

    public final String getPassword() {
        return this.getString("Password");
    }

    public final String getEnterYourEmailAddress() {
        return this.getString("Enter your email address");
    }

    public final String getLicenseNumber() {
        return this.getString("License Number");
    }

    public final String getAddress() {
        return this.getString("Address");
    }

    public final String getLoginDescription() {
        // The double space is part of the key and must be matched exactly.
        return this.getString("Please enter your employ id  and password");
    }

    public final String getEmployeeID() {
        return this.getString("Employee ID");
    }

    public final String getCivilID() {
        return this.getString("Civil ID");
    }

    public final String getEmail() {
        return this.getString("Email");
    }

    public final String getPhoneNumber() {
        return this.getString("Phone Number");
    }

    public final String getNotCheckIn() {
        return this.getString("You haven’t checked in yet.");
    }

    public final String getTapHere() {
        return this.getString("Tap here!");
    }

    public final String getCheckIn() {
        return this.getString("Check in");
    }

    public final String getCheckedInAt() {
        return this.getString("Checked in at ");
    }

    public final String getCheckOut() {
        return this.getString("Check out");
    }

    public final String getAvailableFrom() {
        return this.getString("Available from ");
    }

    public final String getBackToOHome() {
        return this.getString("Back To Home");
    }

    public final String getAttention() {
        return this.getString("Attention");
    }

    public final String getAttentionDesc() {
        return this.getString("For Accepting order, you should be Checkout and be Available ,Do you agree with this?");
    }

    public final String getYes() {
        return this.getString("Yes");
    }

    public final String getNo() {
        return this.getString("No");
    }

    public final String getOrdersForToday() {
        return this.getString("Orders for today");
    }

    public final String getTodayOrders() {
        return this.getString("Today orders: ");
    }

    public final String getYourWallet() {
        return this.getString("Your wallet: ");
    }

    public final String getProfile() {
        return this.getString("Profile");
    }

    public final String getLanguage() {
        return this.getString("Language");
    }

    public final String getLocationService() {
        return this.getString("Location Services");
    }

    public final String getLocationServiceMessage() {
        return this.getString("Beep Beep Services collects location data to enable attendance tracking even when the app is closed or not in use.");
    }

    public final String getYourCanChooseYourPreferredLanguageNow() {
        return this.getString("You can choose your preferred language now, and change it in settings later.");
    }

    public final String getDone() {
        return this.getString("Done");
    }

    public final String getSelectLanguage() {
        return this.getString("Select language");
    }

    public final String getGpsHardwareNotRecognized() {
        return this.getString("GPS Hardware is not recognized");
    }

    public final String getGpsDisable() {
        return this.getString("GPS is disable");
    }

    public final String getRegistered() {
        return this.getString("Registered");
    }

    public final String getIdle() {
        return this.getString("Idle");
    }

    public final String getManualOrder() {
        return this.getString("Manual");
    }

    public final String getPaid() {
        return this.getString("Paid");
    }

    public final String getWorking() {
        return this.getString("Working");
    }

    public final String getNotAssignToZone() {
        return this.getString("you are not assign to zone! please contact to administrator");
    }

    public final String getAppName() {
        return this.getString("SuperDelivery");
    }

    public final String getUpdate() {
        return this.getString("Update");
    }

    public final String getProduction() {
        return this.getString("Production");
    }

    public final String getStaging() {
        return this.getString("Staging");
    }

    public final String getDevelopment() {
        return this.getString("Development");
    }

    public final String getChangeEnvironment() {
        return this.getString("Change Environment");
    }

    public final String getCreateNewOrder() {
        return this.getString("Create New Order");
    }

    public final String getLogOutMessage() {
        return this.getString("Are you sure you want to log out?");
    }

    public final String getLogOut() {
        return this.getString("Log out");
    }

    public final String getCancel() {
        return this.getString("Cancel");
    }

    public final String getApply() {
        return this.getString("Apply");
    }

    public final String getWarningText() {
        return this.getString("If you cancel, app will be closed.");
    }

    public final String getCloseApp() {
        return this.getString("Close App");
    }

    public final String getLastMonth() {
        return this.getString("Last month");
    }

    public final String getLastWeek() {
        return this.getString("Last week");
    }

    public final String getSelectDate() {
        return this.getString("Select Date");
    }

    public final String getYouAreUnavailable() {
        return this.getString("You are unavailable!");
    }

    public final String getYouAreUnavailableText() {
        // The escaped quotes are ordinary characters in the key, and \' is simply an apostrophe.
        return this.getString("You\'re not available for pagin orders. You can set to \"Available\" in Home page");
    }

    public final String getPerformance() {
        return this.getString("Performance");
    }

    public final String getYesterday() {
        return this.getString("Yesterday");
    }

    public final String getCash() {
        return this.getString("Cash");
    }

    public final String getNone() {
        return this.getString("None");
    }

    public final String getCar() {
        return this.getString("Car");
    }

    public final String getBike() {
        return this.getString("Bike");
    }

    public final String getNoOrdersFound() {
        return this.getString("No Orders Found!");
    }

    public final String getNoOrdersFoundDesc() {
        return this.getString("Select a date to see your orders history");
    }

    public final String getBackToOrderList() {
        return this.getString("Back To Order List");
    }

    public final String getCreate() {
        return this.getString("Create");
    }

    public final String getCreateOrder() {
        return this.getString("Create Order");
    }

    public final String getAccept() {
        return this.getString("Accept");
    }

    public final String getRetry() {
        return this.getString("Retry");
    }

    public final String getNavigate() {
        return this.getString("Navigate");
    }

    public final String getOrdersHistory() {
        return this.getString("Orders History");
    }

    public final String getUploadReceipt() {
        return this.getString("Upload a photo of receipt");
    }

    public final String getGrantPermission() {
        // Uses the same key as getGrantBackgroundPermission, so both methods return identical text
        // in every locale.
        return this.getString("Please grant Location Permission");
    }

    public final String getGrantBackgroundPermission() {
        return this.getString("Please grant Location Permission");
    }

    public final String getOrderCreatedSuccessfully() {
        return this.getString("Order created successfully");
    }

    public final String getFilesExtra() {
        // The key is spelled "Fils extra", which differs from the method name. Translation entries
        // must use this spelling.
        return this.getString("Fils extra");
    }

    public final String getYourPerformance() {
        return this.getString("Your performance");
    }

    public final String getTodayPerformance() {
        return this.getString("Your today performance: ");
    }

    public final String getIgnoreBatteryOptimizations() {
        return this.getString("Ignore Battery Optimizations");
    }

    public final String getZoneOrder() {
        return this.getString("Zone-Order");
    }

    public final String getVerificationOTP() {
        return this.getString("OTP Verification");
    }

    public final String getReceiveCashText() {
        // getString rewrites only "%@". The lone "%" here and the two trailing spaces stay in the
        // returned text unchanged.
        return this.getString("Receive % KD cash from the Customer  ");
    }

    /**
     * The parameter serves both as the lookup key and as the fallback text. The method returns the
     * current locale's translation when it is non-empty, and otherwise the key itself. In both
     * cases each "%@" is turned into "%s". For example, the key "Hello %@" with no translation
     * comes back as "Hello %s", ready for String.format.
     */
    public final String getString(String defaultValue) {
        LocalizationManager localizationManager2 = LocalizationManager.getInstance();
        String str;
        // Keys failing StringUtils.isNotEmpty are logged and yield null. They are neither looked up
        // nor recorded as missing.
        if (!StringUtils.isNotEmpty(defaultValue)) {
            Log.e("NZLocalization", "key is null! ignored...");
            str = null;
        } else {
            // With no current locale, nothing is looked up or recorded, and the key is returned as
            // the text.
            Localization translations = localizationManager2.index.currentLocale;
            if (translations != null) {
                ReentrantReadWriteLock lock = translations.lock;
                // The read lock lets lookups from several threads run together while it keeps out
                // anyone writing to the translation map.
                lock.readLock().lock();
                String translated = translations.values.get(defaultValue);
                lock.readLock().unlock();
                // An empty translation counts as missing, so the key is used as the text and
                // recorded as pending.
                if (StringUtils.isNotEmpty(translated)) {
                    defaultValue = translated;
                } else {
                    // remember keys that have no translation yet
                    ReentrantReadWriteLock missingKeysLock = localizationManager2.lock;
                    missingKeysLock.writeLock().lock();
                    // Because the key is the map key, a repeated miss overwrites the one existing
                    // entry instead of adding another, so pendingKeys holds each missing key once.
                    localizationManager2.pendingKeys.put(defaultValue, Boolean.TRUE);
                    missingKeysLock.writeLock().unlock();
                }
            }
            ConfigUtils.getConfig();
            // "%@" placeholders become Java format placeholders
            str = defaultValue.replaceAll("%@", "%s");
        }
        return str;
    }

    private StringProvider() {
    }

    /**
     * Pairs each base address with a name: production with productionName, stage with stageName,
     * and development with developmentName. Every address ends in a slash, and nothing in this
     * class chooses between them.
     */
    public static final class EnvironmentVariable {

        public static final EnvironmentVariable INSTANCE = new EnvironmentVariable();

        public static final String production = "https://apigateway.courier.example/";

        public static final String stage = "https://apigateway.stage.courier.example/";

        public static final String development = "https://apigateway.dev.courier.example/";

        public static final String productionName = "production";

        public static final String stageName = "stage";

        public static final String developmentName = "development";

        private EnvironmentVariable() {
        }
    }
}
