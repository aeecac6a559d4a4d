/*
 * Shows a picture given in the path extra and hands it to the PGEditSDK editor, finding the SDK's
 * classes, methods and result codes by reflection at runtime. initView resolves the SDK singleton
 * and its request and result codes. startEdit launches the editor with an output file under DCIM,
 * and onActivityResult reads the edited result back. On success or no change, the screen returns a
 * one-path list under editPath with RESULT_OK and finishes; on cancel it shows a toast.
 */
package com.zenbefen.android.app26727.camera360;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.alsavo.app.base.BaseActivity;
import com.alsavo.ui.dialog.DDToast;
import com.alsavo.utils.DDBitmapUtils;
import com.zenbefen.android.app26727.R;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * 类描述：编辑
 * Screen that sends a picture to the PGEditSDK editor through reflection, so it builds and
 * runs without compiling against that library.
 */

public class DDEditActivity extends BaseActivity{

    private Bitmap editBitmap;
    private Bitmap bitmap;

    private ImageView mImage;
    private String mPicturePath;
    /**
     * SDK singleton returned by instance(); stays null if the SDK class cannot be loaded, and
     * every later reflective call is invoked on it.
     */
    public Object pgEditObject;
    //反射的类
    private Class<?> pgEditSdk;
    private Class<?> pgEditActivity;
    //调用PGEditSDK类的instance()方法
    private Method pgSdkInstanceMethod;
    //调用PGEditSDK类的handleEditResult()方法
    private Method handleEditResultMethod;
    //调用PGEditResult类的getThumbNail()方法
    private Method thumbNailMethod;
    //调用PGEditResult类的getReturnPhotoPath()方法
    private Method getReturnPhotoPathMethod;
    //调用PGEditSDK类的startEdit()方法
    private Method startEditMethod;
    /**
     * Static int fields of PGEditSDK, read once in initView and copied into the three int codes
     * below.
     */
    private Field pgRequestCode;
    private Field pgResultCancel;
    private Field pgResultNotChanged;
    //返回码
    /** * 编辑Activity调起码 */
    private int PG_EDIT_SDK_REQUEST_CODE;
    /** * 取消编辑返回码 */
    private int PG_EDIT_SDK_RESULT_CODE_CANCEL;
    /** * 没有编辑过的返回码（可以理解为直接保存） */
    private int PG_EDIT_SDK_RESULT_CODE_NOT_CHANGED;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_activity);
        initView();
        initData();
    }

    private void initView() {
        mImage = (ImageView) findViewById(R.id.img);
        try {
            // Any failure stops the remaining lookups; codes not yet read keep the int default of
            // 0, and the exception is only printed.
            pgEditSdk = Class.forName("us.pinguo.edit.sdk.base.PGEditSDK");
            //反射PGEditSDK类的instance()方法
            pgSdkInstanceMethod = pgEditSdk.getMethod("instance");
            //反射PGEditSDK类的pgEditObject对象（实例化）
             pgEditObject = pgSdkInstanceMethod.invoke(pgEditSdk);
            //反射PGEditSDK类的返回码字段
            pgRequestCode = pgEditSdk.getDeclaredField("PG_EDIT_SDK_REQUEST_CODE");
            pgResultCancel = pgEditSdk.getDeclaredField("PG_EDIT_SDK_RESULT_CODE_CANCEL");
            pgResultNotChanged = pgEditSdk.getDeclaredField("PG_EDIT_SDK_RESULT_CODE_NOT_CHANGED");
            // The fields are static, so the object passed to getInt is ignored.
            PG_EDIT_SDK_REQUEST_CODE = pgRequestCode.getInt(pgEditSdk);
            PG_EDIT_SDK_RESULT_CODE_CANCEL = pgResultCancel.getInt(pgEditSdk);
            PG_EDIT_SDK_RESULT_CODE_NOT_CHANGED = pgResultNotChanged.getInt(pgEditSdk);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    private void initData() {
        mPicturePath = getIntent().getStringExtra("path");
        // Loaded from the path the caller put in the path extra, then passed through
        // scaleImgByWidth with width 720 for display.
        bitmap = DDBitmapUtils.getResouceBitmap(mPicturePath);
        mImage.setImageBitmap(DDBitmapUtils.scaleImgByWidth(bitmap,720));
    }

    public void startEdit(View v) {
        // Without a picture path the editor is not started, and a toast asks the user to pick a
        // picture first.
        if (mPicturePath == null) {
            DDToast.showToast(mActivity, "请先选择一张图片");
            return;
        } else {
            String folderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator;
            // The output is named by the current time in milliseconds under the public DCIM
            // folder; a source whose lowercased path ends in png gets a png name instead of jpg.
            String outFilePath = folderPath + System.currentTimeMillis() + ".jpg";
            if (mPicturePath.toLowerCase().endsWith("png")) {
                outFilePath = outFilePath.replaceAll("jpg", "png");
            }
            try {
                pgEditActivity = Class.forName("us.pinguo.edit.sdk.PGEditActivity");
                //启动编辑页面
                if (pgEditActivity != null) {
                    // startEdit(Activity, Class, String, String) is looked up on each call and
                    // invoked on the SDK singleton with the source and output paths.
                    startEditMethod = pgEditSdk.getMethod("startEdit", Activity.class, Class.class, String.class, String.class);
                    startEditMethod.invoke(pgEditObject, this, pgEditActivity, mPicturePath, outFilePath);
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The three checks are separate ifs, each requiring the SDK request code: RESULT_OK
        // returns the edited file, cancel shows a toast, and not-changed returns the original
        // path.
        if (requestCode == PG_EDIT_SDK_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            try {
                Object editResult;
                Class<?> pgEditResult = Class.forName("us.pinguo.edit.sdk.base.PGEditResult");
                handleEditResultMethod = pgEditSdk.getMethod("handleEditResult", Intent.class);
                // handleEditResult turns the result Intent into a PGEditResult; its thumbnail is
                // shown, and its saved path is shown in a toast and returned.
                editResult = handleEditResultMethod.invoke(pgEditObject, data);
                thumbNailMethod = pgEditResult.getMethod("getThumbNail");
                getReturnPhotoPathMethod = pgEditResult.getMethod("getReturnPhotoPath");
                editBitmap = (Bitmap) thumbNailMethod.invoke(editResult);
                mImage.setImageBitmap(editBitmap);
                DDToast.showToast(mActivity, "图片已存放在:" + getReturnPhotoPathMethod.invoke(editResult));
                ArrayList <String> imgList = new ArrayList<String>();
                imgList.add(String.valueOf(getReturnPhotoPathMethod.invoke(editResult)));
                Intent intent = new Intent();
                intent.putStringArrayListExtra("editPath", imgList);
                // The caller receives RESULT_OK with editPath holding a single path, here the
                // edited file.
                setResult(Activity.RESULT_OK, intent);
                finish();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        if (requestCode == PG_EDIT_SDK_REQUEST_CODE && resultCode == PG_EDIT_SDK_RESULT_CODE_CANCEL) {
            DDToast.showToast(mActivity, "已取消编辑");
        }
        if (requestCode == PG_EDIT_SDK_REQUEST_CODE && resultCode == PG_EDIT_SDK_RESULT_CODE_NOT_CHANGED) {
            // Not-changed still counts as success: the original picture path is returned as the
            // single editPath entry.
            ArrayList <String> imgList = new ArrayList<String>();
            imgList.add(mPicturePath);
            Intent intent = new Intent();
            intent.putStringArrayListExtra("editPath", imgList);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the bitmap references when the screen is destroyed; the bitmaps are not recycled
        // here.
        bitmap = null;
        editBitmap = null;
    }


}
