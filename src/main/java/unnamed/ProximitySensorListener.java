/*
 * Forwards proximity engine callbacks to its controller: onNear posts a near event and onFar a far
 * one. The reported float value is ignored.
 */
package unnamed;

class ProximitySensorListener implements ProximitySensorEngine.Listener {
    final ProximityController controller;

    ProximitySensorListener(ProximityController controller){
        this.controller = controller;
    }

    @Override
    public void onNear(float f) {
        Logger2.d("ProximityEngine", "playengine onNear setSpeakerOn false");
        this.controller.postProximityEvent(true);
    }

    @Override
    public void onFar(float f) {
        Logger2.d("ProximityEngine", "playengine onFar setSpeakerOn true");
        this.controller.postProximityEvent(false);
    }
}
