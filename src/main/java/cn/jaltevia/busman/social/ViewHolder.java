/*
 * Caches one user row's avatar and name views so that recycled rows skip findViewById.
 */
package cn.jaltevia.busman.social;

import android.widget.TextView;

import cn.jaltevia.busman.views.CircleImageView;

class ViewHolder {
	
	CircleImageView avatar;
	TextView nameView;
	final UserListAdapter adapter;
	
	ViewHolder(UserListAdapter adapter){
		this.adapter = adapter;
	}
	
	

}
