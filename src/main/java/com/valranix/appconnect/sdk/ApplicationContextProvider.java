package com.valranix.appconnect.sdk;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.Surface;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valranix.appconnect.sdk.util.AppConnectResourceRepository;
import com.valranix.appconnect.sdk.util.ResourceRepository;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * A context provider
 */
public class ApplicationContextProvider implements AppConnectSharedPreferencesProvider, AppConnectActivityLifecycleSubscriber
{

    /**
     * Set by the first init call only; later calls keep it, even with a different Application.
     */
    private static ApplicationContextProvider instance;
    /**
     * Held weakly: get() returns null once the Application is collected, and every accessor below
     * goes through it.
     */
    private final WeakReference<Application> applicationReference;

    public ApplicationContextProvider(Application application)
    {
        this.applicationReference = new WeakReference<>(application);
    }

    /**
     * Returns singleton instance for {@link ApplicationContextProvider}.
     *
     * @return instance of {@link ApplicationContextProvider}.
     *
     * @throws IllegalStateException if {@link #init(Application)} not invoked.
     */
    public static ApplicationContextProvider getInstance()
    {
        // Read once into a local, so the null check and the return use the same value.
        final ApplicationContextProvider contextProvider = ApplicationContextProvider.instance;

        if (contextProvider == null)
        {
            throw new IllegalStateException("Must call init() first");
        }

        return contextProvider;
    }

    /**
     * Initializes the context with application instance.
     *
     * @param application The instance of {@link Application}.
     */
    public static void init(Application application)
    {
        // Only the first call creates the instance; later arguments are ignored.
        if (ApplicationContextProvider.instance == null)
        {
            ApplicationContextProvider.instance = new ApplicationContextProvider(application);
        }
    }

    /**
     * Returns the instance of {@link Application}
     *
     * @return The instance of {@link Application}
     */
    @NonNull
    public Application getApplication()
    {
        return applicationReference.get();
    }

    /**
     * Returns the cache directory of application.
     *
     * @return The cache directory of application.
     */
    @NonNull
    public File getCacheDirectory()
    {
        return getApplication().getCacheDir();
    }

    /**
     * @return the application context
     */
    @NonNull
    public Context getContext()
    {
        return getApplication().getApplicationContext();
    }

    /**
     * Returns the instance of {@link ResourceRepository}
     *
     * @return The instance of {@link ResourceRepository}
     */
    @NonNull
    public ResourceRepository getResourceRepository()
    {
        return AppConnectResourceRepository.getInstance();
    }

    /**
     * Returns the root data directory of application.
     *
     * @return The root data directory of application.
     */
    @NonNull
    public File getRootDataDirectory()
    {
        // The parent of the files directory is the app's own data directory.
        return getContext().getFilesDir().getParentFile();
    }

    /**
     * Gets the current rotation of the display device, relative to its "natural" rotation.
     *
     * @return device's current rotation
     *
     * @see Surface
     */
    public int getRotation()
    {
        final WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

        if (wm == null)
        {
            return -1;
        }
        int rotation = wm.getDefaultDisplay()
                .getRotation();
        // Maps Surface rotations to 1-based codes: ROTATION_0 gives 1, 90 gives 2, 180 gives 3 and
        // 270 gives 4. Any other value, or a missing window manager, gives -1.
        switch (rotation)
        {
            case Surface.ROTATION_0:
                return 1;
            case Surface.ROTATION_90:
                return 2;
            case Surface.ROTATION_180:
                return 3;
            case Surface.ROTATION_270:
                return 4;
            default:
                return -1;
        }
    }

    @Override
    public SharedPreferences getSharedPreferences(String name)
    {
        // MODE_PRIVATE keeps the file readable only by this application.
        return getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * @return The string value from the application metadata with the given name
     */
    @Nullable
    public String getStringMetaData(String key)
    {
        try
        {
            final ApplicationInfo applicationInfo = getContext().getPackageManager().getApplicationInfo(
                    getContext().getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data; an unknown package also
            // gives null, not an exception.
            if (applicationInfo.metaData == null)
            {
                return null;
            }
            return applicationInfo.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e)
        {
            return null;
        }
    }

    @Override
    public void subscribeActivityLifecycle(Application.ActivityLifecycleCallbacks appConnectAutoPageTracker)
    {
        // Registered on the Application, so removing it later needs the same callback instance.
        getApplication().registerActivityLifecycleCallbacks(appConnectAutoPageTracker);
    }

    @Override
    public void unsubscribeActivityLifecycle(Application.ActivityLifecycleCallbacks appConnectAutoPageTracker)
    {
        getApplication().unregisterActivityLifecycleCallbacks(appConnectAutoPageTracker);
    }
}
