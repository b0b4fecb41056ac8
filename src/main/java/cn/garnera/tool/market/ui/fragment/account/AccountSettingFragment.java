/*
 * Lets the signed-in user view and edit profile details and replace the avatar. A background load
 * starts when the view is created, and userDetail stays null until it is set. While it is null,
 * the birthday, gender, finish and upload handlers refuse with a toast; bindUserDetail copies it
 * into the views. The avatar flow runs through activity results: a camera capture or gallery pick
 * goes to startCropActivity, and a finished crop goes to uploadPhoto, with photoPath, photoFile,
 * photoUri and captureUri carrying the chosen files between those steps. isInfoChanged compares
 * the views with userDetail and decides both the finish button style and whether leaving asks for
 * confirmation.
 */
package cn.garnera.tool.market.ui.fragment.account;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.appbase.ThreadHelper;
import cn.garnera.lib.ui.toast.ToastUtils;
import cn.garnera.lib.util.FileUtils;
import cn.garnera.tool.market.AppContext;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.entity.account.UserDetailInfo;
import cn.garnera.tool.market.entity.account.UserInfo;
import cn.garnera.tool.market.ui.dialog.LoadingDialog;
import cn.garnera.tool.market.ui.fragment.HostActivityFragment;
import cn.garnera.tool.market.ui.widget.dialog.BaseDialog;
import cn.garnera.tool.market.ui.widget.dialog.ItemListDialog;
import cn.garnera.tool.market.ui.widget.dialog.MessageDialog;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AccountSettingFragment extends HostActivityFragment {

    /**
     * Request codes for startActivityForResult. The launch calls pass the literals 13, 11 and 12,
     * which must stay equal to these constants for onActivityResult to route the results.
     */
    private static final int REQUEST_CAMERA = 13;
    private static final int REQUEST_CROP = 11;
    private static final int REQUEST_PICK = 12;
    /**
     * Prefixes that uriToFilePath strips from file URIs before it puts the rest under the external
     * storage directory.
     */
    public static final String SDCARD_MNT_PATH = "/mnt/sdcard";
    public static final String SDCARD_PATH = "/sdcard";
    @Bind({R.id.et_email})
    EditText mEtEmail;
    @Bind({R.id.et_name})
    EditText mEtName;
    @Bind({R.id.iv_user})
    SimpleDraweeView mIvUser;
    @Bind({R.id.ll_top})
    View mLayoutTop;
    @Bind({R.id.tv_birthday})
    TextView mTvBirthday;
    @Bind({R.id.tv_finish})
    TextView mTvFinish;
    @Bind({R.id.tv_gender})
    TextView mTvGender;
    /**
     * captureUri keeps the camera output location because prepareCropOutput later overwrites
     * photoUri, photoPath and photoFile with the crop output. uploadPhoto reads photoPath and
     * photoFile.
     */
    Uri captureUri;
    Uri photoUri;
    File photoFile;
    String photoPath;
    String photoTempDir = Environment.getExternalStorageDirectory() + "/acmesoft/newmarket/temp/user_photo";
    UserDetailInfo userDetail;
    /**
     * Set true by isLoaded when the background load starts, and back to false by hideLoading.
     */
    boolean loadingInfo = false;

    private static String uriToFilePath(Uri uri) {
        String path = null;
        String uriString = Uri.decode(uri.toString());
        String pre1 = ("file://" + SDCARD_PATH) + File.separator;
        String pre2 = ("file://" + SDCARD_MNT_PATH) + File.separator;
        if (uriString.startsWith(pre1)) {
            path = Environment.getExternalStorageDirectory().getPath() + File.separator + uriString.substring(pre1.length());
        } else if (uriString.startsWith(pre2)) {
            path = Environment.getExternalStorageDirectory().getPath() + File.separator + uriString.substring(pre2.length());
        }
        return path;
    }

    /**
     * Copies the loaded details into the views. It needs userDetail to be loaded.
     */
    void bindUserDetail() {
        this.mTvBirthday.setText(this.userDetail.birthday);
        // Sex is stored as a code: 1 shows male, 2 shows female, and any other value, null
        // included, shows the secret label.
        if ("1".equals(this.userDetail.sex)) {
            this.mTvGender.setText(R.string.gender_male);
        } else if ("2".equals(this.userDetail.sex)) {
            this.mTvGender.setText(R.string.gender_female);
        } else {
            this.mTvGender.setText(R.string.gender_secret);
        }
        this.mEtName.setText(this.userDetail.real_name);
        // Places the cursor after the inserted name.
        this.mEtName.setSelection(this.mEtName.getText().length());
        this.mEtEmail.setText(this.userDetail.contact_email);
        // A real_name_ok value of 1 locks the name field against editing.
        if (this.userDetail.real_name_ok == 1) {
            this.mEtName.setEnabled(false);
        }
        if (!TextUtils.isEmpty(this.userDetail.figureurl)) {
            this.mIvUser.setImageURI(Uri.parse(this.userDetail.figureurl));
        }
        // Watchers are attached only after the fields are filled, so the initial setText calls do
        // not reach them. Each call of this method adds another pair.
        this.mEtName.addTextChangedListener(new AccountSettingNameWatcher(this, (byte) 0));
        this.mEtEmail.addTextChangedListener(new AccountSettingNameWatcher(this, (byte) 0));
    }

    /**
     * Returns the file URI the camera should write to, or null with a toast when external storage
     * is not mounted. The directory is created if absent, and the file name is osc_camera_ plus a
     * timestamp to the second. Both photoUri and captureUri are set to this URI.
     */
    private Uri createCameraOutputUri() {
        if (!Environment.getExternalStorageState().equals("mounted")) {
            ToastUtils.showToast(this.hostActivity, "无法保存上传的头像，请检查SD卡是否挂载", Toast.LENGTH_SHORT);
            return null;
        }
        File dirFile = new File(this.photoTempDir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        this.photoPath = this.photoTempDir + File.separator + ("osc_camera_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg");
        this.photoFile = new File(this.photoPath);
        this.captureUri = this.photoUri = Uri.fromFile(this.photoFile);
        return this.photoUri;
    }

    /**
     * Turns the stored sex code into the preselected index of the gender list: "1" gives 1, "2"
     * gives 2, and anything else gives 0.
     */
    private int getGenderCode() {
        return "1".equals(this.userDetail.sex) ? 1 : "2".equals(this.userDetail.sex) ? 2 : 0;
    }

    /**
     * Looks up the _data column for a content URI through the activity's managed cursor. Returns
     * an empty string when the cursor is null or has no rows; getColumnIndexOrThrow throws if the
     * column is absent.
     */
    private static String queryDataPath(Activity act, Uri uri) {
        Cursor cursor = act.managedQuery(uri, new String[]{"_data"}, null, null, null);
        String path = "";
        if (cursor != null) {
            int index = cursor.getColumnIndexOrThrow("_data");
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                path = cursor.getString(index);
            }
        }
        return path;
    }

    /**
     * Chooses the file the crop should write to, keeping the source file's extension where one can
     * be found. The source path comes from uriToFilePath, then from the content query, then from a
     * bare sdcard file URI. If FileUtils yields no extension, .jpg is used. Returns null with a
     * toast if storage is not mounted.
     */
    private Uri prepareCropOutput(Uri uri) {
        if (!Environment.getExternalStorageState().equals("mounted")) {
            ToastUtils.showToast(this.hostActivity, "无法保存上传的头像，请检查SD卡是否挂载", Toast.LENGTH_SHORT);
            return null;
        }
        File dirFile = new File(this.photoTempDir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String filePath = uriToFilePath(uri);
        if (TextUtils.isEmpty(filePath)) {
            filePath = queryDataPath(this.hostActivity, uri);
            if (TextUtils.isEmpty(filePath)) {
                filePath = "file://" + SDCARD_PATH + File.separator;
            }
        }
        String extension = FileUtils.getExtension(filePath);
        if (TextUtils.isEmpty(extension)) {
            extension = ".jpg";
        }
        this.photoPath = this.photoTempDir + File.separator + ("osc_crop_" + timeStamp + extension);
        this.photoFile = new File(this.photoPath);
        this.photoUri = Uri.fromFile(this.photoFile);
        return this.photoUri;
    }

    /**
     * While there are unsaved edits, sets the finish text to -1 (opaque white) and turns sliding
     * off. Otherwise it restores the other color and turns sliding back on.
     */
    void refreshFinishButton() {
        if (isInfoChanged()) {
            this.mTvFinish.setTextColor(-1);
            setSlideEnabled(false);
            return;
        }
        this.mTvFinish.setTextColor(-4463924);
        setSlideEnabled(true);
    }

    /**
     * Any exception while building or launching the capture intent is reported as camera
     * unavailable.
     */
    void startCamera() {
        try {
            Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
            Uri cameraOutputUri = createCameraOutputUri();
            cameraIntent.putExtra("output", cameraOutputUri);
            startActivityForResult(cameraIntent, 13);
        } catch (Exception e) {
            ToastUtils.show(this.hostActivity, R.string.camera_unavailable, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Requests a square 1:1 crop scaled to 512 by 512 and written to the file chosen by
     * prepareCropOutput. return-data false keeps the image out of the result intent, so the crop
     * output is the file that uploadPhoto reads. Only a missing crop activity is caught here.
     */
    private void startCropActivity(Uri uri) {
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        cropIntent.setDataAndType(uri, "image/*");
        Uri output = prepareCropOutput(uri);
        cropIntent.putExtra("output", output);
        cropIntent.putExtra("crop", "true");
        cropIntent.putExtra("aspectX", 1);
        cropIntent.putExtra("aspectY", 1);
        cropIntent.putExtra("outputX", 512);
        cropIntent.putExtra("outputY", 512);
        cropIntent.putExtra("scale", true);
        cropIntent.putExtra("return-data", false);
        cropIntent.putExtra("scaleUpIfNeeded", true);
        try {
            startActivityForResult(cropIntent, 11);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(this.hostActivity, R.string.camera_unavailable, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Opens a picker over external media images; the chosen URI comes back to onActivityResult as
     * the intent data.
     */
    void startPickPhoto() {
        Intent pickIntent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(pickIntent, 12);
    }

    /**
     * Runs only when a photo path is set and its file exists, so a crop that wrote nothing uploads
     * nothing. The loading dialog is handed to the background runnable.
     */
    private void uploadPhoto() {
        if (!TextUtils.isEmpty(this.photoPath) && this.photoFile.exists()) {
            LoadingDialog dialog = new LoadingDialog(this.hostActivity, (byte) 0);
            dialog.setMessage(AppUtils.getStringById(R.string.uploading_photo));
            dialog.show();
            ThreadHelper.runInBackground(new AccountSettingUploadRunnable(this, dialog));
        }
    }

    /**
     * Returns false before load. Name, email and birthday count as unchanged when they equal the
     * stored value or when the stored value is null, while sex must always match. Labels map 保密 to
     * 0, 男 to 1 and anything else to 2. Example: the gender row shows 男, which maps to 1, the
     * stored sex is 1 and the other fields are equal, so the result is false.
     */
    final boolean isInfoChanged() {
        String realName = this.mEtName.getText().toString();
        String contactEmail = this.mEtEmail.getText().toString();
        String birthday = this.mTvBirthday.getText().toString();
        String genderStr = this.mTvGender.getText().toString();
        String sex = genderStr.equals("保密") ? "0" : genderStr.equals("男") ? "1" : "2";
        if (this.userDetail == null) {
            return false;
        }
        if ((realName.equals(this.userDetail.real_name) || this.userDetail.real_name == null) && ((contactEmail.equals(this.userDetail.contact_email) || this.userDetail.contact_email == null) && ((birthday.equals(this.userDetail.birthday) || this.userDetail.birthday == null) && sex.equals(this.userDetail.sex)))) {
            return false;
        }
        return true;
    }

    /**
     * Marks loading as started and starts the background load of the user details.
     */
    private void isLoaded() {
        this.loadingInfo = true;
        ThreadHelper.runInBackground(new AccountSettingLoadRunnable(this));
    }

    final void hideLoading() {
        this.loadingInfo = false;
    }

    /**
     * When edits are unsaved, shows a confirmation and returns true so the back press is consumed;
     * otherwise the base class decides.
     */
    @Override
    public final boolean onBackPressed() {
        if (isInfoChanged()) {
            MessageDialog dialog = new MessageDialog(this.hostActivity);
            dialog.setTitle(R.string.dialog_title_hint);
            dialog.setMessageRes(R.string.account_setting_unsaved);
            dialog.setNegativeText();
            dialog.addPositiveButton(new AccountSettingCancelListener(this));
            dialog.show();
            return true;
        }else {return super.onBackPressed();}
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so cancelled or failed requests end the flow without any
        // message.
        if (resultCode == -1) {
            switch (requestCode) {
                case REQUEST_CROP:
                    uploadPhoto();
                    break;
                case REQUEST_PICK:
                    // A pick returns its image as the intent data.
                    startCropActivity(data.getData());
                    break;
                case REQUEST_CAMERA:
                    // The camera was told to write to captureUri, so that stored URI is the crop
                    // source rather than anything in data.
                    startCropActivity(this.captureUri);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Does nothing when birthday_ok is 1. The picker's maximum is the current time, so future
     * dates cannot be chosen.
     */
    @OnClick({R.id.tv_birthday})
    void onClickBirthday() {
        if (this.userDetail == null) {
            ToastUtils.show(this.hostActivity, R.string.account_detail_not_loaded, Toast.LENGTH_SHORT);
        } else if (this.userDetail.birthday_ok != 1) {
            BaseDialog dialog = new ItemListDialog(this.hostActivity);
            dialog.setTitle(R.string.birthday_title);
            DatePicker picker = new DatePicker(this.hostActivity);
            picker.setCalendarViewShown(false);
            picker.setMaxDate(System.currentTimeMillis());
            dialog.setCustomView(picker);
            dialog.setNegativeText();
            dialog.addPositiveButton(new AccountSettingBirthdayPickListener(this, picker));
            dialog.show();
        }
    }

    @OnClick({R.id.tv_finish})
    void onClickFinish() {
        if (this.userDetail == null) {
            ToastUtils.show(this.hostActivity, R.string.account_detail_not_loaded, Toast.LENGTH_SHORT);
        } else {
            // The field values are read here on the UI thread and passed to the background save as
            // strings. Gender maps 男 to 1, 女 to 2 and anything else to 0. The loading dialog
            // cannot be cancelled while the save runs.
            String realName = this.mEtName.getText().toString();
            String contactEmail = this.mEtEmail.getText().toString();
            String birthday = this.mTvBirthday.getText().toString();
            String genderStr = this.mTvGender.getText().toString();
            String sex = genderStr.equals("男") ? "1" : genderStr.equals("女") ? "2" : "0";
            LoadingDialog dialog = new LoadingDialog(this.hostActivity, (byte) 0);
            dialog.setCancelable(false);
            dialog.setMessage(AppUtils.getStringById(R.string.account_saving));
            dialog.show();
            ThreadHelper.runInBackground(new AccountSettingSaveRunnable(this, realName, birthday, sex, contactEmail, dialog));
        }
    }

    @OnClick({R.id.tv_gender})
    void onClickGender() {
        if (this.userDetail == null) {
            ToastUtils.show(this.hostActivity, R.string.account_detail_not_loaded, Toast.LENGTH_SHORT);
        } else {
            ItemListDialog dialog = new ItemListDialog(this.hostActivity);
            dialog.setTitle(R.string.gender_title);
            // Preselects the list item at the index derived from the stored sex code.
            dialog.setItems(R.array.gender_labels, getGenderCode(), null);
            dialog.setNegativeText();
            dialog.addPositiveButton(new AccountSettingGenderPickListener(this));
            dialog.show();
        }
    }

    @OnClick({R.id.btn_loginout})
    void onClickLoginout() {
        // Nothing happens when the app context holds no user info.
        UserInfo info = AppContext.getInstance().getUserInfo();
        if (info != null) {
            MessageDialog dialog = new MessageDialog(this.hostActivity);
            dialog.setTitle(R.string.dialog_title_hint);
            dialog.setMessageRes(R.string.account_logout_confirm);
            dialog.setNegativeText();
            dialog.addPositiveButton(new AccountSettingLogoutConfirmListener(this, info));
            dialog.show();
        }
    }

    @OnClick({R.id.ll_title})
    void onClickTitle() {
        // onBackPressed returns true when it handled the press, for example by showing the
        // unsaved-changes dialog; only otherwise is the host activity finished.
        if (!onBackPressed()) {
            this.hostActivity.finish();
        }
    }

    @OnClick({R.id.btn_upload})
    void onClickUpload() {
        if (this.userDetail == null) {
            ToastUtils.show(this.hostActivity, R.string.account_detail_not_loaded, Toast.LENGTH_SHORT);
        } else if (Build.VERSION.SDK_INT >= 23
                && !AppUtils.hasPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
            // Reached on API 23 or later without storage write permission, which the avatar files
            // under external storage need.
            MessageDialog dialog = new MessageDialog(getContext());
            dialog.setMessage("上传图像需要访问存储，请给予AcmeApp权限！");
            dialog.addPositiveButton(new AccountSettingPermissionListener(this));
            dialog.show();
        } else {
            ItemListDialog dialog = new ItemListDialog(this.hostActivity);
            dialog.setTitle(R.string.photo_source_title);
            // -1 preselects no item; the chosen source goes to AccountSettingPhotoSourceListener.
            dialog.setItems(R.array.photo_source_items, -1, new AccountSettingPhotoSourceListener(this));
            dialog.setNegativeText();
            dialog.show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_setting, null);
        // Binding must come before the header sizing below, which reads mLayoutTop. The height is
        // the screen width times the image's intrinsic height, divided by its intrinsic width;
        // multiplying first keeps integer precision. Example: a screen 1080 wide and a 720 by 360
        // image give 540.
        ButterKnife.bind(this, view);
        // Header height follows the screen width at the header image's aspect ratio
        this.mLayoutTop.getLayoutParams().height = AppUtils.getScreenWidth()
                * AppUtils.getDrawable(R.drawable.account_icon_top_bg).getIntrinsicHeight()
                / AppUtils.getDrawable(R.drawable.account_icon_top_bg).getIntrinsicWidth();
        // Starts the background load once the views exist.
        isLoaded();
        return view;
    }
}
