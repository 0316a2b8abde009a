/*
 * Feeds a ListView from a list of AppInfo, building each row from the item's title and an icon
 * that Glide loads asynchronously. The adapter keeps the caller's list by reference, so getCount
 * and getItem read that list directly.
 */
package app.appmanager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalvenix.jasaarti.R;

import java.util.ArrayList;

public class AppListAdapter extends BaseAdapter {
 
	public ArrayList<AppInfo> items = new ArrayList<AppInfo>();
	public LayoutInflater inflater;
	public Context context;
 
	public class ViewHolder {
		public TextView title;
		public ImageView icon;
	}
 
	public AppListAdapter(Context context, ArrayList<AppInfo> feedItemList) {
		this.context = context;
		this.items = feedItemList;
		inflater = LayoutInflater.from(this.context);
	}
 
	@Override
	public int getCount() {
		return items.size();
	}
 
	@Override
	public Object getItem(int position) {
		return items.get(position);
	}
 
	@Override
	public long getItemId(int position) {
		// The row id is just the position, so an item's id changes whenever the list order
		// changes.
		return position;
	}
 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = new ViewHolder();
 
		// Each call inflates a new row and tags the holder onto it; the convertView passed in is
		// not reused.
		convertView = inflater.inflate(R.layout.moreapps_list_new, null);
		holder.title = (TextView) convertView.findViewById(R.id.tvTitle);
		holder.icon = (ImageView) convertView.findViewById(R.id.ivIcon);		
		convertView.setTag(holder);
 
		// Setting all values in listview
		holder.title.setText(items.get(position).title);
		
		// iconUrl must be non-null here. Glide shows ic_noappicon until the image loads, then
		// center-crops it to fill the ImageView.
		String iconUrl = items.get(position).iconUrl.toString();
		Glide.with(context).load(iconUrl).centerCrop().placeholder(R.drawable.ic_noappicon).into(holder.icon);
		
 
		return convertView;
	}
 
}
