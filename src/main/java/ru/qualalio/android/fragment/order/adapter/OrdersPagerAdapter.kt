/*
 * Serves the two order tabs, active and archive, as list fragments created once when the adapter
 * is built. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the page on screen. Tab titles come
 * from OrdersType by position.
 */
package ru.qualalio.android.fragment.order.adapter

import android.annotation.SuppressLint
import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import ru.qualalio.android.fragment.order.IssuanceOrdersListFragment

@SuppressLint("WrongConstant")
class OrdersPagerAdapter(val context: Context, fm: FragmentManager) : FragmentPagerAdapter(fm,
        FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val fragments = mutableListOf(IssuanceOrdersListFragment.newInstance(OrdersType.ACTIVE),
            IssuanceOrdersListFragment.newInstance(OrdersType.ARCHIVE))

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    /**
     * After this getCount returns 0.
     */
    fun clear() = fragments.clear()

    override fun getPageTitle(position: Int): CharSequence? {
        // values() is in declaration order, ACTIVE then ARCHIVE, which matches the order of the
        // fragments list.
        return context.getString(OrdersType.values()[position].title)
    }
}
