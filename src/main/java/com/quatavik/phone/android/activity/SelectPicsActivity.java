/*
 * Lets the user pick up to maxPictureNum local images, or take a new photo, and returns their
 * paths under "intent_selected_picture". onCreate reads the limit and the clip flag, builds the
 * views and then calls loadImages. loadImages groups every MediaStore image into per-directory
 * folders placed after an "all photos" folder at index 0. The grid shows currentPaths with a
 * camera cell at position 0. Tapping a picture opens PreviewPicsActivity (request 12), or
 * ClipImageActivity (request 50) in clip mode, and the camera uses request 11. onActivityResult
 * turns each of these into this screen's result, while onPicBind repaints the selection kept in
 * selectedPaths onto reused cells.
 */
package com.quatavik.phone.android.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.bean.ImageFolder;
import com.quatavik.phone.android.bean.PictureSource;
import com.quatavik.phone.android.widget.IconTextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import unnamed.AppUtils;
import unnamed.FolderPopupWindow;
import unnamed.FolderSelectListener;
import unnamed.ImagePickerAdapter;
import unnamed.Logger;
import unnamed.OnPicBindListener;
import unnamed.OnPicSelectListener;
import unnamed.TitleBarMode;
import unnamed.ViewUtils;

/**
 * 选择本地图片
 */
