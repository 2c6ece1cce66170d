/*
 * Supplies a fixed list of fragments to a pager through OpenFragmentStatePagerAdapter. The page
 * count and each page come straight from the list, and item data is compared as strings.
 */
package com.welvotia.adapter.home

import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.welvotia.adapter.OpenFragmentStatePagerAdapter

class HomePagerAdapter(fm: FragmentManager, val fragments: ArrayList<Fragment>) : OpenFragmentStatePagerAdapter<String>(fm) {

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun dataEquals(item: String?, other: String?): Boolean {
        // TextUtils.equals also counts two nulls as equal.
        return TextUtils.equals(item,other)
    }

    override fun getDataPosition(item: String?): Int {
        return 0
    }

    override fun getItemData(position: Int): String? {
        return ""
    }

}
