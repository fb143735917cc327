package app.location;

import android.os.Parcel;

import com.live.assist.manager.gps.LocationConfig;

import java.io.File;

import multispace.multiapp.clone.app.App;
import multispace.multiapp.clone.bean.LocationInfo;
import multispace.multiapp.clone.util.FileUtils;

/** The fake locations per app and the global switch: a LocationConfig kept in a file. */
public class LocationStore {
    public static LocationStore instance;
    public LocationConfig config;

    public static synchronized LocationStore getInstance() {
        if (instance == null) {
            instance = new LocationStore();
        }
        return instance;
    }

    public LocationStore() {
        config = load();
    }

    public File file() {
        return new File(App.getContext().getDir("location", android.content.Context.MODE_PRIVATE), "config");
    }

    public LocationConfig load() {
        File file = file();
        if (file.exists()) {
            Parcel parcel = null;
            try {
                parcel = FileUtils.readParcel(file);
                return LocationConfig.CREATOR.createFromParcel(parcel);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (parcel != null) {
                    parcel.recycle();
                }
            }
        }
        return new LocationConfig();
    }

    public synchronized void save() {
        Parcel parcel = Parcel.obtain();
        try {
            config.writeToParcel(parcel, 0);
            FileUtils.writeParcelToFile(parcel, file());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            parcel.recycle();
        }
    }

    public synchronized LocationInfo getLocation(String packageName) {
        return config.locations.get(packageName);
    }

    public synchronized void putLocation(String packageName, LocationInfo info) {
        config.locations.put(packageName, info);
        save();
    }

    public synchronized void setLocationEnabled(String packageName, boolean enabled) {
        LocationInfo info = config.locations.get(packageName);
        if (info != null) {
            info.setEnabled(enabled);
            save();
        }
    }

    public synchronized boolean isGlobalEnabled() {
        return config.enabled;
    }

    public synchronized void setGlobalEnabled(boolean enabled) {
        config.enabled = enabled;
        save();
    }
}
