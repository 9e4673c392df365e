/*
 * List adapter that shows one TextView row per account entry, taking the row text from the
 * "KEY_LOGIN_NAME" value of each map. Rows are inflated once and reused through a ViewHolder kept
 * in the view's tag, and each item ID is simply its position.
 */
package com.letv.loginsdk.utils;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.letv.loginsdk.R;

import java.util.List;
import java.util.Map;

public class ShowAccountNumberAdapter extends BaseAdapter{
	
	private LayoutInflater inflater;
	private List<Map<String, String>> list;
	private Activity context;
	
	/**
	 * The Activity supplies the LayoutInflater; the list must be non-null because getCount calls
	 * size on it.
	 */
	public ShowAccountNumberAdapter(List<Map<String, String>> list, Activity context){
		this.list = list;
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_show_account_fragment, parent, false);
			holder = new ViewHolder();
			holder.mTextView = (TextView) convertView.findViewById(R.id.button_item_showaccount);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		// A map without that key yields null, which leaves the row text empty.
		holder.mTextView.setText(list.get(position).get("KEY_LOGIN_NAME"));
		return convertView;
	}
	
	/**
	 * Only the reference is swapped and its size logged, so passing a null list throws here.
	 */
	public void setList(List<Map<String, String>> list){
		this.list = list;
		LogInfo.log("YDD", "mSelectList list == "+list.size());
	}
	
	static class ViewHolder{
		TextView mTextView;
	}

}
