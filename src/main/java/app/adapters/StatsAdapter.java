/*
 * Prepares and renders rows for three screens, chosen by mode. In loadItems, mode 1 lists single
 * numbers with a percentage and a colour-coded ball, and any other mode counts how often each
 * three-number combination appeared in past draws and lists triples. getView also has a mode 0
 * layout for plain number rows. Callers set activity and then call loadItems, which rebuilds items
 * and notifies the list; getCount, getItem and getView only read items. Both loaders read the "Sum
 * of Numbers Filter" chart from AppState and the sortMode of the matching activity to decide which
 * rows appear.
 */
package app.adapters;

import android.app.Activity;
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
import items.TripleHolder;
import items.TripleItem;
import model.DrawRecord;
import rov.main.main.MainActivity;
import rov.main.main.R;
import rov.main.main.StatByNumberActivity;
import rov.main.main.TriplesActivity;
import app.purchase.Strings;

public final class StatsAdapter extends BaseAdapter {

	/**
	 * Holds ListItem objects in modes 0 and 1 and TripleItem objects otherwise; it stays null
	 * until loadItems runs, so getCount needs loadItems first.
	 */
	public ArrayList items;
	/**
	 * The constructor does not set this, so it must be assigned before loadItems or getView;
	 * getView casts it to MainActivity, StatByNumberActivity or TriplesActivity according to mode.
	 */
	public Activity activity;
	public final int mode;
	
	public StatsAdapter(int mode) {
		
		super();
		
		this.mode = mode;
	}
	
