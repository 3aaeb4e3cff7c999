// Stand-in for libGDX's Android input: the input processor, accelerometer and compass sensors,
// and the display's rotation.
package i.b.a;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.hardware.display.DisplayManager;
import android.util.DisplayMetrics;
import android.view.Display;

import com.badlogic.gdx.Input.Orientation;
import com.badlogic.gdx.Input.Peripheral;
import com.badlogic.gdx.InputProcessor;

public class i_2 {
    private final Context context;
    private final SensorManager sensors;
    private final boolean accelerometer, compass;
    private final float[] accel = new float[3], magnetic = new float[3];
    private final float[] rotation = new float[9], orientation = new float[3];
    private float roll;
    private InputProcessor processor;

    private final SensorEventListener listener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            float[] values = event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD ? magnetic : accel;
            // Values are copied as the sensor gives them; libGDX swaps and negates the
            // accelerometer's x and y on a device whose native orientation is landscape.
            System.arraycopy(event.values, 0, values, 0, values.length);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    public i_2(Context context, boolean useAccelerometer, boolean useCompass) {
        this.context = context;
        sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor acc = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor mag = sensors.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        accelerometer = useAccelerometer && acc != null;
        compass = useCompass && acc != null && mag != null;
        if (accelerometer || compass) sensors.registerListener(listener, acc, SensorManager.SENSOR_DELAY_GAME);
        if (compass) sensors.registerListener(listener, mag, SensorManager.SENSOR_DELAY_GAME);
    }

    public void unregisterSensorListeners() {
        sensors.unregisterListener(listener);
    }

    public void setInputProcessor(InputProcessor processor) {
        this.processor = processor;
    }

    public InputProcessor getInputProcessor() {
        return processor;
    }

    public boolean isPeripheralAvailable(Peripheral peripheral) {
        // Any peripheral other than the compass answers with the accelerometer's availability,
        // unlike libGDX, which checks each peripheral, such as touch screen, keyboard, vibrator or
        // gyroscope, on its own.
        return peripheral == Peripheral.Compass ? compass : accelerometer;
    }

    /** Compass roll in degrees. */
    public float getRoll() {
        if (compass && SensorManager.getRotationMatrix(rotation, null, accel, magnetic)) {
            SensorManager.getOrientation(rotation, orientation);
            roll = (float) Math.toDegrees(orientation[2]);
        }
        return roll;
    }

    public float getAccelerometerX() {
        return accel[0];
    }

    public float getAccelerometerY() {
        return accel[1];
    }

    public int getRotation() {
        DisplayManager displays = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        return displays.getDisplay(Display.DEFAULT_DISPLAY).getRotation() * 90;
    }

    public Orientation getNativeOrientation() {
        boolean upright = getRotation() % 180 == 0;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int w = metrics.widthPixels, h = metrics.heightPixels;
        return upright && w >= h || !upright && w <= h ? Orientation.Landscape : Orientation.Portrait;
    }
}
