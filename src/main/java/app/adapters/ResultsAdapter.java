/*
 * Renders each DrawRecord as one horizontally scrollable row of number buttons, optionally led by
 * a date header. Rows are built in code on first use, their views are cached in a RowHolder tag,
 * and they are rebound on every call. Text colour comes from layered rules: first the number's
 * type and the game's generate setting, then gold, then a match with selectedNumber, and finally
 * selectedRow, which paints the whole row yellow.
 */
package app.adapters;

import android.app.ListActivity;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import listeners.ClickListener;
import model.DrawRecord;
import rov.main.main.R;

public final class ResultsAdapter extends ArrayAdapter<DrawRecord> {

	public final ListActivity activity;
	public final boolean showHeader;
	
	/**
	 * Both default to -1, meaning nothing is highlighted; they are compared with positions and
	 * drawn numbers on each bind.
	 */
	public int selectedRow = -1;
	public int selectedNumber = -1;
	
	public ResultsAdapter(ListActivity activity, ArrayList<DrawRecord> items, boolean showHeader) {
		
		// The layout id -1 is never inflated because getView builds every row itself.
		super(activity, -1, items);
		this.activity = activity;
		this.showHeader = showHeader;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		
		RowHolder holder;
		View actualView = null;
		
		try {
			
			DrawRecord record = getItem(position);
		
			if(convertView==null) {
			
				LayoutInflater inflater = LayoutInflater.from(activity);
				holder = new RowHolder();
				
				holder.params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1);
				HorizontalScrollView hv = new HorizontalScrollView(activity);
				LinearLayout linear = new LinearLayout(activity);
				linear.setGravity(Gravity.CENTER);		
				linear.setOrientation(LinearLayout.HORIZONTAL);
				linear.setLayoutParams(holder.params);
			
				if(showHeader) {
				
					holder.header = new TextView(activity);
					holder.header.setTextSize(12);				
					holder.header.setWidth(220);
					linear.addView(holder.header, holder.params);
				}
			
				// The button count is fixed from the current game's column count when the row is
				// built; each rebind then reads record numbers and types for that many positions.
				holder.buttons = new Button[AppState.currentGame.columns];
			
				for(int j=0; j<holder.buttons.length; j++) {
			
					holder.row = inflater.inflate(R.layout.result_number, null);
					holder.buttons[j] = (Button)holder.row.findViewById(R.id.key);
					linear.addView(holder.row, holder.params);
				}
			
				hv.addView(linear);
			
				hv.setTag(holder);
			
				convertView = hv;
			}
			else 
				holder = (RowHolder)convertView.getTag();
		
			if(showHeader) {
				
				holder.header.setText(DrawRecord.dateFormat.format(record.date));
			}
			
			// Number types: 1 = red, 2 = blue, 3 = gold
			for(int q=0; q<holder.buttons.length; q++) {
			
				holder.buttons[q].setOnClickListener(new ClickListener(2, this));
				
				holder.buttons[q].setText(""+record.getNumbers()[q]);
			
				// Red applies when generate is null or names red or mixed, while blue needs
				// generate to name blue or mixed; e.g. with generate null, a type 2 number falls
				// through to light gray.
				if(record.types[q]==1 && (AppState.currentGame.generate==null || AppState.currentGame.generate.equals("Red Numbers") || AppState.currentGame.generate.equals("Mixed (Red and Blue)")))
					holder.buttons[q].setTextColor(Color.RED);
				else if(record.types[q]==2 && ("Blue Numbers".equals(AppState.currentGame.generate) || "Mixed (Red and Blue)".equals(AppState.currentGame.generate)))
					holder.buttons[q].setTextColor(Color.rgb(98, 178, 255));
				else 
					holder.buttons[q].setTextColor(Color.LTGRAY);
							
				// These checks run after the base colour, so the gold type overrides it and a
				// match with selectedNumber overrides both.
				if(record.types[q]==3)
					holder.buttons[q].setTextColor(Color.argb(255, 255, 0, 255));			
				
				if(selectedNumber == record.getNumbers()[q])
					holder.buttons[q].setTextColor(Color.GREEN);
			}
				
			if(showHeader) {
				holder.header.setOnClickListener(new BallClickListener(this, position, 2));
			
				if(selectedRow == position) {
				
					for(int m=0; m<holder.buttons.length; m++)
						holder.buttons[m].setTextColor(Color.YELLOW);
				
					holder.header.setTextColor(Color.YELLOW);
				
					// Turns on ArrayAdapter's automatic notify for later add, remove or clear
					// calls before returning early with the yellow row.
					this.setNotifyOnChange(true);
			
					return convertView;
				}
			
				holder.header.setTextColor(Color.WHITE);
			}
					
			actualView = convertView;
		} catch(Exception e) {
			
			// After a failure the error is logged and whatever convertView holds is returned,
			// possibly only partly bound.
			actualView = convertView;
			Log.e("Results adapter", "getView", e);
		}
				
		return actualView;
	}
	
	
}
