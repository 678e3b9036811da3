/*
 * Supplies the slot reel's views, one image per entry of the shared Constants.ITEMS list, so the
 * reel shows twelve positions and reflects any shuffle of that list.
 */
package com.jalrinor.wildChery.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalrinor.wildChery.R;
import com.jalrinor.wildChery.utils.Constants;

import kankan.wheel.widget.adapters.WheelViewAdapter;

/*
 * Shows the reel's symbols in the order of Constants.ITEMS
 * */

public class SlotAdapter implements WheelViewAdapter {

	// By GoldType ordinal: DIAMOND, SEVEN, TRIPLE_BAR, DOUBLE_BAR, SINGLE_BAR, CHERRY
	private static final int[] IMAGES = {R.drawable.diamond, R.drawable.seven, R.drawable.triple_bar,
			R.drawable.double_bar, R.drawable.single_bar, R.drawable.cherry};

	private Context mContext;

	public SlotAdapter(Context context){
		mContext = context;
	}

	@Override
	public int getItemsCount() {
		return Constants.ITEMS.size();
	}

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		ImageView img = new ImageView(mContext);
		// Maps the position's symbol to its drawable through the enum ordinal; for example, index
		// 0 holding DIAMOND gives ordinal 0 and the diamond image. A new view is built on every
		// call and convertView is ignored.
		img.setImageResource(IMAGES[Constants.ITEMS.get(index).ordinal()]);
		return img;
	}
}
