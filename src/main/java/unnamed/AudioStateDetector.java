/*
 * Reports proximity changes through a single Runnable. start looks up the default proximity sensor
 * once and registers for its readings. Each reading is compared with the sensor's maximum range,
 * and the callback runs only when the near/far state flips. isNear gives the latest state, which
 * starts out far.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Watches the proximity sensor and runs the callback whenever the phone comes near the ear or
 * leaves it, so the audio manager can pick earpiece or speaker.
 */
public class AudioStateDetector implements SensorEventListener {
    private final SensorManager sensorManager;
    private final Runnable onChange;
    private Sensor proximitySensor;
    private boolean near;

    private AudioStateDetector(Context context, Runnable onChange) {
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.onChange = onChange;
    }

    public static AudioStateDetector create(Context context, Runnable onChange) {
        return new AudioStateDetector(context, onChange);
    }

    public boolean start() {
        if (proximitySensor == null && sensorManager != null) {
            proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        }
        // Without a proximity sensor, start returns false and the callback never runs.
        if (proximitySensor == null) {
            return false;
        }
        sensorManager.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
        return true;
    }

    public void stop() {
        if (proximitySensor != null) {
            sensorManager.unregisterListener(this, proximitySensor);
        }
    }

    public boolean isNear() {
        return near;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // A reading below the maximum range counts as near: with a maximum of 5, a reading of 0 is
        // near and 5 is far. Because near starts false, a first far reading runs no callback.
        boolean nowNear = event.values[0] < proximitySensor.getMaximumRange();
        if (nowNear != near) {
            near = nowNear;
            if (onChange != null) {
                onChange.run();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
