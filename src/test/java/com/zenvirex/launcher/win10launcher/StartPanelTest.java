/*
 * Checks the buttons on the start panel and the user profile dialog, with the start frame opened
 * in setup before every test. The click helper taps a view and returns the next intent the
 * activity started, or null if there was none, so each button is judged by the intent it sends.
 * The profile test walks the dialog through naming, picking an image, cropping it and saving. It
 * answers each startActivityForResult with receiveResult so that the activity's result handling
 * runs.
 */
package com.zenvirex.launcher.win10launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.zenvirex.launcher.win10launcher.activities.LauncherActivity;
import com.zenvirex.launcher.win10launcher.dialog.DialogUserSetting;
import com.zenvirex.launcher.win10launcher.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartPanelTest extends LauncherTestBase {

    private LauncherActivity activity;

    @Before
    public void start() {
        activity = startLauncher();
        activity.findViewById(R.id.im_start).performClick();
    }

    private Intent click(int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startMenuButtonsOpenTheirScreens() {
        // The details button starts nothing; it only hides the start frame.
        assertEquals(null, click(R.id.im_start_show_details));
        assertEquals(View.GONE, activity.findViewById(R.id.layout_start_frame).getVisibility());
        assertEquals(Settings.ACTION_SETTINGS, click(R.id.im_start_settings).getAction());
        Intent dial = click(R.id.im_phone_call);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Dial opens with an empty tel: number, and messages are addressed by the SMS MIME type
        // rather than by a component.
        assertEquals("tel:", dial.getDataString());
        Intent sms = click(R.id.im_message);
        assertEquals(Intent.ACTION_MAIN, sms.getAction());
        assertEquals("vnd.android-dir/mms-sms", sms.getType());
        assertEquals(Settings.ACTION_DATE_SETTINGS, click(R.id.layout_date_time).getAction());
    }

    @Test
    public void userPicksCropsAndSavesAvatarAndName() {
        // The stored name is set first so the dialog can be seen to prefill it.
        PreferenceUtils.setNameUser("Ann", app);
        activity.findViewById(R.id.im_start_user).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DialogUserSetting);
        EditText name = dialog.findViewById(R.id.edt_user_name);
        assertEquals("Ann", name.getText().toString());
        name.setText("Dee");
        // Done saves the edited name even though no image was picked.
        dialog.findViewById(R.id.tv_done).performClick();
        assertEquals("Dee", PreferenceUtils.getNameUser(app));

        activity.findViewById(R.id.im_start_user).performClick();
        dialog = ShadowDialog.getLatestDialog();
        name = dialog.findViewById(R.id.edt_user_name);
        dialog.findViewById(R.id.tv_select_image).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A cancelled pick must be answered with a toast.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertEquals(app.getString(R.string.you_have_not_picked_image), ShadowToast.getTextOfLatestToast());

        dialog.findViewById(R.id.tv_select_image).performClick();
        pick = shadowOf(activity).getNextStartedActivityForResult();
        // An OK pick with a content URI leads straight to a crop request for that same URI.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(Uri.parse("content://media/1"), crop.intent.getData());
        Bitmap cropped = Bitmap.createBitmap(7, 7, Bitmap.Config.ARGB_8888);
        // The crop result carries the bitmap in the data extra. Its 7-pixel width is what the
        // avatar is checked against at the end.
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));

        // An empty name is rejected with a toast and the dialog stays open. The cropped image is
        // kept for the next try, since the later save shows the 7-pixel avatar.
        name.setText("");
        dialog.findViewById(R.id.tv_done).performClick();
        assertEquals("Please enter user name!", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        name.setText("Bob");
        dialog.findViewById(R.id.tv_done).performClick();
        // The stored name, the stored image and the avatar are read only after idle().
        idle();
        assertEquals("Bob", PreferenceUtils.getNameUser(app));
        assertNotNull(PreferenceUtils.getImageUser(app));
        ImageView avatar = activity.findViewById(R.id.im_start_user);
        assertEquals(7, ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth());

        activity.findViewById(R.id.im_start_user).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_user_name)).setText("Cid");
        dialog.findViewById(R.id.tv_done).performClick();
        idle();
        assertEquals("Cid", PreferenceUtils.getNameUser(app));
    }
}
