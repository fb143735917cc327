/*
 * Lets the user pick a point on a Google map and saves it in LocationStore under a key taken from
 * the launching intent. onCreate reads the key, sets up views and requests the map; onMapReady
 * then checks the device location settings and, once they pass, centers the camera on the saved
 * point or on a fresh device fix. Each time the camera comes to rest, its target becomes the
 * selected point and is shown as coordinates, and the submit button writes it back and closes.
 * Stored points are WGS-84 and are converted to GCJ-02 only for display on the map, so saving
 * applies the reverse conversion.
 */
package multispace.multiapp.clone.view.pro.location.map;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.skyfishjy.library.RippleBackground;

import java.util.Locale;

import multispace.multiapp.clone.R;
import multispace.multiapp.clone.bean.LocationInfo;
import multispace.multiapp.clone.util.Decimal;
import multispace.multiapp.clone.util.ThreadUtils;
import multispace.multiapp.clone.util.Logger2;
import multispace.multiapp.clone.view.pro.location.map.utils.CustomButton;
import multispace.multiapp.clone.view.pro.location.map.utils.CustomTextView;

import androidx.annotation.NonNull;

import app.config.StringFogHelper;

import app.location.LocationStore;

import app.clone.CoordTransform;

public class MapActivity extends AppCompatActivity implements OnMapReadyCallback {

    public static final String TAG = MapActivity.class.getSimpleName();
    /**
     * Static, so it is shared by every instance; it is true only between onStart and onStop.
     */
    public static boolean isForeground;
    /**
     * Zoom level for both camera moves: to the saved point and to a device fix.
     */
    public final float zoomLevel = 16.0f;
    public String[] emptyStrings = new String[0];
    public FusedLocationProviderClient fusedLocationClient;
    public GoogleMap googleMap;
    public String language = StringFogHelper.decrypt(new byte[]{}, new byte[]{});
    /**
     * Key for reading and writing LocationStore; stays null until onCreate reads it from the
     * intent.
     */
    public String locationKey = null;
    public CustomTextView locationText;
    public ImageView smallPin;
    /**
     * Stays null until a fix arrives; the delayed fallback checks it to see whether an update
     * already came in.
     */
    public Location currentLocation;
    public String addressText;
    public View mapView;
    /**
     * Camera target in map (GCJ-02) coordinates; it stays null until the first camera idle, and
     * saveSelectedLocation refuses to save while it is null.
     */
    public LatLng centerLatLng;
    /**
     * Holds only the latest registered callback, which onDestroy unregisters; the fallback path
     * replaces it.
     */
    public LocationCallback locationCallback;
    public RippleBackground rippleBackground;
    public ProgressBar progressBar;


