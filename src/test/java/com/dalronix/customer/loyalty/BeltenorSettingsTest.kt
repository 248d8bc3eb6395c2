/*
 * Checks that the settings screen's grid shows the names from the settings_item_names string array
 * in order, and that tapping its first item starts AccountActivity.
 */
package com.dalronix.customer.loyalty

import android.widget.GridView
import android.widget.TextView
import jp.beltenor.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BeltenorSettingsTest {

    @Test
    fun listsTheSettingsItemsAndOpensTheAccountScreen() {
        val activity = Robolectric.buildActivity(BeltenorSettings::class.java).setup().get()
        val list = activity.requireViewById<GridView>(R.id.gridView1)

        val names = activity.resources.getStringArray(R.array.settings_item_names)
        // Each row view is built straight from the adapter with a null convertView, so its text
        // can be read without laying the grid out; the cast expects every row to be a TextView.
        val rows = (0 until list.adapter.count).map { (list.adapter.getView(it, null, list) as TextView).text.toString() }
        assertEquals(names.toList(), rows)

        list.performItemClick(null, 0, 0)
        // Robolectric records the started intent instead of launching it, and nextStartedActivity
        // returns that intent.
        assertEquals(AccountActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
