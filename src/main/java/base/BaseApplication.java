package base;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Application base class. It keeps the application context and a main-thread handler for code
 * that runs outside any component; both are set in onCreate, so they are null before that.
 */
public class BaseApplication extends Application {

    public static Context applicationContext;
    public static Handler applicationHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        applicationContext = getApplicationContext();
        applicationHandler = new Handler(Looper.getMainLooper());
    }
}
