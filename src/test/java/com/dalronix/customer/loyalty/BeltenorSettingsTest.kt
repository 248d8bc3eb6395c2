package com.dalronix.customer.loyalty

import android.widget.ListView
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
        val list = activity.requireViewById<ListView>(R.id.settings_list)
        shadowOf(list).populateItems()

        val names = activity.resources.getStringArray(R.array.settings_item_names)
        assertEquals(names.toList(), (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() })

        shadowOf(list).performItemClick(0)
        assertEquals(AccountActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
