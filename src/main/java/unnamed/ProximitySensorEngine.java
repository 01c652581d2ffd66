package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The proximity sensor: each tag started hears near (closer than the sensor's range) and far, with
 * the distance, until that tag is stopped; a tag started again replaces its listener.
 */
public class ProximitySensorEngine {

    /** Near and far, with the distance the sensor gives. */
    public interface Listener {
        void onNear(float distance);

        void onFar(float distance);
    }

    private static final ProximitySensorEngine sInstance = new ProximitySensorEngine();

    private final Map<String, SensorEventListener> mRegistrations = new HashMap<>();

    private ProximitySensorEngine() {
    }

    public static ProximitySensorEngine getInstance() {
        return sInstance;
    }

    private static SensorManager getSensorManager() {
        return (SensorManager) AppContext.context.getSystemService(Context.SENSOR_SERVICE);
    }

    /** Whether the phone has a proximity sensor (a wake-up one when wakeUp). */
    public boolean isSensorAvailable(boolean wakeUp) {
        SensorManager manager = getSensorManager();
        return manager != null && manager.getDefaultSensor(Sensor.TYPE_PROXIMITY, wakeUp) != null;
    }

    public synchronized void start(String tag, final Listener listener) {
        stop(tag);
        SensorManager manager = getSensorManager();
        final Sensor sensor = manager == null ? null : manager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        if (sensor == null) {
            Logger2.w("ProximitySensorEngine", "start no sensor", tag);
            return;
        }
        SensorEventListener registration = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                float distance = event.values[0];
                if (distance < sensor.getMaximumRange()) {
                    listener.onNear(distance);
                } else {
                    listener.onFar(distance);
                }
            }

            @Override
            public void onAccuracyChanged(Sensor s, int accuracy) {
            }
        };
        if (manager.registerListener(registration, sensor, SensorManager.SENSOR_DELAY_NORMAL)) {
            mRegistrations.put(tag, registration);
        }
    }

    public synchronized void stop(String tag) {
        SensorEventListener registration = mRegistrations.remove(tag);
        SensorManager manager = getSensorManager();
        if (registration != null && manager != null) {
            manager.unregisterListener(registration);
        }
    }
}
