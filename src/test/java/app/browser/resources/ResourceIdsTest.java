/*
 * Checks the generated id constants against the resources Robolectric loads. Every layout constant
 * must name a layout entry of the same name that inflates, and the BR ids must be exactly 0 to 189
 * in name order.
 */
package app.browser.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.LayoutInflater;

import com.chad.library.BR;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Comparator;

@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    @Test
    public void layoutIdsNameAndInflateTheirLayouts() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Class<?>[] holders = {androidx.appcompat.R.layout.class, com.shuyu.gsyvideoplayer.R.layout.class};
        for (Class<?> holder : holders) {
            for (Field field : holder.getDeclaredFields()) {
                // getInt(null) reads the static value. This assumes every declared field is a
                // static int.
                int id = field.getInt(null);
                assertEquals(field.getName(), context.getResources().getResourceEntryName(id));
                assertEquals("layout", context.getResources().getResourceTypeName(id));
                // Inflating with no parent proves the id resolves to a usable layout, not just a
                // name.
                assertNotNull(LayoutInflater.from(context).inflate(id, null));
            }
        }
    }

    @Test
    public void bindingIdsRunDenselyInNameOrder() throws Exception {
        Field[] fields = BR.class.getDeclaredFields();
        // getDeclaredFields gives no fixed order, so the fields are sorted by name. After that,
        // the field at index i must hold i, and the first name alphabetically holds 0.
        Arrays.sort(fields, Comparator.comparing(Field::getName));
        assertEquals(190, fields.length);
        for (int i = 0; i < fields.length; i++) {
            assertEquals(fields[i].getName(), i, fields[i].getInt(null));
        }
    }
}
