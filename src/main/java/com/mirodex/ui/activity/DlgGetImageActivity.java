/*
 * Shows a dialog at the bottom of the screen for picking an image from the gallery or capturing
 * one with the camera. It returns the chosen file path to the caller under RESULT_KEY. The static
 * start methods launch it only when no instance is alive. That is tracked through the static
 * instance field, which the constructor sets and onDestroy clears. One start variant adds an extra
 * button whose click goes to a static listener. For a capture, the uri of a new MediaStore row is
 * kept in photoUri and saved across recreation, so the result can be resolved after the camera
 * returns.
 */
package com.mirodex.ui.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.yifang.log.Logger;
import com.mirodex.R;
import com.mirodex.utils.CommonUtils;

public class DlgGetImageActivity extends Activity implements View.OnClickListener {
	
	/**
	 * The two request codes tell onActivityResult whether a gallery pick or a camera capture came
	 * back.
	 */
	private final int REQUEST_PICK = 1;
	private final int REQUEST_CAPTURE = 2;
	
	public interface ExtraItemListener {
		void onExtraItemClick(View view);
	}
	
	public static String RESULT_KEY = "data";
	/**
	 * Non-null from construction until onDestroy; both start methods check it so a second dialog
	 * is not opened.
	 */
	public static DlgGetImageActivity instance;
	private Uri photoUri;
	/**
	 * Static so a caller can hand it over before the activity exists; it is cleared in onDestroy,
	 * unless the dialog is only being recreated for a configuration change.
	 */
	private static ExtraItemListener listener;
	
	public DlgGetImageActivity() {
		instance = this;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// Restores the capture uri so a recreated activity can still read the photo the camera
			// wrote.
			photoUri = savedInstanceState.getParcelable("photoUri");
		}
		Window win = getWindow();
		// A full-width window with content height.
		win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		win.setGravity( Gravity.BOTTOM );
		win.setWindowAnimations(R.style.dlgGetImage_anim);		
        
        setContentView(R.layout.dlg_getimage);
        
        addExtraItem();

		// Forces the dialog body to the full screen width after the layout is inflated.
		findViewById(R.id.loDlg).getLayoutParams().width = CommonUtils.getScreenWidth();
        
        findViewById(R.id.btnCancel).setOnClickListener(this);
        findViewById(R.id.btnOpen).setOnClickListener(this);
        findViewById(R.id.btnShot).setOnClickListener(this);
    }
	
	private void addExtraItem() {
		// A missing or empty extraItem leaves only the three fixed buttons.
		String text = getIntent().getStringExtra("extraItem");
		if (CommonUtils.isNullOrEmpty(text)) {
			return;
		}
		
		LinearLayout llExtra = (LinearLayout) findViewById(R.id.ll_extra);
		final Button button = new Button(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Adds 12dp above and below the extra button, converted to pixels.
		params.setMargins(0, (int)CommonUtils.dpToPx(12), 0, (int)CommonUtils.dpToPx(12));
		button.setBackgroundResource(R.drawable.sel_grid_divider);
		button.setText(text);
		button.setTextSize(20);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onExtraItemClick(button);
				}
				// Finishes without calling setResult, so the caller receives the default canceled
				// result.
				finish();
			}
		});
		
		llExtra.addView(button, params);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("photoUri", photoUri);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		instance = null;
		// The listener is kept through a configuration change so the recreated dialog can still
		// report the extra click; a real exit drops it.
		if (!isChangingConfigurations()) {
			listener = null;
		}
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId())
		{
		case R.id.btnCancel:
			CommonUtils.finishActivityLeft(this);
			break;
		case R.id.btnShot:
			Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// Inserting an empty row reserves a content uri that the camera fills through
			// EXTRA_OUTPUT; the file path is read back from this row later.
			photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
			cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
			startActivityForResult(cameraIntent, REQUEST_CAPTURE);
			break;
		case R.id.btnOpen:
			Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(intent, REQUEST_PICK);
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Hides the window before any result handling so it does not flash while the activity
		// finishes.
		setVisible(false);		
		if( resultCode == Activity.RESULT_OK ){
			String filePath;
			switch (requestCode) {
			case REQUEST_CAPTURE:
				Cursor cursor2 = getContentResolver().query(this.photoUri, null, null, null, null);
                if (cursor2 != null) {
                	cursor2.moveToFirst();
                	// Takes column index 1 of the inserted row as the file path, so it depends on
                	// that column order.
                	String pathOne = cursor2.getString(1);
                	Logger.log("pathOne:---"+pathOne);
                	cursor2.close();
                	setResultPath(pathOne);
                }
                break;
			case REQUEST_PICK:
				Uri uri = data.getData();
				Cursor cursor = getContentResolver().query(uri, null, null, null, null);
				try {
					cursor.moveToFirst();
					// If the query or the DATA column lookup throws, the catch below falls back to
					// the uri's own path.
					filePath = cursor.getString( cursor.getColumnIndex(MediaStore.Images.Media.DATA) );
				} catch (Exception e) {
					e.printStackTrace();
					// fall back to the raw uri path when the media column can't be read
					filePath = uri.getPath();
				}
				if (cursor != null) {
					cursor.close();
				}
				setResultPath(filePath);
				break;
			} 		
		}
		
		// Finishes in every case; on cancel no result was set, so the caller sees the default
		// canceled result.
		CommonUtils.finishActivityLeft(this);
		
	}
	
	private void setResultPath(String path) {
		Intent intent = new Intent();       
        intent.putExtra(RESULT_KEY, path);
        setResult(RESULT_OK, intent);
	}

	
	public static void start(Activity activity, int request) {
		if (instance == null) {
			// A call made while an instance exists does nothing, and no result comes back for this
			// request.
			activity.startActivityForResult(new Intent(activity, DlgGetImageActivity.class), request);
		}
	}

	public static void start(Activity activity, int request, String extraItem, ExtraItemListener listener) {
		if (instance == null) {
			DlgGetImageActivity.listener = listener;
			
			Intent intent = new Intent(activity, DlgGetImageActivity.class);
			intent.putExtra("extraItem", extraItem);
			activity.startActivityForResult(intent, request);
		}
	}
	
}
