/*
 * Serves fragments and their page titles to a pager from two lists. Both lists must be assigned,
 * with matching lengths, before the pager queries the adapter.
 */
package com.quatavik.phone.android.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public  class LoginAndRegisterAdapter extends FragmentPagerAdapter{

	List<Fragment>fragments;
	List<String>titles;
	protected LoginAndRegisterAdapter(FragmentManager fm) {
		super(fm);
	}
	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return titles.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		
		return titles.get(position);
	}

}
