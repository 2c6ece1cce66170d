/*
 * Turns accelerometer readings into a screen orientation in degrees and passes it to a registered
 * listener. One shared instance is built from the sensor service. start() stores the activity and
 * registers the inner sensor listener, and stop() unregisters it and clears the activity. Each
 * sensor event becomes an angle from 0 to 359, or -1 when the device lies near flat. That value is
 * forwarded only while the active and rotation-enabled flags are set and the system auto-rotate
 * setting is not off.
 */
package com.welvotia.ui.video.utils;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.provider.Settings;

public class ScreenRotateUtils  {
    public static int xAxisIndex = 0;
    public static int yAxisIndex = 1;
    public static int zAxisIndex = 2;
    public static int getXAxisIndex() {
        return xAxisIndex;
    }
    public static int getYAxisIndex() {
        return yAxisIndex;
    }
    public static int getZAxisIndex() {
        return zAxisIndex;
    }

    public static int unknownOrientation = -1;
    public static int getUnknownOrientation() {
        return unknownOrientation;
    }

    public static ScreenRotateUtils instance = null;
    /**
     * Creates the instance on the first call only; the context passed to any later call is
     * ignored.
     */
    public static ScreenRotateUtils getInstance(Context context) {
        if (null == instance) {
            instance = new ScreenRotateUtils(context);
        }
        return instance;
    }

    public SensorManager sensorManager;
    public OrientationSensorListener sensorListener;
    public Sensor accelerometer;

    public boolean active = true;

    public Activity activity;
    public boolean rotationEnabled = true;
    public OrientationChangeListener orientationListener;

    public ScreenRotateUtils(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        accelerometer =  sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorListener = new OrientationSensorListener();
    }

    public static boolean isActive(ScreenRotateUtils utils) {
        return utils.active;
    }

    public static Activity getActivity(ScreenRotateUtils utils) {
        return utils.activity;
    }

    public static boolean isRotationEnabled(ScreenRotateUtils utils) {
        return utils.rotationEnabled;
    }

    public static OrientationChangeListener getOrientationListener(ScreenRotateUtils utils) {
        return utils.orientationListener;
    }

    public interface OrientationChangeListener {
        void onOrientationChanged(int event);
    }


    /**
     * Holds the raw x-axis value of the latest event, since the two negations cancel, in a static
     * field that other code can read.
     */
    public static float sensorX = 0f;

    public class OrientationSensorListener implements SensorEventListener
    {
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy)
        {

        }

        @Override
        public void onSensorChanged(SensorEvent event)
        {
            float[] values = event.values;
            int orientation = getUnknownOrientation();
            float X = -values[getXAxisIndex()];
            sensorX = -X;
            float Y = -values[getYAxisIndex()];
            float Z = -values[getZAxisIndex()];
            // This is the squared length of the x/y part; the test below passes when it is at
            // least a quarter of Z squared, so the x/y part is at least half the z part. Flat on a
            // table (X=Y=0, Z≈9.8) fails, so orientation stays -1, and that -1 is still sent to
            // the listener.
            float magnitude = X * X + Y * Y;
            // Only compute an orientation when the device is not lying close to flat
            if (magnitude * 4 >= Z * Z)
            {
                float	OneEightyOverPi	= 57.29577957855f;
                // Gives the tilt in degrees: upright portrait (values 0, 9.8, 0) gives atan2(9.8,
                // 0)=90, so orientation is 90-90=0. On its side (values 9.8, 0, 0) it gives
                // atan2(0, -9.8)=180, so 90-180=-90, which the loops below wrap to 270.
                float angle = (float) (Math.atan2(-Y, X) * OneEightyOverPi);
                orientation = 90 - Math.round(angle);
                // Wraps the result into the range 0..359.
                while (orientation >= 360)
                {
                    orientation -= 360;
                }
                while (orientation < 0)
                {
                    orientation +=360;
                }
            }


            if (isActive(ScreenRotateUtils.this))
            {
                try {
                    // The activity is non-null here because start() sets it before registering. A
                    // value of 0 means system auto-rotate is off and the event is dropped; if the
                    // setting cannot be read, the exception is logged and the listener is still
                    // notified.
                    int accelerometerRotation = Settings.System.getInt(getActivity(ScreenRotateUtils.this).getContentResolver(),
                            Settings.System.ACCELEROMETER_ROTATION);
                    if (accelerometerRotation == 0){
                        return;
                    }
                } catch (Settings.SettingNotFoundException e) {
                    e.printStackTrace();
                }
                if (isRotationEnabled(ScreenRotateUtils.this))
                {
                    if (getOrientationListener(ScreenRotateUtils.this) != null)
                    {
                        getOrientationListener(ScreenRotateUtils.this).onOrientationChanged(orientation);
                    }
                }
            }
        }
    }

    /** Listens to the accelerometer for this activity until stop(). */
    public void start(Activity activity)
    {
        // The activity must be set before registering, because every sensor callback reads its
        // content resolver.
        this.activity = activity;
        sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_UI);
    }

    public void stop()
    {
        // Unregistering first means no callback runs after the activity reference is cleared.
        sensorManager.unregisterListener(sensorListener);
        activity = null;
    }
}
