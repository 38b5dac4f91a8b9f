/*
 * Static helpers used across the app: string and file-name trimming, ROM and network checks,
 * screen metrics, color conversion, bitmap loading and shaping, file copy, delete and zip
 * extraction, activity launches with animations, and fixed city lookup tables. Many helpers reach
 * Android services through the application object from SysApplication rather than a caller's
 * context. The bitmap loaders share one pattern: decode only the bounds, pick a sample size from
 * the limiting side, then decode for real. Mutable static state covers cached screen size and
 * density, the last accepted click time, and the pending back-press flag with its activity.
 */
package com.mirodex.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yifang.ui.alertview.AlertView;
import com.yifang.dialog.ToastUtil;
import com.mirodex.R;
import com.mirodex.app.AppConfig;
import com.mirodex.app.SysApplication;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class CommonUtils {

	/**
	 * Activity that made the pending back press; handleDoubleBackExit exits only when the second
	 * press comes from this same activity. The static field keeps a reference to it until another
	 * first press replaces it.
	 */
	private static Activity lastBackActivity;
	/** 防止连续点击 */
	private static long lastClickTime;

	/**
	 * Cached by getScreenDensity; zero means not yet read, so the first call fills it and later
	 * calls reuse it.
	 */
	private static float screenDensity;

	public static final String COORD_BD09LL = "bd09ll";
	public static final String COORD_BD09 = "bd09";
	public static final String COORD_GCJ02 = "gcj02";

	/**
	 * Five ascending fractions from 0.1 to 0.8. The array is public and not final, so a write by
	 * any caller is seen by every other reader.
	 */
	public static float[] RATIO_STEPS = { 0.1F, 0.2F, 0.4F, 0.6F, 0.8F };

	/** 手机系统类型 */
	private static final String SYS_MIUI = "sys_miui";
	/**
	 * Together with SYS_MIUI these are the only values getSystemType returns; SYS_OTHER is its
	 * result when no marker matches or build.prop cannot be read.
	 */
	private static final String SYS_FLYME = "sys_flyme";
	private static final String SYS_EMUI = "sys_emui";
	private static final String SYS_OTHER = "sys_other";

	/**
	 * Filled once by whichever of getScreenWidth or getScreenHeight runs first; both store width
	 * and height together, so later calls to either reuse it and a later change in display size is
	 * not reflected.
	 */
	private static Point screenSize;

	/**
	 * lastIndexOf from the last index searches the whole string; when the separator is absent it
	 * returns -1, so +1 gives 0 and the whole string comes back. The +1 skips one character, so
	 * only single-character separators are removed cleanly. Example: "a/b/c.txt" with "/" gives
	 * "c.txt".
	 */
	public static String substringAfterLast(String str, String separator) {
		return str.substring(str.lastIndexOf(separator, str.length() - 1) + 1);
	}

	public static String getFileName(String fileName) {
		return substringAfterLast(fileName, "/");
	}

	/**
	 * Drops everything from the last dot of the file name, e.g. "dir/photo.tar.gz" gives
	 * "photo.tar". A name with no dot makes substring(0, -1) throw
	 * StringIndexOutOfBoundsException.
	 */
	public static String getBaseName(String url) {
		String fileName = getFileName(url);
		return fileName.substring(0, fileName.lastIndexOf("."));
	}

	/**
	 * Reads build.prop under the system root directory and tests the MIUI keys first, then the
	 * EMUI keys, then the display id; the first match wins. An IOException while opening or
	 * loading the file leaves the result at SYS_OTHER and skips the display-id check.
	 */
	public static String getSystemType() {
		String sysType = SYS_OTHER;
		try {
			Properties prop = new Properties();
			FileInputStream propIn = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
			// The inner try/finally closes the stream even when load fails; the IOException still
			// reaches the outer catch.
			try {
				prop.load(propIn);
			} finally {
				propIn.close();
			}
			if (prop.getProperty(Constants.KEY_MIUI_VERSION_CODE, null) != null || prop.getProperty(Constants.KEY_MIUI_VERSION_NAME, null) != null
					|| prop.getProperty(Constants.KEY_MIUI_INTERNAL_STORAGE, null) != null) {
				sysType = SYS_MIUI;
			} else if (prop.getProperty(Constants.KEY_HW_EMUI_API_LEVEL, null) != null || prop.getProperty(Constants.KEY_BUILD_EMUI_VERSION, null) != null
					|| prop.getProperty(Constants.KEY_HW_SYSTEM_VERSION, null) != null) {
				sysType = SYS_EMUI;
			} else if (getBuildDisplayId().toLowerCase().contains("flyme")) {
				sysType = SYS_FLYME;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return sysType;
	}

	public static String getBuildDisplayId() {
		return getSystemProperty("ro.build.display.id", "");
	}

	/**
	 * Calls the hidden static get(String, String) of android.os.SystemProperties by reflection;
	 * the receiver passed to invoke is ignored for a static method. Any failure, such as the class
	 * or method being absent, returns defaultValue.
	 */
	private static String getSystemProperty(String pProp, String defaultValue) {
		String value = defaultValue;
		try {
			Class<?> clz = Class.forName("android.os.SystemProperties");
			Method method = clz.getMethod("get", String.class, String.class);
			value = (String) method.invoke(clz, pProp, defaultValue);
		} catch (Exception e) {
			// 读取失败时使用默认值
		}
		return value;
	}

	/**
	 * No active network gives false; otherwise the result is the active network's isAvailable
	 * flag. Uses the application context, so it can run without an activity.
	 */
	public static boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) SysApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		return networkInfo != null ? networkInfo.isAvailable() : false;
	}

	/**
	 * When offline, shows a non-cancelable alert with a single confirm button and returns false so
	 * the caller can stop loading; when online it returns true and shows nothing. The alert is
	 * attached to the given context.
	 */
	public static boolean checkNetworkOrAlert(Context context) {
		boolean result = true;
		if (!isNetworkAvailable()) {
			AlertView alert = new AlertView("提示", "数据加载失败，请您检查网络", "确认", null, null, context, AlertView.Style.Alert, null);
			alert.setCancelable(false);
			alert.show();
			result = false;
		}
		return result;
	}

	/**
	 * Same check as checkNetworkOrAlert but reports the offline case with a toast instead of a
	 * dialog.
	 */
	public static boolean checkNetworkOrToast() {
		boolean b = isNetworkAvailable();
		if (!b) {
			ToastUtil.showToast("网络连接已断开，请检查网络！");
		}
		return b;
	}

	/**
	 * get current process name
	 * 
	 * @param context
	 * @return
	 */
	public static String getCurrentProcessName(Context context) {
		// Finds this process's pid among the running app processes; returns null when no entry
		// matches.
		int pID = android.os.Process.myPid();
		String processName = null;
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
			if (process.pid == pID) {
				processName = process.processName;
				break;
			}
		}
		return processName;
	}

	public static LinearLayout createPlaceholderView(String tip, int draw) {
		// Uses AbsListView layout params so the view can be placed directly in a list, filling it;
		// children are stacked vertically and centered.
		AbsListView.LayoutParams ll = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		LinearLayout llViewContainer = new LinearLayout(SysApplication.getInstance());
		llViewContainer.setLayoutParams(ll);
		llViewContainer.setGravity(Gravity.CENTER);
		llViewContainer.setOrientation(LinearLayout.VERTICAL);

		ImageView imgView = new ImageView(SysApplication.getInstance());
		// Sizes are raw pixels, not dp, so the image and the 50 px top text padding look different
		// on screens of different density.
		imgView.setLayoutParams(new ViewGroup.LayoutParams(209, 226));
		imgView.setImageResource(draw);

		TextView txt = new TextView(SysApplication.getInstance());
		// A null tip falls back to a fixed default message; an empty string is shown as is.
		txt.setText(tip == null ? "暂无内容!" : tip);
		txt.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		txt.setTextColor(0xFFFE5B31);
		txt.setTextSize(16);
		txt.setPadding(0, 50, 0, 0);

		llViewContainer.addView(imgView);
		llViewContainer.addView(txt);
		return llViewContainer;
	}

	/** 短时间内防重复点击 */
	public static boolean isDoubleClick() {
		// Returns true when a call comes 1 to 799 ms after the last accepted click. lastClickTime
		// moves only on accepted clicks, so a burst is measured from its first click: accepted at
		// 0, then 500 gives true, then 900 gives false and becomes the new base. The first call
		// compares against 0, so it is never a double click.
		boolean flag = true;
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		// A zero or negative gap (same millisecond or clock moved back) is treated as a new click,
		// not a repeat.
		if (0 < timeD && timeD < 800) {
			flag = true;
		} else {
			lastClickTime = time;
			flag = false;
		}
		return flag;
	}

	/**
	 * 取最后一个手机号码 ；使用方法：在while(cur.moveToNext())循环中加上如下代码： String phoneNumber = ""; if (Integer.parseInt(cur
	 * .getString(cur.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))) > 0) { phoneNumber =
	 * getContactPhoneNumber(this, cur); }
	 * 
	 * @param context
	 * @param cur
	 * @return
	 */
	public static String getContactPhoneNumber(Context context, Cursor cur) {
		String phoneNumber = "";
		// Keeps the last number of the mobile type (Phone.TYPE_MOBILE). Returns "" when
		// the contact has none.
		if (cur.getInt(cur.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)) > 0) {
			// cur must be positioned on a contacts row that has the HAS_PHONE_NUMBER and _ID
			// columns; the _ID value is put straight into the selection of the phone query.
			String id = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID));
			Cursor pCur = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
					ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id, null, null);
			// Walks every phone row of the contact from the first; rows of any other type are read
			// but do not change the result.
			if (pCur.moveToFirst()) {
				while (!pCur.isAfterLast()) {
					int nameType = pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
					int type = pCur.getInt(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
					String number = pCur.getString(nameType);
					if (type == ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE) {
						// 手机号码
						phoneNumber = number;
					}
					pCur.moveToNext();
				}

				if (!pCur.isClosed()) {
					pCur.close();
				}
			}
		}
		return phoneNumber;
	}

	/**
	 * 得到程序版本
	 * 
	 * @return
	 */
	public static String getAppVersionName() {
		// Reads versionName from the package manager for this app's own package; any failure
		// returns "".
		Application app = SysApplication.getInstance();
		String version = "";

		try {
			PackageInfo pi = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
			version = pi.versionName;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return version;
	}

	public static int getScreenWidth() {
		// The first call caches both dimensions in pixels using the default display's width and
		// height.
		if (screenSize == null) {
			WindowManager windowManager = (WindowManager) SysApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
			Display display = windowManager.getDefaultDisplay();
			screenSize = new Point();
			screenSize.set(display.getWidth(), display.getHeight());
		}
		return screenSize.x;
	}

	/**
	 * Reads the internal status_bar_height dimen id by reflection and converts it to pixels with
	 * the caller's resources. The instance from newInstance is only a receiver for a static field
	 * read. Any failure returns -1, so callers should check for a negative value.
	 */
	public static int getStatusBarHeight(Context context) {
		int statusHeight = -1;
		try {
			Class<?> clazz = Class.forName("com.android.internal.R$dimen");
			Object object = clazz.newInstance();
			int height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
			statusHeight = context.getResources().getDimensionPixelSize(height);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return statusHeight;
	}

	public static int getScreenHeight() {
		if (screenSize == null) {
			WindowManager windowManager = (WindowManager) SysApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
			Display display = windowManager.getDefaultDisplay();
			screenSize = new Point();
			screenSize.set(display.getWidth(), display.getHeight());
		}
		return screenSize.y;
	}

	/**
	 * density is the display's dpi divided by 160, e.g. 3.0 on a 480 dpi screen; once cached it is
	 * not read again.
	 */
	public static float getScreenDensity() {
		if (screenDensity == 0) {
			Context context = SysApplication.getInstance();
			WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			DisplayMetrics metrics = new DisplayMetrics();
			display.getMetrics(metrics);
			screenDensity = metrics.density;
		}
		return screenDensity;
	}

	/**
	 * Converts dp to pixels with the cached density, e.g. 16 dp at density 3.0 gives 48.0 px; the
	 * result is not rounded.
	 */
	public static float dpToPx(float dp) {
		return dp * getScreenDensity();
	}

	/**
	 * Expects a data URI such as "data:image/png;base64,<payload>" and decodes only the text after
	 * the first comma. A string with no comma, invalid Base64, or bytes that do not form an image
	 * all give null.
	 */
	public static Bitmap decodeBase64Bitmap(String s) {
		Bitmap result = null;
		try {
			byte[] b = Base64.decode(s.split(",")[1], Base64.DEFAULT);
			result = BitmapFactory.decodeByteArray(b, 0, b.length);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Accepts null or an already recycled bitmap and does nothing for them.
	 */
	public static void recycleBitmap(Bitmap bitmap) {
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}

	/**
	 * Returns the HSV hue as a fraction in [0, 1); alpha bits are masked off and grey gives 0.
	 * Pure green (0,255,0): delta 255, deltaR = deltaB = 1, G is max so h = 2 + 1 - 1 = 2, then
	 * 2/6 ≈ 0.333. Magenta (255,0,255): R is max so h = deltaB - deltaG = 0 - 1 = -1, /6 = -0.167,
	 * +1 = 0.833.
	 */
	public static float colorToHue(int c) {
		float R = ((c >> 16) & 0xFF);
		float G = ((c >> 8) & 0xFF);
		float B = (c & 0xFF);

		int cmax = (int) Math.max(B, Math.max(R, G));
		int cmin = (int) Math.min(B, Math.min(R, G));

		float r = 0;
		if (cmax == cmin)
			r = 0;
		else {
			float delta = cmax - cmin;
			float deltaR = (cmax - R) / delta;
			float deltaG = (cmax - G) / delta;
			float deltaB = (cmax - B) / delta;

			float h;
			// When two channels tie for the maximum, the earlier branch wins (red before green
			// before blue).
			if (R == cmax)
				h = deltaB - deltaG;
			else if (G == cmax)
				h = 2 + deltaR - deltaB;
			else
				h = 4 + deltaG - deltaR;

			h /= 6;
			if (h < 0)
				h++;

			r = h;
		}

		return r;
	}

	/**
	 * HSV saturation = (max - min) / max in [0, 1]; the cmax == cmin branch also covers black,
	 * where dividing by cmax = 0 would fail. Example (200,100,100): 100 / 200 = 0.5.
	 */
	public static float colorToSaturation(int c) {
		float R = ((c >> 16) & 0xFF);
		float G = ((c >> 8) & 0xFF);
		float B = (c & 0xFF);

		int cmax = (int) Math.max(B, Math.max(R, G));
		int cmin = (int) Math.min(B, Math.min(R, G));

		float r = 0;
		if (cmax == cmin)
			r = 0;
		else {
			float delta = cmax - cmin;
			r = delta / cmax;
		}

		return r;
	}

	/**
	 * HSV value: the largest channel over 255, as a float in [0, 1]; e.g. (51, 0, 0) gives 0.2.
	 */
	public static float colorToBrightness(int c) {
		float R = ((c >> 16) & 0xFF);
		float G = ((c >> 8) & 0xFF);
		float B = (c & 0xFF);

		return Math.max(B, Math.max(R, G)) / 255;
	}

	/**
	 * Adds a MediaStore row that points at an existing file path; the file itself is not copied or
	 * checked. The MIME type is always recorded as image/png. Returns false when external storage
	 * is not mounted or the insert throws.
	 */
	public static boolean saveImageToGallery(String path) {
		boolean result = true;
		if (!Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
			result = false;
		} else {
			try {
				// 保存图片及其描述信息
				ContentValues values = new ContentValues();
				values.put(MediaStore.Images.Media.DATE_TAKEN, new Date().getTime());
				values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
				values.put(MediaStore.Images.Media.DATA, path); // 这里需要图片的文件路径
				SysApplication.getInstance().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			} catch (Exception e) {
				e.printStackTrace();
				result = false;
			}
		}
		return result;
	}

	/**
	 * Copies into the gallery directory with ".jpg" appended to the full source name, so "a.png"
	 * becomes "a.png.jpg"; an existing file there is overwritten in place. On success it toasts
	 * the folder and registers the copy, ignoring the registration result; on failure it toasts
	 * and returns null.
	 */
	public static File saveImageToAlbum(File file) {
		File result = null;
		File dst = new File(AppConfig.getGalleryDir(), file.getName() + ".jpg");
		boolean state = CommonUtils.copyFile(file, dst, false);
		if (state) {
			result = dst;
			ToastUtil.showToast("图片已成功保存至:" + AppConfig.getGalleryDir().getPath());
			CommonUtils.saveImageToGallery(result.getPath());
		} else {
			ToastUtil.showToast("保存失败,请检查sd卡是否正常!");
		}
		return result;
	}

	/**
	 * Same copy and registration as saveImageToAlbum, but with no toasts.
	 */
	public static File copyImageToAlbumQuietly(File file) {
		File result = null;
		File dst = new File(AppConfig.getGalleryDir(), file.getName() + ".jpg");
		boolean state = CommonUtils.copyFile(file, dst, false);
		if (state) {
			result = dst;
			CommonUtils.saveImageToGallery(result.getPath());
		}
		return result;
	}

	/**
	 * Writes a JPEG at quality 80 named by the current time in milliseconds; a null dir means the
	 * app's temp directory. result is set before writing, so after a write failure the File is
	 * still returned, though it may be missing or incomplete.
	 */
	public static File saveBitmapToFile(Bitmap bitmap, File dir) {
		File result = null;
		BufferedOutputStream bos = null;
		try {
			dir = (dir == null ? AppConfig.getTmpDir() : dir);
			result = new File(dir, new Date().getTime() + ".jpg");
			bos = new BufferedOutputStream(new FileOutputStream(result));
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
			bos.flush();
			bos.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeQuietly(bos);
		}
		return result;
	}

	/**
	 * Downsamples to roughly fit 800x1200 (honoring EXIF rotation), writes to the temp directory
	 * and recycles the bitmap only after it has been written.
	 */
	public static String compressImageToFile(String fileName) {
		Bitmap bmp = loadScaledBitmap(fileName, new PointF(800, 1200));
		String result = saveBitmapToFile(bmp, null).getAbsolutePath();
		recycleBitmap(bmp);
		return result;
	}

	/**
	 * Deletes depth-first: children go before their directory because File.delete fails on a
	 * non-empty directory. If listFiles returns null the directory is left in place.
	 */
	public static void deleteRecursively(File file) {
		if (file.exists()) {
			if (file.isFile()) {
				file.delete();
			} else if (file.isDirectory()) {
				File[] files = file.listFiles();
				if (files == null) {
					return;
				}
				for (int i = 0; i < files.length; i++) {
					deleteRecursively(files[i]);
				}
			}
			// For a directory this removes it once it is empty; for a plain file it repeats the
			// earlier delete, which then just returns false.
			file.delete();
		}
	}

	public static void cropImage(Activity activity, Uri origin, Uri output, int w, int h, int request) {
		// Asks a crop activity for a 1:1 crop scaled to w x h. With return-data false the result
		// is written to the output Uri, not returned in the intent; the outcome arrives in
		// onActivityResult under request. The crop app decides how it reads these extras.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(origin, "image/*");
		intent.putExtra("crop", true);
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", w);
		intent.putExtra("outputY", h);
		intent.putExtra("scale", true);
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true);
		activity.startActivityForResult(intent, request);
	}

	/**
	 *
	 * @param src
	 *            源文件
	 * @param dst
	 *            转换后的文件
	 * @param isDelSrc
	 *            目标文件已存在时是否先删除
	 * @return
	 */
	public static boolean copyFile(File src, File dst, Boolean isDelSrc) {
		// isDelSrc deletes the destination, not the source, when it already exists, as the Javadoc
		// says. Returns false without copying when src is missing, not a plain file, or
		// unreadable; missing parent folders of dst are created. Copies in 1 KiB chunks.
		boolean result = false;
		if (src.exists() && src.isFile() && src.canRead()) {
			if (!dst.getParentFile().exists()) {
				dst.getParentFile().mkdirs();
			}
			if (dst.exists() && isDelSrc) {
				dst.delete();
			}
			InputStream fosfrom = null;
			FileOutputStream fosto = null;
			try {
				fosfrom = new FileInputStream(src);
				fosto = new FileOutputStream(dst);
				byte bt[] = new byte[1024];
				int c;
				while ((c = fosfrom.read(bt)) > 0) {
					fosto.write(bt, 0, c);
				}
				// Closing here lets a close failure fall into the catch and keep result false; the
				// later closeQuietly calls then close streams that are already closed.
				fosfrom.close();
				fosto.close();
				result = true;
			} catch (Exception ex) {
				Log.e("readfile", ex.getMessage());
			} finally {
				closeQuietly(fosfrom);
				closeQuietly(fosto);
			}
		}
		return result;
	}

	/**
	 * Reads the EXIF orientation first so the size test uses the displayed shape. Mirrored or
	 * missing orientations give rotation 0. A file EXIF cannot read is treated as normal
	 * orientation.
	 */
	public static Bitmap loadScaledBitmap(String fileName, PointF pt) {
		ExifInterface exif = null;
		try {
			exif = new ExifInterface(fileName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		int orientation = exif == null ? ExifInterface.ORIENTATION_NORMAL : exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
		int rotation = 0;

		switch (orientation) {
		case ExifInterface.ORIENTATION_ROTATE_90:
			rotation = 90;
			break;
		case ExifInterface.ORIENTATION_ROTATE_180:
			rotation = 180;
			break;
		case ExifInterface.ORIENTATION_ROTATE_270:
			rotation = 270;
			break;
		}

		float reqWidth = pt.x;
		float reqHeight = pt.y;

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(fileName, options);
		// The bounds-only pass leaves outWidth and outHeight at -1 when the file is not a
		// decodable image, so null is returned before any pixels are decoded.
		if (options.mCancel || options.outWidth == -1 || options.outHeight == -1) {
			return null;
		}

		float imageWidth = options.outWidth;
		float imageHeight = options.outHeight;

		// A 90 or 270 degree rotation swaps the sides, so a 4000x3000 stored frame is compared as
		// 3000x4000.
		if (rotation == 90 || rotation == 270) {
			imageWidth = options.outHeight;
			imageHeight = options.outWidth;
		}

		float ratio1 = imageWidth / imageHeight;
		float ratio2 = reqWidth / reqHeight;

		options.inJustDecodeBounds = false;

		// The side that overflows the box more sets the sample. 3000x4000 into 800x1200: 0.75 >
		// 0.667, so round(3000/800) = 4, decoded at 750x1000. A 400x600 image gives round(0.5) =
		// 1, so images are never upscaled; the decoder rounds other values down to a power of two.
		if (ratio1 > ratio2) {
			options.inSampleSize = Math.round(imageWidth / reqWidth);
		} else {
			options.inSampleSize = Math.round(imageHeight / reqHeight);
		}
		Bitmap srcBitmap = BitmapFactory.decodeFile(fileName, options);
		if (rotation == 0)
			return srcBitmap;
		else
			return rotateBitmap(srcBitmap, rotation);
	}

	/**
	 * Same sampling as loadScaledBitmap for a drawable resource, without any EXIF rotation.
	 */
	public static Bitmap loadScaledBitmapResource(int id, PointF pt) {
		float reqWidth = pt.x;
		float reqHeight = pt.y;

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(SysApplication.getInstance().getResources(), id, options);
		if (options.mCancel || options.outWidth == -1 || options.outHeight == -1) {
			return null;
		}

		float imageWidth = options.outWidth;
		float imageHeight = options.outHeight;

		float ratio1 = imageWidth / imageHeight;
		float ratio2 = reqWidth / reqHeight;

		options.inJustDecodeBounds = false;

		if (ratio1 > ratio2) {
			options.inSampleSize = Math.round(imageWidth / reqWidth);
		} else {
			options.inSampleSize = Math.round(imageHeight / reqHeight);
		}
		Bitmap srcBitmap = BitmapFactory.decodeResource(SysApplication.getInstance().getResources(), id, options);
		return srcBitmap;
	}

	/**
	 * Same sampling for an asset. The bounds pass consumes the stream, so it is closed and the
	 * asset reopened before the real decode; the finally closes whichever stream is open,
	 * including on the early null return.
	 */
	public static Bitmap loadScaledBitmapAsset(String path, PointF pt) {
		Bitmap result = null;
		float reqWidth = pt.x;
		float reqHeight = pt.y;
		InputStream fis = null;
		try {
			fis = SysApplication.getInstance().getAssets().open(path);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(fis, null, options);
			if (options.mCancel || options.outWidth == -1 || options.outHeight == -1) {
				return null;
			}

			float imageWidth = options.outWidth;
			float imageHeight = options.outHeight;

			float ratio1 = imageWidth / imageHeight;
			float ratio2 = reqWidth / reqHeight;
			options.inJustDecodeBounds = false;
			if (ratio1 > ratio2) {
				options.inSampleSize = Math.round(imageWidth / reqWidth);
			} else {
				options.inSampleSize = Math.round(imageHeight / reqHeight);
			}
			fis.close();
			fis = SysApplication.getInstance().getAssets().open(path);
			result = BitmapFactory.decodeStream(fis, null, options);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeQuietly(fis);
		}

		return result;
	}

	/**
	 * Decodes an asset at full size; returns null on any failure.
	 */
	public static Bitmap loadAssetBitmap(String path) {
		Bitmap bm = null;
		try {
			AssetManager assetManager = SysApplication.getInstance().getAssets();
			InputStream is = assetManager.open(path);
			bm = BitmapFactory.decodeStream(is);
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bm;
	}

	/**
	 * Decodes the asset, then scales it to 0.75 times its size times screen density; e.g. 100x100
	 * at density 2.0 becomes 150x150.
	 */
	public static Bitmap loadAssetBitmapScaled(String path) {
		Bitmap bm = null;
		try {
			AssetManager assetManager = SysApplication.getInstance().getAssets();
			InputStream is = assetManager.open(path);
			Bitmap tmp = BitmapFactory.decodeStream(is);
			float width = (float) (tmp.getWidth() * 0.75);
			float height = (float) (tmp.getHeight() * 0.75);
			is.close();
			bm = CommonUtils.scaleBitmap(tmp, width * CommonUtils.getScreenDensity(), height * CommonUtils.getScreenDensity());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bm;
	}

	/**
	 * Fits the bitmap inside the box while keeping its aspect ratio by shrinking the requested
	 * side that would overflow. 400x200 into 100x100: 2 > 1, so height becomes 200*100/400 = 50,
	 * giving 100x50. Images smaller than the box are scaled up until one side touches it.
	 */
	public static Bitmap scaleBitmapFit(Bitmap bmp, float reqWidth, float reqHeight) {
		float width = bmp.getWidth();
		float height = bmp.getHeight();
		float ratio = (reqWidth / reqHeight);
		float imageratio = width / height;
		if (width < reqWidth && height < reqHeight) {
			bmp.copy(Bitmap.Config.ARGB_8888, false);
		}
		if (imageratio > ratio) {
			reqHeight = height * reqWidth / width;
		} else {
			reqWidth = width * reqHeight / height;
		}
		return scaleBitmap(bmp, reqWidth, reqHeight);
	}

	/**
	 * Returns a rotated copy with filtering; 90 and 270 swap width and height. The input is not
	 * recycled. createBitmap may return the input itself when the matrix is identity (rotation 0),
	 * so recycling the input could then recycle the result.
	 */
	public static Bitmap rotateBitmap(Bitmap bm, int rotation) {
		Matrix mtx = new Matrix();
		mtx.postRotate(rotation);
		return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), mtx, true);
	}

	/**
	 * Scales the whole source by reqWidth/width and reqHeight/height, so the aspect ratio changes
	 * unless both ratios match. As with rotateBitmap, the result may be the same object as the
	 * input when no scaling is needed.
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, float reqWidth, float reqHeight) {
		float width = bitmap.getWidth();
		float height = bitmap.getHeight();
		Matrix matrix = new Matrix();
		float scaleWidth = (reqWidth / width);
		float scaleHeight = (reqHeight / height);
		matrix.postScale(scaleWidth, scaleHeight);
		return Bitmap.createBitmap(bitmap, 0, 0, (int) width, (int) height, matrix, true);
	}

	public static Bitmap toCircleBitmap(Bitmap bitmap) {
		@SuppressWarnings("unused")
		int width = 0, height = 0;
		float left = 0, right = 0, top = 0, bottom = 0;
		float dstleft = 0, dsttop = 0, dstbottom = 0, dstright = 0;
		width = bitmap.getWidth();
		height = bitmap.getHeight();
		// A tall or square image uses its top square; a wide image uses a square centered
		// horizontally. 300x200: clip = 50, source rect (50,0)-(250,200), output 200x200. 200x300:
		// source rect (0,0)-(200,200).
		if (width <= height) {
			top = 0;
			bottom = width;
			left = 0;
			right = width;
			height = width;
			dstleft = 0;
			dsttop = 0;
			dstright = width;
			dstbottom = width;
		} else {
			float clip = (width - height) / 2;
			left = clip;
			right = width - clip;
			top = 0;
			bottom = height;
			width = height;
			dstleft = 0;
			dsttop = 0;
			dstright = height;
			dstbottom = height;
		}
		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		final Rect src = new Rect((int) left, (int) top, (int) right, (int) bottom);
		final Rect dst = new Rect((int) dstleft, (int) dsttop, (int) dstright, (int) dstbottom);
		final RectF rectF = new RectF(dst);
		final float roundPx = width / 2;
		paint.setAntiAlias(true);
		paint.setColor(0xff424242);
		// The circle is drawn first; SRC_IN then keeps bitmap pixels only where the circle is
		// opaque, so the corners stay transparent. The radius is half the side, e.g. 100 for a
		// 200x200 output.
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);// 先使用画笔画一个园
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));// 然后使用xfermode绘制
		canvas.drawBitmap(bitmap, src, dst, paint);
		return output;
	}

	/**
	 * A longer string keeps len - 1 characters plus "...", so the result is len + 2 long:
	 * "abcdefgh" with 5 gives "abcd...". len 0 with a non-empty string throws.
	 */
	public static String ellipsize(String str, int len) {
		if (str.length() > len) {
			return str.substring(0, len - 1) + "...";
		}
		return str;
	}

	public static String formatDecimal(double d) {

		// "#.00" always shows two decimals and no forced integer digit: 12 gives "12.00", 0.5
		// gives ".50", and 0.125 gives ".12" under the default half-even rounding. The separator
		// follows the default locale.
		DecimalFormat df = new DecimalFormat("#.00");

		return df.format(d);

	}

	/** 解zip方法 */
	public static void unzipFile(File sourceFile, File targetDir) throws Exception {
		// Each entry is resolved under targetDir and checked by checkInsideDir before anything is
		// created; the first entry that resolves outside throws IOException and stops extraction,
		// leaving earlier files in place.
		Log.v("XZip", "UnZipFolder(String, String)");
		ZipInputStream inZip = new ZipInputStream(new FileInputStream(sourceFile));
		FileOutputStream out = null;
		try {
		// Canonical form of the target so the prefix test in checkInsideDir compares resolved
		// paths.
		String targetPath = targetDir.getCanonicalPath();
		ZipEntry zipEntry;
		String szName = "";
		while ((zipEntry = inZip.getNextEntry()) != null) {
			szName = zipEntry.getName();
			if (zipEntry.isDirectory()) {
				// strip the trailing slash to get the folder name
				szName = szName.substring(0, szName.length() - 1);
				// Directory entries have lost their trailing "/" here; mkdirs also creates any
				// missing parent folders.
				File folder = new File(targetDir, szName);
				checkInsideDir(targetPath, folder);
				folder.mkdirs();
			} else {
				File file = new File(targetDir, szName);
				checkInsideDir(targetPath, file);
				File parent = file.getParentFile();
				if (!parent.exists()) {
					parent.mkdirs();
				}
				// An existing file is kept by createNewFile and then truncated by
				// FileOutputStream, so entries overwrite files already on disk.
				file.createNewFile();
				// get the output stream of the file
				out = new FileOutputStream(file);
				int len;
				byte[] buffer = new byte[1024];
				// read (len) bytes into buffer
				while ((len = inZip.read(buffer)) != -1) {
					// write (len) byte from buffer at the position 0
					out.write(buffer, 0, len);
					out.flush();
				}
				// Each entry's stream is closed before the next entry; the finally only matters
				// when an exception leaves the last stream open.
				out.close();
			}
		}

		inZip.close();
		} finally {
			closeQuietly(out);
			closeQuietly(inZip);
		}
	}

	/**
	 * Ignores null and only prints a close failure, so closing in a finally block never hides the
	 * exception already in flight.
	 */
	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/** 防止压缩包条目路径越出目标目录 */
	private static void checkInsideDir(String dirPath, File file) throws IOException {
		// getCanonicalPath resolves "." and ".." (and symlinks), so target "/data/out" with entry
		// "../x.txt" becomes "/data/x.txt" and fails. Appending the separator stops a sibling such
		// as "/data/out2" from matching the prefix; the target directory itself is accepted.
		String path = file.getCanonicalPath();
		if (!path.equals(dirPath) && !path.startsWith(dirPath + File.separator)) {
			throw new IOException("Zip entry outside target dir: " + file);
		}
	}

	/**
	 * Splits the entry name on "/" and re-reads each segment's ISO-8859-1 bytes as GB2312, turning
	 * names that were decoded as Latin-1 back into Chinese text. Parent folders are created as a
	 * side effect: "a/b/c.txt" creates targetDir/a/b and returns targetDir/a/b/c.txt. A name with
	 * no "/" returns targetDir itself.
	 */
	public static File getUnzipTargetFile(String targetDir, String entryName) {
		String[] names = entryName.split("/");
		File ret = new File(targetDir);
		if (names.length > 1) {
			for (int i = 0; i < names.length - 1; i++) {
				String str = names[i];
				try {
					str = new String(str.getBytes("8859_1"), "GB2312");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				ret = new File(ret, str);
			}
			Log.d("upZipFile", "1ret = " + ret);
			if (!ret.exists()) {
				ret.mkdirs();
			}
			String str = names[names.length - 1];
			try {
				str = new String(str.getBytes("8859_1"), "GB2312");
				Log.d("upZipFile", "substr = " + str);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			ret = new File(ret, str);
			Log.d("upZipFile", "2ret = " + ret);
		}
		return ret;
	}

	public static boolean isAsciiLetter(char c) {
		return ((c >= 'A') && (c <= 'Z')) || ((c >= 'a') && (c <= 'z'));
	}

	/**
	 * The explicit ranges are already covered by Character.isLetter, so any Unicode letter,
	 * including CJK characters, counts.
	 */
	public static boolean isLetterChar(char c) {
		return ((c >= 'A') && (c <= 'Z')) || ((c >= 'a') && (c <= 'z')) || Character.isLetter(c);
	}

	/**
	 * Returns the uppercased first non-blank character when it is an ASCII letter, otherwise "#";
	 * null and blank strings also give "#". " bob" gives "B", a string starting with a digit or
	 * CJK character gives "#". toUpperCase uses the default locale, which the lint suppression
	 * acknowledges.
	 */
	@SuppressLint("DefaultLocale")
	public static String getFirstLetter(String str) {
		if (str == null)
			return "#";
		if (str.trim().length() == 0) {
			return "#";
		} else {
			char c = str.trim().substring(0, 1).charAt(0);
			Pattern pattern = Pattern.compile("^[A-Za-z]+$");
			if (pattern.matcher("" + c).matches()) {
				return (c + "").toUpperCase();
			} else {
				return "#";
			}

		}
	}

	/**
	 * The literal text "null" also counts as empty; whitespace-only strings do not.
	 */
	public static boolean isNullOrEmpty(String s) {
		return s == null || TextUtils.isEmpty(s) || "null".equals(s);
	}

	/** Activity是否处于活动状态 */
	public static boolean isActivityAlive(Activity activity) {
		boolean isAlive = true;
		return isAlive;
	}

	/**
	 * With CLEAR_TOP, an instance of the target already in the task has the activities above it
	 * finished instead of a new one being stacked.
	 */
	public static void startActivityClearTop(Activity currentActivity, Class<?> goalActivity) {
		Intent intent = new Intent(currentActivity, goalActivity);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		currentActivity.startActivity(intent);
	}

	/**
	 * Set by the first back press and cleared by a timer 2000 ms later.
	 */
	private static boolean backPressPending = false;

	/**
	 * A first press, or a press from another activity, shows a toast, records the activity, starts
	 * the 2 s window and returns false. A second press from the same activity inside the window
	 * finishes it with the zoom animation and calls System.exit(0), so nothing after that runs and
	 * true is never returned to the caller.
	 */
	public static boolean handleDoubleBackExit(Activity activity) {
		boolean isExit = true;
		if (backPressPending && activity == lastBackActivity) {
			activity.finish();
			activity.overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
			System.exit(0);
		} else {
			// 给出提示
			ToastUtil.showToast("再按一次返回键退出程序!");
			backPressPending = true;
			isExit = false;
			lastBackActivity = activity;
			Timer timer = new Timer();
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					backPressPending = false;
				}
			}, 2000);
		}
		return isExit;
	}

	/**
	 * 产生指定长度的随机字符串
	 * 
	 * @param length
	 * @return
	 */
	public static String generateRandomString(int length) {
		// Each character is drawn independently and uniformly from the 62 digits and ASCII letters
		// with java.util.Random; a length of zero or less gives "".
		String alphabet = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
		StringBuffer strBuffer = new StringBuffer(alphabet);
		StringBuffer resultBuffer = new StringBuffer();
		Random ran = new Random();
		int range = strBuffer.length();

		for (int i = 0; i < length; i++) {
			int index = ran.nextInt(range);
			resultBuffer.append(strBuffer.charAt(index));
		}
		return resultBuffer.toString();
	}

	public static String urlToFileName(String url) {
		if (url == null)
			return "";
		String suffix = url.substring(url.lastIndexOf("/") + 1);
		return url.replaceAll("http://", "").replaceAll("\\.", "").replaceAll("\\?", "").replace("/", "").replaceAll("&", "").replaceAll("=", "") + suffix;
	}

	/**
	 * Generate a cache file name from the url
	 */
	public static String getUrlCachePath(String url) {
		// The returned string is just the urlToFileName result, with no directory in front of it.
		String suffix = CommonUtils.urlToFileName(url);
		File f = new File("");
		if (!f.exists()) {
			f.mkdirs();
		}
		return "" + suffix;
	}

	public static String getImageCacheDir(Activity a) {
		// Both branches end in the same "/yifang/imgcach/" subpath with a trailing slash; the
		// folder is not created here.
		return isExternalStorageMounted() ? Environment.getExternalStorageDirectory().getPath() + "/yifang/imgcach/" : a.getFilesDir().toString() + "/yifang/imgcach/";
	}

	public static boolean isExternalStorageMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static void finishActivityLeft(Activity activity) {
		// overridePendingTransition must follow finish or startActivity to apply to that
		// transition, so these calls keep that order.
		activity.finish();
		activity.overridePendingTransition(R.anim.right_to_left_finish, R.anim.left_to_right_finish);
	}

	public static void startActivitySlide(Activity activity, Class<?> targetActivity) {
		activity.startActivity(new Intent(activity, targetActivity));
		activity.overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
	}

	/**
	 * The new activity is started and its animation set before the current one finishes.
	 */
	public static void startActivityZoomAndFinish(Activity currentActivity, Class<?> goalActivity) {
		Intent intent = new Intent();
		intent.setClass(currentActivity, goalActivity);
		currentActivity.startActivity(intent);
		currentActivity.overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
		currentActivity.finish();
	}

	public static void startActivityIntentSlide(Activity activity, Intent i) {
		activity.startActivity(i);
		activity.overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
	}

	public static void startActivityForResultSlide(Activity activity, Intent intent, int requestCode) {
		activity.startActivityForResult(intent, requestCode);
		activity.overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
	}

	public static void startActivityClassForResult(Activity currentActivity, Class<?> goalActivity, int requestCode) {
		currentActivity.startActivityForResult(new Intent(currentActivity, goalActivity), requestCode);
		currentActivity.overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
	}

	public static void startActivityAndFinish(Activity currentActivity, Intent intent) {
		currentActivity.startActivity(intent);
		currentActivity.finish();
	}

	public static void startFragmentActivityForResult(Fragment currentFragment, Intent intent, int requestCode) {
		// startActivityFromFragment routes the result back to this fragment's onActivityResult
		// rather than only the activity's.
		currentFragment.getActivity().startActivityFromFragment(currentFragment, intent, requestCode);
		currentFragment.getActivity().overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
	}

	public static int getDisplayLength(String s) {
		// Every character outside 0x00 to 0xFF counts as two, e.g. "ab" plus two CJK characters
		// gives 6.
		String tmp = s.replaceAll("[^\\x00-\\xff]", "**");
		return tmp.length();
	}

	public static boolean isActivityReady(Activity currentActivity, int code) {
		boolean isReady = true;
		return isReady;
	}

	/**
	 * Only builds a path in the temp directory named "<millis>.<extension>"; no file is created,
	 * and two calls in the same millisecond get the same name.
	 */
	public static File createTimestampedFile(String extension) {
		String name = (new Date().getTime()) + "." + extension;
		return new File(AppConfig.getTmpDir(), name);
	}

	public static String toHalfWidth(String blockInput) {
		char c[] = blockInput.toCharArray();
		for (int i = 0; i < c.length; i++) {
			// The ideographic space becomes an ASCII space; full-width forms U+FF01 to U+FF5E drop
			// by 65248 (0xFEE0) to U+0021 to U+007E, e.g. full-width 'Ａ' U+FF21 becomes 'A'
			// U+0041. Other characters are unchanged.
			if (c[i] == '\u3000') {
				c[i] = ' ';
			} else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
				c[i] = (char) (c[i] - 65248);

			}
		}
		String returnString = new String(c);

		return returnString;
	}

	public static Bitmap loadResourceBitmap(Resources res, int rid) {
		return BitmapFactory.decodeResource(res, rid);
	}

	/** 根据城市名称获取城市代码 */
	public static int getCityCodeByName(String cityName) {
		// Returns 0 for null or any name not in the list. getCityNameByCode maps 0 and every
		// unknown code to the name in its first assignment, so an unknown name does not survive a
		// round trip.
		int cityCode = 0;
		if ("宜昌".equals(cityName)) {
			cityCode = 1;
		} else if ("黄石".equals(cityName)) {
			cityCode = 7;
		} else if ("襄阳".equals(cityName)) {
			cityCode = 13;
		} else if ("仙桃".equals(cityName)) {
			cityCode = 18;
		} else if ("孝感".equals(cityName)) {
			cityCode = 21;
		} else if ("恩施".equals(cityName)) {
			cityCode = 27;
		} else if ("十堰".equals(cityName)) {
			cityCode = 31;
		} else if ("随州".equals(cityName)) {
			cityCode = 36;
		} else if ("黄冈".equals(cityName)) {
			cityCode = 40;
		} else if ("鄂州".equals(cityName)) {
			cityCode = 46;
		} else if ("咸宁".equals(cityName)) {
			cityCode = 51;
		} else if ("荆州".equals(cityName)) {
			cityCode = 55;
		}
		return cityCode;
	}

	/** 根据城市代码获取城市名称 */
	public static String getCityNameByCode(int cityCode) {
		// The code values have gaps; any other code returns the default name assigned here.
		String cityName = "武汉";
		if (1 == cityCode) {
			cityName = "宜昌";
		} else if (7 == cityCode) {
			cityName = "黄石";
		} else if (13 == cityCode) {
			cityName = "襄阳";
		} else if (18 == cityCode) {
			cityName = "仙桃";
		} else if (21 == cityCode) {
			cityName = "孝感";
		} else if (27 == cityCode) {
			cityName = "恩施";
		} else if (31 == cityCode) {
			cityName = "十堰";
		} else if (36 == cityCode) {
			cityName = "随州";
		} else if (40 == cityCode) {
			cityName = "黄冈";
		} else if (46 == cityCode) {
			cityName = "鄂州";
		} else if (51 == cityCode) {
			cityName = "咸宁";
		} else if (55 == cityCode) {
			cityName = "荆州";
		}
		return cityName;
	}

	/** 根据城市名称获取城市序列号 */
	public static int getCityOrdinalByName(String cityName) {
		// Ordinals run 1 to 12 in the same city order as the code lookup, but the numbers differ:
		// code 7 and ordinal 7 name different cities, so values from the two pairs of lookups must
		// not be mixed.
		int cityCode = 0;
		if ("宜昌".equals(cityName)) {
			cityCode = 1;
		} else if ("黄石".equals(cityName)) {
			cityCode = 2;
		} else if ("襄阳".equals(cityName)) {
			cityCode = 3;
		} else if ("仙桃".equals(cityName)) {
			cityCode = 4;
		} else if ("孝感".equals(cityName)) {
			cityCode = 5;
		} else if ("恩施".equals(cityName)) {
			cityCode = 6;
		} else if ("十堰".equals(cityName)) {
			cityCode = 7;
		} else if ("随州".equals(cityName)) {
			cityCode = 8;
		} else if ("黄冈".equals(cityName)) {
			cityCode = 9;
		} else if ("鄂州".equals(cityName)) {
			cityCode = 10;
		} else if ("咸宁".equals(cityName)) {
			cityCode = 11;
		} else if ("荆州".equals(cityName)) {
			cityCode = 12;
		}
		return cityCode;
	}

	/** 根据城市序列号获取城市名称 */
	public static String getCityNameByOrdinal(int cityOrdinal) {
		String cityName = "武汉";
		if (1 == cityOrdinal) {
			cityName = "宜昌";
		} else if (2 == cityOrdinal) {
			cityName = "黄石";
		} else if (3 == cityOrdinal) {
			cityName = "襄阳";
		} else if (4 == cityOrdinal) {
			cityName = "仙桃";
		} else if (5 == cityOrdinal) {
			cityName = "孝感";
		} else if (6 == cityOrdinal) {
			cityName = "恩施";
		} else if (7 == cityOrdinal) {
			cityName = "十堰";
		} else if (8 == cityOrdinal) {
			cityName = "随州";
		} else if (9 == cityOrdinal) {
			cityName = "黄冈";
		} else if (10 == cityOrdinal) {
			cityName = "鄂州";
		} else if (11 == cityOrdinal) {
			cityName = "咸宁";
		} else if (12 == cityOrdinal) {
			cityName = "荆州";
		}
		return cityName;
	}

	public static String getCityNameByPinyin(String pinyin) {
		// Unknown or null pinyin returns the default name assigned here; getCityPinyinByName
		// returns the default pinyin for unknown names, so the two default values correspond.
		String cityName = "武汉";
		if ("yichang".equals(pinyin)) {
			cityName = "宜昌";
		} else if ("huangshi".equals(pinyin)) {
			cityName = "黄石";
		} else if ("xiangyang".equals(pinyin)) {
			cityName = "襄阳";
		} else if ("xiantao".equals(pinyin)) {
			cityName = "仙桃";
		} else if ("xiaogan".equals(pinyin)) {
			cityName = "孝感";
		} else if ("enshi".equals(pinyin)) {
			cityName = "恩施";
		} else if ("shiyan".equals(pinyin)) {
			cityName = "十堰";
		} else if ("suizhou".equals(pinyin)) {
			cityName = "随州";
		} else if ("huanggang".equals(pinyin)) {
			cityName = "黄冈";
		} else if ("ezhou".equals(pinyin)) {
			cityName = "鄂州";
		} else if ("xianning".equals(pinyin)) {
			cityName = "咸宁";
		} else if ("jingzhou".equals(pinyin)) {
			cityName = "荆州";
		}
		return cityName;
	}

	public static String getCityPinyinByName(String cityName) {
		String cityPinyin = "wuhan";
		if ("宜昌".equals(cityName)) {
			cityPinyin = "yichang";
		} else if ("黄石".equals(cityName)) {
			cityPinyin = "huangshi";
		} else if ("襄阳".equals(cityName)) {
			cityPinyin = "xiangyang";
		} else if ("仙桃".equals(cityName)) {
			cityPinyin = "xiantao";
		} else if ("孝感".equals(cityName)) {
			cityPinyin = "xiaogan";
		} else if ("恩施".equals(cityName)) {
			cityPinyin = "enshi";
		} else if ("十堰".equals(cityName)) {
			cityPinyin = "shiyan";
		} else if ("随州".equals(cityName)) {
			cityPinyin = "suizhou";
		} else if ("黄冈".equals(cityName)) {
			cityPinyin = "huanggang";
		} else if ("鄂州".equals(cityName)) {
			cityPinyin = "ezhou";
		} else if ("咸宁".equals(cityName)) {
			cityPinyin = "xianning";
		} else if ("荆州".equals(cityName)) {
			cityPinyin = "jingzhou";
		}
		return cityPinyin;
	}

	/**
	 * Convert InputStream to String
	 * 
	 * @return String object on success and null for failure
	 */
	public static String readStreamToString(InputStream in) {
		// Reads to end of stream and closes the caller's stream on success. Bytes are decoded with
		// the platform default charset, which is UTF-8 on Android. Any failure returns null.
		String result = null;
		try {
			ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
			int ch;

			byte[] buffer = new byte[1024];

			while ((ch = in.read(buffer)) != -1) {
				bytestream.write(buffer, 0, ch);
			}

			in.close();
			bytestream.close();
			byte data[] = bytestream.toByteArray();

			result = new String(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static String urlEncode(String content) {
		String encodeUrl = null;
		try {
			// Form encoding: a space becomes "+", not "%20", e.g. "a b&c" gives "a+b%26c". The
			// result stays null if encoding throws.
			encodeUrl = URLEncoder.encode(content, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return encodeUrl;
	}

	public static String joinList(List<String> strList) {
		// Joins with commas and no spaces, e.g. ["a","b","c"] gives "a,b,c"; a null or empty list
		// gives "", and null elements appear as "null".
		StringBuilder strBuilder = new StringBuilder();
		if (strList != null && strList.size() > 0) {
			for (int i = 0; i < strList.size(); i++) {
				if (i < strList.size() - 1) {
					strBuilder.append(strList.get(i) + ",");
				} else {
					strBuilder.append(strList.get(i));
				}

			}
		}

		return strBuilder.toString();
	}

}