	public void loadItems() {
		
		switch(mode) {
			
		case 1: {// Per-number statistics mode
			items = new ArrayList();
		
			int totalCount = AppState.currentGame.maxNumber;
	
			ChartData chartData = AppState.statsByName.get("Sum of Numbers Filter");
					
			// Rows 1, 2 and 3 of data are indexed by number minus one; the subtitle shows (row 1 -
			// row 2) × 1000 truncated, e.g. 0.5 and 0.25 give "P: 250 %".
			double[][] prevPrevData = chartData.data;
			ArrayList favorites = chartData.ranges;
			ArrayList hottest = chartData.values;				
		
			StatByNumberActivity statsActivity = (StatByNumberActivity)activity;
		
			// Unless sortMode is 2, rows are grouped: favorites in list order, then the hottest
			// numbers from last to first.
			if(StatByNumberActivity.sortMode!=2) {
				
				long idx = 0;
				
				for(int g=0; g<favorites.size(); g++) {
					
					int n = (Integer)favorites.get(g);
					
					ListItem item = new ListItem();
			
					item.id = idx++;
					item.text = Strings.appendInt("", n);

					item.subtitle = "P: "+(int)((prevPrevData[1][n-1] - prevPrevData[2][n-1])*1000.0)+" %";

					// A positive row 3 value overrides the list colour with a white ball.
					if(prevPrevData[3][n-1]>0)				
						item.icon = statsActivity.getResources().getDrawable(R.drawable.ball_white);
					else 
						item.icon = statsActivity.getResources().getDrawable(R.drawable.ball_red);
		
					items.add(item);
				}
		
				for(int g=hottest.size()-1; g>=0; g--) {
		
					int n = (Integer)hottest.get(g);
			
					ListItem item = new ListItem();
			
					item.id = idx++;
					item.text = Strings.appendInt("", n);

					item.subtitle = "P: "+(int)((prevPrevData[1][n-1] - prevPrevData[2][n-1])*1000.0)+" %";
		
					int value = (int)((prevPrevData[1][n-1] - prevPrevData[2][n-1])*1000.0);
	
					if(prevPrevData[3][n-1]>0)				
						item.icon = statsActivity.getResources().getDrawable(R.drawable.ball_white);
					else {
						// Hottest numbers with a positive percentage get the light blue ball; zero
						// or negative ones get the darker blue.
						if(value>0)
							item.icon = statsActivity.getResources().getDrawable(R.drawable.ball_light_blue);
						else 
							item.icon = statsActivity.getResources().getDrawable(R.drawable.ball_blue);
					}
		
					items.add(item);
				}
			
			
			} 
			else {
			
				long idx = 0;
				// sortMode 2 lists every number from 1 to maxNumber in order. Favorites are
				// checked before hottest, so a number in both is red, and a number in neither with
				// no positive row 3 gets no icon assigned here.
				for(int g=0; g<totalCount; g++) {
				
					int n = g+1;
			
					ListItem item = new ListItem();
			
					item.id = idx++;
					item.text = Strings.appendInt("", n);
			
					item.subtitle = "P: "+(int)((prevPrevData[1][g] - prevPrevData[2][g])*1000.0)+" %";

					if(prevPrevData[3][g]>0)				
						item.icon = statsActivity.getResources().getDrawable(R.drawable.ball_white);
					else if(favorites.contains(n))
						item.icon = statsActivity.getResources().getDrawable(R.drawable.ball_red);
					else if(hottest.contains(n)) {
	
						int value = (int)((prevPrevData[1][g] - prevPrevData[2][g])*1000.0);
		
						if(value>0)
							item.icon = statsActivity.getResources().getDrawable(R.drawable.ball_light_blue);
						else 
							item.icon = statsActivity.getResources().getDrawable(R.drawable.ball_blue);
					}
		
					items.add(item);
				}			
			} 
										
			notifyDataSetChanged();
			break;
		}
			
		// Any mode other than 1 lands here, including mode 0.
		default:
			
			TriplesActivity parentActivity = (TriplesActivity)activity;		
			
			try {
								
				items = new ArrayList();
			
				long idx = 0;
			
				// Notifying with the emptied list before the long count lets the view drop the
				// previous triples at once.
				notifyDataSetChanged();
			
				int totalCount = AppState.currentGame.maxNumber;
					
				// One counter per ordered triple of numbers; later loops read only cells whose
				// indices rise strictly. The cube holds maxNumber³ ints, e.g. 50 numbers give
				// 125,000 cells.
				int[][][] data = new int[totalCount][totalCount][totalCount];
					
				// This is the game's own record list, so removing duplicates below also shortens
				// AppState.currentGame.records.
				ArrayList draws = AppState.currentGame.records;
		
				//Remove duplicate draws from the list
				ArrayList toRemove = new ArrayList();
			
				for(int q=0; q<draws.size()-1; q++) {
			
					for(int w=q+1; w<draws.size(); w++) {
			
						if(((DrawRecord)draws.get(w)).equals((DrawRecord)draws.get(q))) {
							// one entry per surplus copy, so a draw held n times keeps one
							toRemove.add((DrawRecord)draws.get(q));
							break;
						}
					}
				}
			
				// remove(Object) deletes the first element equal to the entry, relying on
				// DrawRecord.equals.
				for(int z=0; z<toRemove.size(); z++) draws.remove((DrawRecord)toRemove.get(z));
			
				// Count how often each triple of numbers was drawn together
				for(int z=0; z<draws.size(); z++) {
			
					int[] draw = ((DrawRecord)draws.get(z)).getNumbers();
			
					// Only the first columns-minus-bonus positions are combined; e.g. 6 columns
					// with 1 bonus give positions 0 to 4 and ten triples per draw. Numbers must
					// lie in 1..maxNumber, and a triple is seen by the scans below only when the
					// draw lists those numbers in ascending order.
					for(int i=0; i<AppState.currentGame.columns-2-AppState.currentGame.bonus; i++)
						for(int j=i+1; j<AppState.currentGame.columns-1-AppState.currentGame.bonus; j++)
							for(int k=j+1; k<AppState.currentGame.columns-AppState.currentGame.bonus; k++)
								data[draw[i]-1][draw[j]-1][draw[k]-1]++;			
				}
		
				// top becomes the highest count of any triple, or 0 when there are no draws.
				int top = 0;
		
				for(int i=0; i<totalCount-2; i++)
					for(int j=i+1; j<totalCount-1; j++)
						for(int k=j+1; k<totalCount; k++)
							if(data[i][j][k]>top)
								top = data[i][j][k];

				int frequent4RecommendTriples = 0;
				for(int i=0; i<totalCount-2; i++)
					for(int j=i+1; j<totalCount-1; j++)
						for(int k=j+1; k<totalCount; k++)
							if(data[i][j][k]==top)
								frequent4RecommendTriples++;						

				// When fewer than ten triples share the top count, the threshold is halved with
				// integer division; e.g. a top of 5 held by three triples becomes 2, widening
				// sortMode 1 to triples seen at least twice.
				if(frequent4RecommendTriples < 10) 
					top /= 2;
		
				ChartData chartData = AppState.statsByName.get("Sum of Numbers Filter");
						
				ArrayList favorites = chartData.ranges;
				ArrayList selected = chartData.values;								
			
				ArrayList highlighted = parentActivity.cellLabels;
			
				for(int i=0; i<totalCount-2; i++)
					for(int j=i+1; j<totalCount-1; j++)
						for(int k=j+1; k<totalCount; k++) {
						
							// sortMode 2 lists never-drawn triples made only of favorites, with
							// red balls and "0 times".
							if(TriplesActivity.sortMode==2 && data[i][j][k]==0) {
						
								if(!favorites.contains(i+1) || !favorites.contains(j+1) || !favorites.contains(k+1))
									continue;
						
								TripleItem triple = new TripleItem();
								triple.id = idx++;
						
								triple.icon1 = parentActivity.getResources().getDrawable(R.drawable.ball_red);
								triple.icon2 = parentActivity.getResources().getDrawable(R.drawable.ball_red);
								triple.icon3 = parentActivity.getResources().getDrawable(R.drawable.ball_red);
							
								triple.text1 = i+1+"";
								triple.text2 = j+1+"";
								triple.text3 = k+1+"";
							
								triple.times = data[i][j][k] + " times";
								items.add(triple);							
							}
							else if(TriplesActivity.sortMode==1 && data[i][j][k]!=0 && data[i][j][k]>=top) {							
							
								if(!selected.contains(i+1) || !selected.contains(j+1) || !selected.contains(k+1))
									continue;							
							
								TripleItem triple = new TripleItem();
						
								triple.id = idx++;
						
								triple.icon1 = parentActivity.getResources().getDrawable(R.drawable.ball_blue);
								triple.icon2 = parentActivity.getResources().getDrawable(R.drawable.ball_blue);
								triple.icon3 = parentActivity.getResources().getDrawable(R.drawable.ball_blue);
								
								triple.text1 = i+1+"";
								triple.text2 = j+1+"";
								triple.text3 = k+1+"";
						
								triple.times = data[i][j][k] + " times";
								items.add(triple);
							}
							else if(TriplesActivity.sortMode==3 && highlighted.contains(i+1) && highlighted.contains(j+1) && highlighted.contains(k+1)) {		
						
								TripleItem triple = new TripleItem();
						
								triple.id = idx++;
						
								if(data[i][j][k]!=0) {
						
									triple.icon1 = parentActivity.getResources().getDrawable(R.drawable.ball_blue);
									triple.icon2 = parentActivity.getResources().getDrawable(R.drawable.ball_blue);
									triple.icon3 = parentActivity.getResources().getDrawable(R.drawable.ball_blue);
								}
								else {
						
									triple.icon1 = parentActivity.getResources().getDrawable(R.drawable.ball_red);
									triple.icon2 = parentActivity.getResources().getDrawable(R.drawable.ball_red);
									triple.icon3 = parentActivity.getResources().getDrawable(R.drawable.ball_red);								
								}
								
								triple.text1 = i+1+"";
								triple.text2 = j+1+"";
								triple.text3 = k+1+"";
						
								triple.times = data[i][j][k] + " times";
								items.add(triple);
							}
						}
				
				notifyDataSetChanged();										
			} 
			catch (Exception e) {
				
				// On any failure the method returns quietly, keeping whatever triples were added
				// so far and skipping the final notify.
				return;
			}
					
			break;
		}		
	}
	
