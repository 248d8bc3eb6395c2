/*
 * Checks that every data-binding layout the generated mapper knows inflates, inside a real
 * Robolectric activity, into its matching BindingImpl class. Layouts are found by reflecting over
 * the R.layout fields and keeping those the mapper resolves. Each one is inflated into a fresh
 * FrameLayout, and the binding's public instance fields are then checked for presence. Once every
 * layout has been inflated, the main looper is drained so the scheduled first bindings run, and no
 * binding may still report pending work.
 */
package jp.beltenor.app

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Modifier

@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {

    /**
     * Every layout the mapper knows inflates into its own BindingImpl, with each view and included
     * binding its class declares found in the layout, and its first bindings run on the main
     * thread.
     */
    @Test
    fun everyBindingLayoutInflatesIntoItsBinding() {
        // An activity's inflater, as the screens use: it also inflates <fragment> tags.
        val context = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val inflater = context.layoutInflater
        val mapper = DataBinderMapperImpl()
        // getLayoutId returns 0 for any tag it does not map, so only fields whose
        // "layout/<name>_0" tag is registered remain.
        val layouts = R.layout::class.java.fields.filter { mapper.getLayoutId("layout/${it.name}_0") != 0 }
        // This count is fixed, so it must be updated whenever a binding layout is added or
        // removed.
        assertEquals(89, layouts.size)
        val bindings = layouts.map { layout ->
            val parent = FrameLayout(context)
            // Attaching to the parent makes the inflated root the parent's first child, which the
            // assertSame below relies on.
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layout.getInt(null), parent, true)
            // Snake case becomes Pascal case, for example "item_user_card" gives "ItemUserCard"
            // and the expected class ...ItemUserCardBindingImpl.
            val className = layout.name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) }
            assertEquals("jp.beltenor.app.databinding.${className}BindingImpl", binding.javaClass.name)
            assertSame(parent.getChildAt(0), binding.root)
            // The superclass is the binding class that BindingImpl extends, and its public
            // non-static fields are the view and included-binding references being checked.
            binding.javaClass.superclass.declaredFields
                .filter { Modifier.isPublic(it.modifiers) && !Modifier.isStatic(it.modifiers) }
                .forEach { field ->
                    val value = field.get(binding)
                    assertNotNull("${layout.name}.${field.name}", value)
                    // Included bindings are not Views, so they only get the non-null check; the
                    // root was already matched by assertSame.
                    if (value is View && value !== binding.root) {
                        assertNotNull("${layout.name}.${field.name}", binding.root.findViewById<View>(value.id))
                    }
                }
            binding
        }
        // Draining the main looper runs the bindings scheduled during inflation, so every binding
        // should then report nothing pending.
        shadowOf(Looper.getMainLooper()).idle()
        bindings.forEach { assertFalse(it.javaClass.name, it.hasPendingBindings()) }
    }
}
