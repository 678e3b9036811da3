/* Stand-in for the android-wheel widget library (kankan.wheel): the adapter type SlotAdapter implements. */
package kankan.wheel.widget.adapters;

import android.view.View;
import android.view.ViewGroup;

/**
 * Declares only the item count and item views, without the library's empty-item and
 * data-set-observer methods.
 */
public interface WheelViewAdapter {
	int getItemsCount();

	View getItem(int index, View convertView, ViewGroup parent);
}
