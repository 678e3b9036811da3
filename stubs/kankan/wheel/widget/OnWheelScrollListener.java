/* Stand-in for the android-wheel widget library (kankan.wheel): the listener MainActivity implements. */
package kankan.wheel.widget;

public interface OnWheelScrollListener {
	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
