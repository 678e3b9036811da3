/*
 * Stand-in for the android-wheel widget library (kankan.wheel): a small working wheel that shows
 * the adapter's item views around the current one and scrolls by whole items on the main looper.
 */
package kankan.wheel.widget;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.WheelViewAdapter;

public class WheelView extends LinearLayout {

	private WheelViewAdapter adapter;
	private int currentItem;
	private boolean isCyclic;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

	public WheelView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
	}

	public void setViewAdapter(WheelViewAdapter viewAdapter) {
		adapter = viewAdapter;
		showItems();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * Moves to the item, wrapped into the adapter's count when cyclic, else kept within it.
	 */
	public void setCurrentItem(int index) {
		int count = adapter.getItemsCount();
		// When not cyclic, an out-of-range index is clamped to the nearest end here, whereas the
		// library's wheel leaves the current item unchanged.
		index = isCyclic ? (index % count + count) % count : Math.max(0, Math.min(count - 1, index));
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			showItems();
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, index);
			}
		}
	}

	public void setCyclic(boolean cyclic) {
		isCyclic = cyclic;
		showItems();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	/**
	 * Scrolls by that many items, one at a time, spread over time ms.
	 */
	public void scroll(final int itemsToScroll, int time) {
		for (OnWheelScrollListener listener : scrollingListeners) {
			listener.onScrollingStarted(this);
		}
		final int steps = Math.abs(itemsToScroll);
		Handler handler = new Handler();
		for (int i = 1; i <= steps; i++) {
			final boolean isLast = i == steps;
			handler.postDelayed(new Runnable() {
				public void run() {
					setCurrentItem(currentItem + Integer.signum(itemsToScroll));
					if (isLast) {
						for (OnWheelScrollListener listener : scrollingListeners) {
							listener.onScrollingFinished(WheelView.this);
						}
					}
				}
			}, (long) time * i / steps);
		}
	}

	private void showItems() {
		if (adapter == null) return;
		removeAllViews();
		int count = adapter.getItemsCount();
		// Shows only three items, the current one and its two neighbours; the library's wheel
		// shows a settable number, five by default.
		for (int i = currentItem - 1; i <= currentItem + 1; i++) {
			if (isCyclic || (i >= 0 && i < count)) {
				addView(adapter.getItem((i + count) % count, null, this));
			}
		}
	}
}
