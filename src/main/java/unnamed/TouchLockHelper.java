package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * The touch lock of a call: while enabled and started, the proximity sensor tells the listener to
 * mask the screen when the phone is at the ear, and to unmask it when it is taken away.
 */
public class TouchLockHelper implements SensorEventListener {

    /** Masks or unmasks the screen. */
    public interface Listener {
        void setKeepScreenOff(boolean keep);
    }

    private final Listener listener;
    private final SensorManager sensorManager;
    private final Sensor proximity;
    private boolean enabled;
    private boolean started;
    private boolean registered;

    public TouchLockHelper(Listener listener) {
        this.listener = listener;
        sensorManager = (SensorManager) AppContext.context.getSystemService(Context.SENSOR_SERVICE);
        proximity = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
    }

    public void setEnable(boolean enable) {
        enabled = enable;
        updateRegistration();
    }

    public void onStart(String tag) {
        Logger2.d("TouchLockHelper", "onStart", tag);
        started = true;
        updateRegistration();
    }

    public void onStop(String tag) {
        Logger2.d("TouchLockHelper", "onStop", tag);
        started = false;
        updateRegistration();
    }

    private void updateRegistration() {
        boolean want = enabled && started && proximity != null;
        if (want && !registered) {
            registered = sensorManager.registerListener(this, proximity, SensorManager.SENSOR_DELAY_NORMAL);
        } else if (!want && registered) {
            sensorManager.unregisterListener(this);
            registered = false;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        listener.setKeepScreenOff(event.values[0] < proximity.getMaximumRange());
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
