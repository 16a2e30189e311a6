package com.melvavel.betbook;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.melvavel.betbook.database.TableMessageGCM;
import com.melvavel.betbook.uitils.DialogUtil;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests. Robolectric keeps the app's static fields from one test to the next,
 * so the shared table (bound to the previous test's Application) and the dialogs' remembered
 * choices are reset before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected TableMessageGCM db;

    @Before
    public void resetAppState() throws Exception {
        setStatic(TableMessageGCM.class, "firstInstance", null);
        setStatic(TableMessageGCM.class, "firstThread", false);
        for (String name : new String[]{"actionAdd", "voucherBookieId", "spPredict", "sessionBookieId"}) {
            setStatic(DialogUtil.class, name, "");
        }
        setStatic(DialogUtil.class, "predict", "Yes");
        DialogUtil.test = "NO";
        db = TableMessageGCM.getInstance(RuntimeEnvironment.getApplication());
    }

    static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs what is posted to the main thread. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }
}
