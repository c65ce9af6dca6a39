package cn.jaltevia.busman.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pager adapter over a list owned by the caller. The list is kept, not copied, so changes to it
 * appear after notifyDataSetChanged.
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
	
	private ArrayList<Fragment> fragments;
	private FragmentManager fragmentManager;

	  public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
	    super(fm);
	    this.fragmentManager = fm;
	    this.fragments = fragments;
	  }

	  @Override
	  public Fragment getItem(int position) {
	    // position must be within the list; the fragment at that index is returned.
	    return fragments.get(position);
	  }

	  @Override
	  public int getCount() {
	    return fragments.size();
	  }
	  
	  // 每次刷新都重建页面
	  @Override
	  public int getItemPosition(Object object){
		return POSITION_NONE;
	  }

	  // The pager tags each page's fragment by this id, so a fragment replaced in the list gets
	  // its own tag instead of the one that reattaches the old fragment.
	  @Override
	  public long getItemId(int position) {
		return System.identityHashCode(fragments.get(position));
	  }
	  
	  @Override  
      public Object instantiateItem(ViewGroup container, int position) {  
          return super.instantiateItem(container, position);  
      
	  }
	  
}
