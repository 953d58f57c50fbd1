/*
 * ViewPager adapter backed by two parallel lists that addFragment fills together, so position n
 * pairs the nth fragment with the nth title.
 */
package me.simple.nm

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class FragmentAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    private var mFragments: MutableList<Fragment> = arrayListOf()
    private var mTitles: MutableList<String> = arrayListOf()

    fun addFragment(fragment: Fragment, title: String) {
        this.mFragments.add(fragment)
        this.mTitles.add(title)
    }

    override fun getCount(): Int {
        return this.mFragments.size
    }


    fun getFragment(position: Int): Fragment {
        return this.mFragments[position]
    }

    fun getFragments(): List<Fragment> {
        // Returns the adapter's own list, not a copy, typed as read-only.
        return this.mFragments
    }

    override fun getItem(position: Int): Fragment {
        return this.mFragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // An out-of-range position throws IndexOutOfBoundsException, as it does in every accessor
        // here.
        return this.mTitles[position]
    }

    fun getTitle(position: Int): String {
        return this.mTitles[position]
    }
}
