/*
 * Collects ListViewItem entries and shows them in a ListView through the inner ArrayAdapter. The
 * adapter is built over position strings from GetIDs, so those strings only set the row count.
 * getView reads the real item from the helper's list by position and loads its icon from the app's
 * assets. The ID array is fixed when ApplyListView builds the adapter, so items added afterwards
 * are not counted.
 */
package complex.controls;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ListViewHelper {
	private ArrayList<ListViewItem> items = null;
	private Context context;

	public ListViewHelper(Context context) {
		this.context = context;
		this.items = new ArrayList<ListViewItem>();
	}

	public void Add(String image, String text, String value) {
		items.add(new ListViewItem(image, text, value));
	}

	public void Add(ListViewItem item) {
		items.add(item);
	}

	/**
	 * Gives one string per item, e.g. three items give {"0","1","2"}.
	 */
	public String[] GetIDs() {
		String[] ids = new String[items.size()];

		for (int i = 0; i < ids.length; i += 1) {
			ids[i] = Integer.toString(i);
		}

		return ids;
	}

	public ListViewItem Get(int index) {
		return items.get(index);
	}

	public void ApplyListView(ListView listView) {
		ItemAdapter adapter = new ItemAdapter(this);

		listView.setAdapter(adapter);
	}

	/**
	 * Returns null when the asset cannot be opened. The try-with-resources block closes the stream
	 * on both paths.
	 */
	public static Drawable LoadImage(Context context, String filename) {
		Drawable image = null;

		try (InputStream stream = context.getApplicationContext().getAssets().open(filename)) {
			image = Drawable.createFromStream(stream, null);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return image;
	}
	
	class ItemAdapter extends ArrayAdapter<String> {
		private ListViewHelper listView;

		public ItemAdapter(ListViewHelper listView) {
			super(listView.context, R.layout.row, listView.GetIDs());
			this.listView = listView;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// A new row is inflated on every call, since convertView is ignored, and the icon is
			// read from assets again each time.
			View rowView = inflater.inflate(R.layout.row, parent, false);

			ImageView imageView = (ImageView) rowView
					.findViewById(R.id.imageView);
			TextView textView = (TextView) rowView.findViewById(R.id.textView);

			ListViewItem item = listView.items.get(position);
			textView.setText(item.getText());
			// Items with no image path keep whatever image the row layout sets.
			if (item.getImage() != null) {
				imageView.setImageDrawable(LoadImage(getContext(), item
						.getImage()));
			}

			return rowView;
		}
	}
}
