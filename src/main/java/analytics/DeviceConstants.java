package analytics;

import android.os.Build;
import android.util.DisplayMetrics;

import multispace.multiapp.clone.app.App;

/**
 * The device's screen and CPU, as reported with each event.
 */
public class DeviceConstants {
	public static final String SCREEN_WIDTH;
	public static final String SCREEN_HEIGHT;
	public static final String DENSITY;
	public static final String DENSITY_DPI;
	public static final String CPU_ABI = Build.SUPPORTED_ABIS[0];

	static {
		DisplayMetrics metrics = App.getContext().getResources().getDisplayMetrics();
		SCREEN_WIDTH = String.valueOf(metrics.widthPixels);
		SCREEN_HEIGHT = String.valueOf(metrics.heightPixels);
		DENSITY = String.valueOf(metrics.density);
		DENSITY_DPI = String.valueOf(metrics.densityDpi);
	}
}
