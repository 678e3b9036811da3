/* Stand-in for the android-wheel widget library (kankan.wheel): the listener MainActivity implements. */
package kankan.wheel.widget;

public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
