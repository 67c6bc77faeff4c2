/*
 * Fills the shortcut grid from a list of ShortcutObject items. getView reuses the recycled row
 * when there is one and otherwise inflates the layout given at construction, then sets the item's
 * selector drawable and its name string on that row.
 */
package com.ralbetro.asianashortcut.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbetro.asianashortcut.R;
import com.ralbetro.shortcut.ShortcutObject;

import java.util.ArrayList;

/**
 * @brief 바로가기 그리드의 각 항목에 아이콘과 이름을 보여준다.
 */
public class ShortcutListAdapter extends ArrayAdapter<ShortcutObject> {

	/**
	 * Kept so that getView can inflate rows from the same layout that was handed to the base
	 * constructor.
	 */
	private int mLayout;

	public ShortcutListAdapter(Context context, int layout, ArrayList<ShortcutObject> shortcutObjects) {
		super(context, layout, shortcutObjects);
		mLayout = layout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// A null convertView means there is no row to recycle; inflating with attachToRoot false
		// leaves attaching the row to the grid.
		if (view == null) {
			view = LayoutInflater.from(getContext()).inflate(mLayout, parent, false);
		}

		ShortcutObject shortcutObject = getItem(position);

		ImageView image_icon = view.findViewById(R.id.image_icon);
		TextView text_name = view.findViewById(R.id.text_name);

		image_icon.setImageResource(shortcutObject.getSelectorResource());
		text_name.setText(shortcutObject.getNameResource());

		return view;
	}
}
