/*
 * Fills a name field and avatar from PreferenceUtils when the dialog is created, and keeps the
 * avatar in the bitmap field. Done refuses an empty name. Otherwise it closes the dialog and
 * chooses one of two save paths: the helper's saveInfo with avatar and name, or
 * PreferenceUtils.setNameUser with the name alone.
 */
package com.zenvirex.launcher.win10launcher.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.zenvirex.launcher.win10launcher.R;
import com.zenvirex.launcher.win10launcher.custom.EditTextLight;
import com.zenvirex.launcher.win10launcher.custom.TextMedium;
import com.zenvirex.launcher.win10launcher.listener.UserSettingHelper;
import com.zenvirex.launcher.win10launcher.utils.PreferenceUtils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Edits the user name and avatar. Image picking is handed to the helper, which returns the result
 * through setImageBitmap.
 */
public class DialogUserSetting extends Dialog implements View.OnClickListener {

    /**
     * Used for the preference reads and writes and for the toast.
     */
    private Context mContext;
    private UserSettingHelper userSettingHelper;
    private ImageView imClose;
    private CircleImageView imAvt;
    private TextMedium tvDone, tvSelectImage;
    private EditTextLight edtUserName;
    /**
     * Holds the avatar loaded from preferences, or the one passed to setImageBitmap. Null while no
     * avatar has been saved or picked.
     */
    private Bitmap bitmap = null;


    public DialogUserSetting(@NonNull Context context, UserSettingHelper userSettingHelper) {
        super(context);
        this.mContext = context;
        this.userSettingHelper = userSettingHelper;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_usser_setting);

        imClose = findViewById(R.id.im_close);
        imAvt = findViewById(R.id.im_avt);
        edtUserName = findViewById(R.id.edt_user_name);
        tvDone = findViewById(R.id.tv_done);
        tvSelectImage = findViewById(R.id.tv_select_image);

        // A null result means no image is stored, so the avatar view keeps its layout default.
        byte[] imageBytes = PreferenceUtils.getImageUser(mContext);
        if (imageBytes != null){
            // decodeByteArray returns null for bytes that are not a decodable image, so bitmap can
            // stay null even when bytes were stored. In that case Done saves the name alone.
            bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
            imAvt.setImageBitmap(bitmap);

        }

        edtUserName.setText(PreferenceUtils.getNameUser(mContext));
        imClose.setOnClickListener(this);
        imAvt.setOnClickListener(this);
        tvDone.setOnClickListener(this);
        tvSelectImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.im_close:
                dismiss();
                break;
            case R.id.im_avt:
            case R.id.tv_select_image:
                // Neither option dismisses, so the dialog is still showing when the picked image
                // arrives through setImageBitmap.
                userSettingHelper.pictureSelect();
                break;
            case R.id.tv_done:
                // Only an exactly empty name is refused, so a name made only of spaces passes. The
                // toast leaves the dialog open for another try.
                if (edtUserName.getText().toString().equals("")){
                    Toast.makeText(mContext, "Please enter user name!", Toast.LENGTH_SHORT).show();
                } else{
                    dismiss();
                    // saveInfo runs only when there is an avatar, saved before or picked here;
                    // without one the name alone is saved.
                    if (bitmap!=null) {
                        userSettingHelper.saveInfo(bitmap, edtUserName.getText().toString());
                    } else {
                        PreferenceUtils.setNameUser(edtUserName.getText().toString(), mContext);
                    }
                }
                break;
        }
    }

    /**
     * Must be called after onCreate, since imAvt is assigned there and is null before then. The
     * stored bitmap is what a later Done passes to saveInfo.
     */
    public void setImageBitmap(Bitmap bitmap){
        this.bitmap = bitmap;
        imAvt.setImageBitmap(bitmap);
    }
}
