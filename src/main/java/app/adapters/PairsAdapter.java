/*
 * Builds the list of pair balls for one ball column from the shared statistics map, then renders
 * each as a row with an icon, a label and a selected state. The constructor does all the loading
 * once. Red entries come from the chart's ranges list, followed by blue entries from its values
 * list, and count marks where the blue part starts. getView only reads the prepared items and
 * their selected flag, so callers change selection by setting item.selected and refreshing the
 * list.
 */
package app.adapters;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import app.chart.ChartData;
import items.ItemHolder;
import items.ListItem;
import rov.main.main.PairsActivity;
import rov.main.main.R;

public final class PairsAdapter extends BaseAdapter{
	
	/**
	 * Holds ListItem objects, all red entries first and then all blue ones; it is filled only in
	 * the constructor.
	 */
	public final ArrayList items;
	public final PairsActivity activity;
	public final int column;
	public ArrayList redNumbers;
	public ArrayList blueNumbers;
	/**
	 * Number of red entries, which is also the index of the first blue entry; it stays 0 when
	 * loading stops early.
	 */
	public int count;
	
	public PairsAdapter(PairsActivity parent, int column) {

		this.activity = parent;
		this.column = column;
		
		items = new ArrayList();
		redNumbers = new ArrayList();
		blueNumbers = new ArrayList();
		
		// Either early return leaves items empty, so the list shows no rows instead of failing.
		if(AppState.statsByName==null) {
			
			Log.e("PairsAdapter", "ActionManager.mapCharts is null");
			return;
		}
		
		ChartData chartData = AppState.statsByName.get("Ball#"+column);
	
		if(chartData==null) {
			
			Log.e("PairsAdapter", "ChartData for column "+column+" is null");
			return;
		}	
		
		try {
			redNumbers = chartData.ranges;
			// A null list is replaced with an empty one so the loop below runs zero times.
			if(redNumbers==null) {
				redNumbers = new ArrayList();
				
				Log.e("PairsAdapter", "Red numbers for column "+column+" is null");
			}
		} catch(Exception e) {
			
			redNumbers = new ArrayList();
			Log.e("PairsAdapter", "Error getting red numbers for column "+column, e);
		}
		
		try {
			blueNumbers = chartData.values;
			if(blueNumbers==null) {
				blueNumbers = new ArrayList();
			
				Log.e("PairsAdapter", "Blue numbers for column "+column+" is null");				
			}
		} catch(Exception e) {
			
			blueNumbers = new ArrayList();
			Log.e("PairsAdapter", "Error getting blue numbers for column "+column, e);
		}	
					
		
		// Ids run on from the red entries into the blue ones without restarting, so each row's id
		// is unique; e.g. ranges [3, 7] and values [1, 5, 9] yield rows 3, 7, 9, 5, 1 with ids 0
		// to 4 and count 2.
		long id = 0;
		
		for(int i=0; i<redNumbers.size(); i++) {
			
			ListItem item = new ListItem();
			
			item.id = id++;
			item.text = ""+redNumbers.get(i);
			item.icon = activity.getResources().getDrawable(R.drawable.ball_red_pair);
			item.selected = false;
			
			items.add(item);
		}
		
		count = items.size();
		
		// Blue numbers are listed in reverse order
		for(int i=0; i<blueNumbers.size(); i++) {
			
			ListItem item = new ListItem();
			
			item.id = id++;
			item.text = ""+blueNumbers.get(blueNumbers.size()-1-i);
			item.icon = activity.getResources().getDrawable(R.drawable.ball_blue_pair);
			item.selected = false;
			
			items.add(item);
		}
	}
	
	public int getCount() {
		
		return items.size();
	}

	public ListItem getItem(int position) {
		
		return (ListItem)items.get(position);
	}

	public long getItemId(int position) {
	
		return getItem(position).id;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		View v = convertView;
		
		ItemHolder holder;
		
		if(v==null) {
			
			LayoutInflater inflater = LayoutInflater.from(activity);
			v = inflater.inflate(R.layout.pairs_row, null);
			holder = new ItemHolder();
			holder.icon = (ImageView)v.findViewById(R.id.roundImg);
			holder.text = (TextView)v.findViewById(R.id.key);			
			
			v.setTag(holder);
		}			
		else 
			holder = (ItemHolder)v.getTag();
			
		ListItem item = getItem(position);
			
		holder.icon.setImageDrawable(item.icon);
		holder.text.setText(item.text);
		
		// Selected rows are bold yellow at full opacity with the tick selected; both branches set
		// every property because a recycled view keeps the previous row's styling.
		if(item.selected) {
			
			((ImageView)v.findViewById(R.id.tickImg)).setSelected(true);
			holder.text.setTypeface(Typeface.DEFAULT_BOLD);
			holder.text.setTextColor(Color.YELLOW);
			v.setAlpha((float)1);
		}
		else {
			
			((ImageView)v.findViewById(R.id.tickImg)).setSelected(false);
			holder.text.setTypeface(Typeface.DEFAULT);
			holder.text.setTextColor(Color.WHITE);
			v.setAlpha((float)0.65);
		}			
			
		return v;
	}

}