	@Override
	public int getCount() {

		switch(mode) {
		
		case 0:		
			return items.size();
			
		case 1:
			return items.size();
			
		default:
			return items.size();			
		}							
	}

	@Override
	public Object getItem(int position) {
		
		switch(mode) {
		
		case 0:
			return (ListItem)items.get(position);
			
		case 1:		
			return (ListItem)items.get(position);
			
		default:
			return (TripleItem)items.get(position);		
		}
	
	}

	@Override
	public long getItemId(int position) {
						
		switch(mode) {
		
		case 0:
			return ((ListItem)items.get(position)).id;
			
		case 1:		
			return ((ListItem)items.get(position)).id;
			
		default:
			return ((TripleItem)items.get(position)).id;		
		}	
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View v = convertView;
		
		ItemHolder holder;
		TripleHolder holder1;
		
		switch(mode) {
		case 0:			
			
			// Each mode inflates its own row layout and caches its views in the tag, so a recycled
			// view only fits rows of the same adapter mode.
			if(v==null) {
			
				LayoutInflater inflater = LayoutInflater.from((MainActivity)activity);
				v = inflater.inflate(R.layout.number_row, null);
				holder = new ItemHolder();
				holder.icon = (ImageView)v.findViewById(R.id.roundImg);
				holder.text = (TextView)v.findViewById(R.id.key);
				holder.subtext = (TextView)v.findViewById(R.id.subtitle);

				v.setTag(holder);
			}			
			else 
				holder = (ItemHolder)v.getTag();
			
			ListItem item = (ListItem)items.get(position);
			
			holder.icon.setImageDrawable(item.icon);
			holder.text.setText(item.text);
			holder.subtext.setText(item.subtitle);
			
			// Mode 0 rows are always drawn at 65% opacity.
			v.setAlpha((float)0.65);
			
			break;			
			
		case 1:
												
			if(v==null) {
				
				LayoutInflater inflater = LayoutInflater.from((StatByNumberActivity)activity);
				v = inflater.inflate(R.layout.stat_row, null);
				holder = new ItemHolder();
				holder.icon = (ImageView)v.findViewById(R.id.roundImg);
				// The stat row layout uses the title and value ids, unlike number_row's key and
				// subtitle.
				holder.text = (TextView)v.findViewById(R.id.title);
				holder.subtext = (TextView)v.findViewById(R.id.value);		
			
				v.setTag(holder);
			}			
			else 
				holder = (ItemHolder)v.getTag();
			
			item = (ListItem)items.get(position);
			
			holder.icon.setImageDrawable(item.icon);
			holder.text.setText(item.text);
			holder.subtext.setText(item.subtitle);			
			
			break;			
		
		default:
			
			if(v==null) {
				
				LayoutInflater inflater = LayoutInflater.from((TriplesActivity)activity);
				v = inflater.inflate(R.layout.triples_row, null);
				holder1 = new TripleHolder();
				holder1.icon1 = (ImageView)v.findViewById(R.id.roundImg1);
				holder1.icon2 = (ImageView)v.findViewById(R.id.roundImg2);
				holder1.icon3 = (ImageView)v.findViewById(R.id.roundImg3);
				holder1.text1 = (TextView)v.findViewById(R.id.key1);
				holder1.text2 = (TextView)v.findViewById(R.id.key2);
				holder1.text3 = (TextView)v.findViewById(R.id.key3);
				holder1.times = (TextView)v.findViewById(R.id.value);
			
				v.setTag(holder1);
			}			
			else 
				holder1 = (TripleHolder)v.getTag();
			
			TripleItem tripleItem = (TripleItem)items.get(position);
			
			holder1.icon1.setImageDrawable(tripleItem.icon1);
			holder1.icon2.setImageDrawable(tripleItem.icon2);
			holder1.icon3.setImageDrawable(tripleItem.icon3);
			
			holder1.text1.setText(tripleItem.text1);
			holder1.text2.setText(tripleItem.text2);
			holder1.text3.setText(tripleItem.text3);
			
			holder1.times.setText(tripleItem.times);
			
			break;
		}							
		
		return v;
	}

}