    // The device's fix is WGS-84; the map shows GCJ-02, as for the saved location.
    private void moveCameraToCurrentLocation() {
        double[] gcj = CoordTransform.wgs84ToGcj02(currentLocation.getLatitude(), currentLocation.getLongitude());
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(gcj[0], gcj[1]), zoomLevel));
    }

    @SuppressLint("MissingPermission")
    public final void moveCameraToSavedOrCurrentLocation() {
        LocationInfo location = LocationStore.getInstance().getLocation(locationKey);
        // A saved point counts only if both coordinates are nonzero, so a stored point at latitude
        // 0, longitude 30 is treated as unset and the device fix is used.
        if (location != null && location.getLatitude() != 0 && location.getLongitude() != 0) {
            double[] gcj = CoordTransform.wgs84ToGcj02(location.getLatitude(), location.getLongitude());
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(gcj[0], gcj[1]), zoomLevel));
            return;
        }

        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setInterval(1000);
        locationRequest.setFastestInterval(5000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        // Takes the first result, moves the camera and unregisters itself, so one update moves the
        // camera only once.
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                if (locationResult == null) {
                    return;
                }
                currentLocation = locationResult.getLastLocation();
                moveCameraToCurrentLocation();
                fusedLocationClient.removeLocationUpdates(this);
            }
        };
        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);

        // Fall back to the last known location if no update arrived in time
        ThreadUtils.runDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 5000 ms after the update request and does something only if no update has
                // set currentLocation by then.
                if (currentLocation == null) {
                    fusedLocationClient.getLastLocation().addOnCompleteListener(new OnCompleteListener<Location>() {
                        @Override
                        public void onComplete(@NonNull Task<Location> task) {
                            // Checked again because an update may have arrived while the
                            // last-location query was running.
                            if (currentLocation != null) {
                                return;
                            }

                            if (task.isSuccessful()) {
                                // The result can be null when the device has no cached fix; in
                                // that case a new update request is made below.
                                currentLocation = task.getResult();
                                if (currentLocation != null) {
                                    moveCameraToCurrentLocation();
                                } else {
                                    LocationRequest locationRequest = LocationRequest.create();
                                    locationRequest.setInterval(1000);
                                    locationRequest.setFastestInterval(5000);
                                    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

                                    // Overwrites the field, so onDestroy unregisters this callback
                                    // instead of the first one.
                                    locationCallback = new LocationCallback() {
                                        @Override
                                        public void onLocationResult(LocationResult locationResult) {
                                            super.onLocationResult(locationResult);
                                            if (locationResult == null) {
                                                return;
                                            }
                                            currentLocation = locationResult.getLastLocation();
                                            moveCameraToCurrentLocation();
                                            fusedLocationClient.removeLocationUpdates(this);
                                        }
                                    };
                                    fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
                                }
                            } else {
                                // The last-location query failed; the camera is left where it is.
                                Toast.makeText(MapActivity.this, StringFogHelper.decrypt(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }
        }, 5000L);
    }

    public final void loadLanguage() {
        try {
            // If this throws, the field keeps its initial value.
            language = Locale.getDefault().getLanguage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void initViews() {
        CustomButton submitButton = findViewById(R.id.submit_location_button);
        rippleBackground = findViewById(R.id.ripple_bg);
        locationText = findViewById(R.id.tv_display_marker_location);
        progressBar = findViewById(R.id.progress_bar);
        smallPin = findViewById(R.id.small_pin);

        final View icPin = findViewById(R.id.ic_pin);
        // The 1000 ms delay gives layout time to size the pin; createCircularReveal reads its
        // width and height, and a 0×0 view would give a zero radius.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                animateCircularReveal(icPin);
            }
        }, 1000L);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveSelectedLocation();
            }
        });
    }

    public final void animateCircularReveal(View view) {
        try {
            // Example: a 200×100 view gives a center of (100, 50) and a radius of hypot(100, 50) ≈
            // 111.8, which reaches the corners.
            int cX = view.getWidth() / 2;
            int cY = view.getHeight() / 2;
            float finalRadius = (float) Math.hypot(cX, cY);

            Animator anim = ViewAnimationUtils.createCircularReveal(view, cX, cY, 0f, finalRadius);
            view.setVisibility(View.VISIBLE);
            anim.start();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void updateCenterLocation() {
        // The target is in the map's GCJ-02 coordinates, the same space as the conversions used
        // when moving the camera.
        centerLatLng = googleMap.getCameraPosition().target;
        if (centerLatLng != null) {
            updateAddressText();
        }
    }

    public final void saveSelectedLocation() {
        LatLng latLng = centerLatLng;
        if (latLng != null) {
            // Reverses the display conversion so the store keeps WGS-84, which
            // moveCameraToSavedOrCurrentLocation converts again when the activity is next opened.
            double[] wgs84 = CoordTransform.gcj02ToWgs84(latLng.latitude, latLng.longitude);
            LocationInfo locationInfo = LocationStore.getInstance().getLocation(locationKey);
            // An existing entry is updated in place, keeping its other fields; otherwise a new
            // entry is created.
            if (locationInfo == null) {
                locationInfo = new LocationInfo(wgs84[0], wgs84[1]);
            } else {
                locationInfo.setLatitude(wgs84[0]);
                locationInfo.setLongitude(wgs84[1]);
            }
            // The saved point is marked enabled whatever its earlier state was.
            locationInfo.setEnabled(true);
            LocationStore.getInstance().putLocation(locationKey, locationInfo);
            finish();
        } else {
            // Reached when the camera has not come to rest yet, so no point is selected.
            Logger2.showMessage(R.string.empty_empty);
        }
    }

    public final void updateAddressText() {
        locationText.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        // Removes markers and overlays; the small pin is a plain view and stays on screen.
        googleMap.clear();
        smallPin.setVisibility(View.VISIBLE);
        // Built from the plain-string form of each coordinate, latitude first.
        this.addressText = StringFogHelper.decrypt(new byte[]{}, new byte[]{}) + Decimal.fromDouble(centerLatLng.latitude).toPlainString() + StringFogHelper.decrypt(new byte[]{}, new byte[]{}) + Decimal.fromDouble(centerLatLng.longitude).toPlainString();
        locationText.setText(this.addressText);
    }

    public final void setupLocationClient() {
        // Must be set before onMapReady runs, because the location paths it starts use this
        // client.
        this.fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map_fragment);
        mapFragment.getMapAsync(this);
        // Kept so that onMapReady can find the my-location button in the map's view tree.
        mapView = mapFragment.getView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 51 is the request code passed to startResolutionForResult; RESULT_OK means the user
        // accepted the settings change, so the camera move is retried. Any other result leaves the
        // camera where it is.
        if (requestCode == 51 && resultCode == Activity.RESULT_OK) {
            moveCameraToSavedOrCurrentLocation();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);

        locationKey = getIntent().getStringExtra(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
        // A missing or empty key shows a message and finishes before views or the map are set up,
        // so no map callbacks run.
        if (TextUtils.isEmpty(locationKey)) {
            Logger2.showMessageText(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
            finish();
            return;
        }

        loadLanguage();

        // Views are looked up before the map is requested; the camera-idle listener set in
        // onMapReady uses smallPin and progressBar.
        initViews();

        setupLocationClient();
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // Needs location permission to have been granted already; this activity does not request
        // it.
        googleMap.setMyLocationEnabled(true);
        googleMap.getUiSettings().setMyLocationButtonEnabled(true);
        googleMap.getUiSettings().setCompassEnabled(false);

        // Move the my-location button from the top to the bottom of the map
        if (mapView != null && mapView.findViewById(Integer.parseInt(StringFogHelper.decrypt(new byte[]{}, new byte[]{}))) != null) {
            // Takes the layout params of a view found through the parent of the matched view, and
            // moves it from top to bottom alignment with right and bottom margins of 60 and 700
            // pixels.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ((View) mapView.findViewById(Integer.parseInt(StringFogHelper.decrypt(new byte[]{}, new byte[]{}))).getParent()).findViewById(Integer.parseInt(StringFogHelper.decrypt(new byte[]{}, new byte[]{}))).getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            layoutParams.setMargins(0, 0, 60, 700);
        }

        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setInterval(1000);
        locationRequest.setFastestInterval(5000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);

        // The settings check is asynchronous; the camera moves only on success or after the user
        // resolves the problem.
        Task<LocationSettingsResponse> task = LocationServices.getSettingsClient(this).checkLocationSettings(builder.build());

        task.addOnSuccessListener(new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                moveCameraToSavedOrCurrentLocation();
            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // Failures that cannot be resolved are ignored, which leaves the camera unmoved.
                if (e instanceof ResolvableApiException) {
                    ResolvableApiException resolvable = (ResolvableApiException) e;
                    try {
                        // The result comes back through onActivityResult with this same code, 51.
                        resolvable.startResolutionForResult(MapActivity.this, 51);
                    } catch (IntentSender.SendIntentException e2) {
                        e2.printStackTrace();
                    }
                }
            }
        });

        this.googleMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                // The pin is hidden and the spinner shown; updateCenterLocation reverses both once
                // it has a non-null target.
                smallPin.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                StringFogHelper.decrypt(new byte[]{}, new byte[]{});
                updateCenterLocation();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pairs with onStop so that the flag tracks visibility.
        isForeground = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isForeground = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the callback currently in the field is removed; it is null when a saved point was
        // used and no updates were requested.
        if (locationCallback != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
    }
}