public class SelectPicsActivity extends BaseActivity implements FolderSelectListener, View.OnClickListener,
        AdapterView.OnItemClickListener, PopupWindow.OnDismissListener,
        OnPicSelectListener, OnPicBindListener {

    // UI
    private IconTextView backButton;
    private TextView confirmButton;
    private TextView previewButton;
    private TextView folderNameText;
    private GridView gridView;
    /**
     * The adapter shares the currentPaths list, so changing folders refills that list in place
     * rather than replacing it.
     */
    private ImagePickerAdapter gridAdapter;
    private RelativeLayout folderAnchor;

    // Folders image list
    private List<String> currentPaths = new ArrayList<>();
    /**
     * Index 0 is always allImagesFolder; loadImages appends one folder for each image directory it
     * finds.
     */
    private List<ImageFolder> folders = new ArrayList<>();
    private ImageFolder allImagesFolder;
    private ImageFolder currentFolder;
    /**
     * Defaults to 1 when the intent does not set it; every selection and every camera launch is
     * checked against it.
     */
    private int maxPictureNum;
    // Selected image list
    private ArrayList<String> selectedPaths = new ArrayList<>();

    private ContentResolver contentResolver;
    /**
     * Maps a directory path to its index in folders while loadImages runs; it is set to null
     * afterwards.
     */
    private HashMap<String, Integer> folderIndexMap = new HashMap<>();

    // 文件夹列表弹出框
    private View popupView;
    private FolderPopupWindow folderPopup;
    /**
     * The output file handed to the camera, and later to the media scanner when the photo comes
     * back.
     */
    private Uri cameraUri;
    /**
     * Being static, this one path is shared by all instances; it is read again when request 11
     * returns.
     */
    private static String takenPhotoPath;
    /**
     * In clip mode, one chosen picture goes to ClipImageActivity, and that activity's result
     * becomes this screen's result.
     */
    private boolean isClip = false;

    @Override
    public final void onFolderSelected(ImageFolder folder) {
        currentFolder = folder;
        // Refilled in place because the grid adapter holds this same list object.
        currentPaths.clear();
        currentPaths.addAll(currentFolder.paths);
        folderPopup.dismiss();
        gridAdapter.notifyDataSetChanged();
        folderNameText.setText(currentFolder.getName());
    }

    @Override
    public final TitleBarMode getTitleBarType() {
        return TitleBarMode.NONE;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 12:
                    // 从选择图片的预览页返回，取得最新的已选择图片列表
                    selectedPaths.clear();
                    // The preview returns its possibly shortened list, and the selection is
                    // rebuilt from it. Any preview closed this way ends this screen with that
                    // list, including a preview opened for a single tapped picture.
                    for (PictureSource source : (ArrayList<PictureSource>) data.getSerializableExtra("intent_preview_picture")) selectedPaths.add(source.getPath());
                    if (isClip) {
                        // Only the first selected picture is clipped.
                        ClipImageActivity.start(this,selectedPaths.get(0),50);
                    } else {
                        Intent intent = new Intent();
                        intent.putStringArrayListExtra("intent_selected_picture", selectedPaths);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
                case 50:
                    if (isClip) {
                        // The clipped result is forwarded unchanged.
                        setResult(RESULT_OK, data);
                        finish();
                    }
                    break;
                case 11:
                    // This is null when no photo path was set up before the camera started.
                    if (null != takenPhotoPath) {
                        // The scan broadcast makes the new file appear in later MediaStore
                        // queries.
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        mediaScanIntent.setData(cameraUri);
                        sendBroadcast(mediaScanIntent);
                        if (isClip) {
                            Logger.debug(simpleName, "TAKE  isClip    "+takenPhotoPath);
                            ClipImageActivity.start(this,takenPhotoPath,50);
                        } else {
                            // The new photo is added to whatever was already selected.
                            selectedPaths.add(takenPhotoPath);
                            Intent intent = new Intent();
                            intent.putStringArrayListExtra("intent_selected_picture", selectedPaths);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                    break;
            }
        } else if (resultCode == 500) {
            // 从选择图片的点选预览页返回，取得最新的已选择图片列表
            selectedPaths.clear();
            // The returned list replaces selectedPaths. Refreshing the grid lets onPicBind repaint
            // the overlays, and both buttons show the new count, such as "(2/9)" for two pictures
            // out of nine.
            selectedPaths = data.getStringArrayListExtra("intent_preview_picture");
            gridAdapter.notifyDataSetChanged();
            confirmButton.setEnabled(selectedPaths.size() > 0);
            confirmButton.setText(getString(R.string.Select) + "(" + selectedPaths.size() + "/" + maxPictureNum + ")");
            previewButton.setEnabled(selectedPaths.size() > 0);
            previewButton.setText(getString(R.string.Preview) + "(" + selectedPaths.size() + ")");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back_button:
                // 返回
                finish();
                break;
            case R.id.confirm_button:
                // 确定选择
                if (isClip) {
                    ClipImageActivity.start(this,selectedPaths.get(0),50);
                } else {
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra("intent_selected_picture", selectedPaths);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.folder_name_text:
                // 显示文件夹列表
                folderPopup = new FolderPopupWindow(popupView,LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                        this,folders, currentFolder);
                // A new popup is built on each tap so that it marks the folder in use; when it is
                // dismissed, onDismiss restores the grid's alpha.
                folderPopup.folderSelectListener = this;
                folderPopup.setOnDismissListener(this);
                folderPopup.showAtLocation(folderAnchor, Gravity.BOTTOM, 0, folderAnchor.getHeight());
                // 调整背景透明度
                gridView.setAlpha((float)0.3);
                break;
            case R.id.preview_button:
                // 预览选择
                startPreview(selectedPaths);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_selectpics);

        // Defaults to one picture and no clipping.
        maxPictureNum = getIntent().getIntExtra("intent_max_picture_num", 1);
        isClip = getIntent().getBooleanExtra("isClip", false);
        contentResolver = getContentResolver();
        allImagesFolder = new ImageFolder();
        allImagesFolder.setDir(getString(R.string.AllPhotos));
        currentFolder = allImagesFolder;
        // Added first so that it stays at index 0 of folders.
        folders.add(allImagesFolder);

        backButton = (IconTextView) findViewById(R.id.back_button);
        backButton.setOnClickListener(this);

        confirmButton = (TextView) findViewById(R.id.confirm_button);
        confirmButton.setText(getString(R.string.Select) + "(" + selectedPaths.size() + "/" + maxPictureNum + ")");
        confirmButton.setEnabled(selectedPaths.size() > 0);
        confirmButton.setOnClickListener(this);

        folderNameText = (TextView) findViewById(R.id.folder_name_text);
        folderNameText.setOnClickListener(this);

        // The adapter receives currentPaths before loadImages fills it, and it calls back into
        // onPicSelected and onPicBind.
        gridAdapter = new ImagePickerAdapter(this, currentPaths);
        gridAdapter.listener = this;
        gridAdapter.bindListener = this;
        gridView = (GridView) findViewById(R.id.picture_grid);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(this);

        folderAnchor = (RelativeLayout) findViewById(R.id.folder_anchor);
        folderAnchor.setOnClickListener(this);

        previewButton = (TextView) findViewById(R.id.preview_button);
        previewButton.setEnabled(selectedPaths.size() > 0);
        previewButton.setText(getString(R.string.Preview) + "(" + selectedPaths.size() + ")");
        previewButton.setOnClickListener(this);

        popupView = getLayoutInflater().inflate(R.layout.popup_folder_list,null);
        // Built here so that folderPopup is already set before any click; tapping the folder name
        // replaces it.
        folderPopup = new FolderPopupWindow(popupView,
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                this,folders, currentFolder);
        folderPopup.folderSelectListener = this;

        // Runs last, once the adapter holds currentPaths, and fills that list from the current
        // folder.
        loadImages();
    }

    // 加载本地图片
    private void loadImages() {
        // Only the file path column is read, with the newest images first.
        String[] projection = new String[]{MediaStore.Images.Media.DATA};
        Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, "date_added DESC");
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                do {
                    String imagePath = cursor.getString(columnIndex);
                    // Rows without a path are skipped.
                    if (!TextUtils.isEmpty(imagePath)) {
                        allImagesFolder.paths.add(imagePath);
                        // 加入各个文件夹
                        File parentFile = new File(imagePath).getParentFile();
                        if (parentFile != null) {
                            String parentFileAbsolutePath = parentFile.getAbsolutePath();
                            ImageFolder imageFolder = null;
                            // With the rows /a/x.jpg, /b/y.jpg, /a/z.jpg, folders becomes [all,
                            // /a, /b]. Folder /a holds x and z, and x, the newest, is its first
                            // image.
                            if (!folderIndexMap.containsKey(parentFileAbsolutePath)) {
                                imageFolder = new ImageFolder();
                                imageFolder.setDir(parentFileAbsolutePath);
                                imageFolder.setFirstImagePath(imagePath);
                                folders.add(imageFolder);
                                // Calling indexOf right after add gives the new last index.
                                folderIndexMap.put(parentFileAbsolutePath, folders.indexOf(imageFolder));
                            } else {
                                imageFolder = folders.get(folderIndexMap.get(parentFileAbsolutePath));
                            }
                            imageFolder.paths.add(imagePath);
                        }
                    }
                } while (cursor.moveToNext());
            }
        }
        if (cursor != null && !cursor.isClosed()) cursor.close();
        // The map is not rebuilt, so loadImages must run only once.
        folderIndexMap = null;

        // Fills the grid's list from the current folder, which at this point is all photos.
        currentPaths.addAll(currentFolder.paths);
    }

    // 图片选择点击响应
    @Override
    public final void onPicSelected(int position, IconTextView itemSelector, ImageView itemImage) {
        // Here position indexes currentFolder.paths directly, unlike onItemClick, which subtracts
        // one for the camera cell.
        String imagePath = currentFolder.paths.get(position);
        boolean isSelected = selectedPaths.contains(imagePath);
        // The limit only blocks adding. With a limit of 3 and 3 selected, tapping an unselected
        // picture shows the toast, while tapping a selected one still removes it.
        if (!itemSelector.isSelected() && selectedPaths.size() + 1 > maxPictureNum) {
            ViewUtils.showToast(getString(R.string.MaxImageNum) + maxPictureNum + getString(R.string.PhotoUnit));
        } else {
            if (isSelected) {
                selectedPaths.remove(imagePath);
                itemImage.setColorFilter(null);
            } else {
                selectedPaths.add(imagePath);
                // Selected pictures get a dark overlay, which onPicBind repaints whenever a cell
                // is reused.
                itemImage.setColorFilter(ViewUtils.getColor2(R.color.light_black));
            }
            confirmButton.setEnabled(selectedPaths.size() > 0);
            confirmButton.setText(getString(R.string.Select) + "(" + selectedPaths.size()
                    + "/" + maxPictureNum + ")");
            previewButton.setEnabled(selectedPaths.size() > 0);
            previewButton.setText(getString(R.string.Preview) + "(" + selectedPaths.size() + ")");
            // The selector follows the list, so it matches the overlay after either branch.
            itemSelector.setSelected(selectedPaths.contains(imagePath));
        }
    }

    // 图片bind状态回调
    @Override
    public final void onPicBind(int position, IconTextView itemSelector, ImageView itemImage) {
        // 处理gridview刷新后选择状态
        if (position < currentFolder.paths.size()) {
            // Reused cells are repainted from selectedPaths, so the marks survive scrolling,
            // folder changes and refreshes; positions past the folder's end are ignored.
            String imagePath = currentFolder.paths.get(position);
            if (selectedPaths.contains(imagePath)) {
                itemSelector.setSelected(true);
                itemImage.setColorFilter(ViewUtils.getColor2(R.color.light_black));
            } else {
                itemSelector.setSelected(false);
                itemImage.setColorFilter(null);
            }
        }
    }

    // 启动预览页面
    private void startPreview(ArrayList<String> pictures) {
        // The preview lists the pictures as sources and lets the user drop some; what is left is the selection.
        Intent intent = new Intent(this, PreviewPicsActivity.class);
        // Each path is wrapped in a PictureSource, the type PreviewPicsActivity reads.
        ArrayList<PictureSource> sources = new ArrayList<>();
        for (String path : pictures) sources.add(new PictureSource(null, path));
        intent.putExtra("intent_preview_picture", sources);
        // Deletion is enabled so the preview can shrink the list it returns.
        intent.putExtra("intent_preview_picture_delete", true);
        intent.putStringArrayListExtra("intent_selected_picture", selectedPaths);
        intent.putExtra("intent_max_picture_num", maxPictureNum);
        // onActivityResult handles the result under request 12.
        startActivityForResult(intent, 12);
    }

    // 图片点击响应
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Cell 0 is the camera, so picture cells are offset by one.
        if (position == 0) {
            // A photo would add one more picture, so the camera is blocked once the limit is
            // reached.
            if (selectedPaths.size() + 1 > maxPictureNum) {
                ViewUtils.showToast(getString(R.string.MaxImageNum) + maxPictureNum + getString(R.string.PhotoUnit));
            } else {
                // 调起系统相机拍照
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                Uri uri = null;
                String dirPath = AppUtils.getDirPath("image");
                File dir = new File(dirPath);
                // If the directory cannot be created, uri stays null and no photo path is set.
                if (!dir.exists() && !dir.mkdirs()) {
                    Logger.debug(simpleName, "failed to create directory");
                } else {
                    SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMdd_HHmmss",
                            Locale.getDefault());
                    // The file is named from the current time as IMG_yyyyMMdd_HHmmss.jpg inside
                    // the app's image directory.
                    String filename = timeStampFormat.format(new Date());
                    String imagePath= dir.getPath() + File.separator +"IMG_"+ filename + ".jpg";
                    File photo = new File(imagePath);
                    // Kept for request 11, which scans this file and returns it.
                    takenPhotoPath = photo.getAbsolutePath();
                    uri = Uri.fromFile(photo);
                }
                cameraUri = uri;
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
                startActivityForResult(intent,11);
            }
        } else {
            // The position is shifted back by one for the camera cell, so grid position 1 is the
            // folder's first picture.
            String picture = currentFolder.paths.get(position - 1);
            ArrayList<String> pictures = new ArrayList<>();
            pictures.add(picture);
            if (isClip) {
                ClipImageActivity.start(this,picture,50);
            } else {
                // A single tapped picture is previewed on its own; request 12 in onActivityResult
                // decides what returning from it does.
                startPreview(pictures);
            }
        }
    }

    /**
     * Called when the folder popup closes; it undoes the 0.3 alpha the grid was given when the
     * popup opened.
     */
    @Override
    public void onDismiss() {
        // 覆位背景透明度
        gridView.setAlpha(1);
    }
}
