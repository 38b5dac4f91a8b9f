package com.mirodex.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.yifang.task.BackgroundTask;
import com.yifang.task.TaskCallback;
import com.mirodex.api.ApiClient;
import com.mirodex.api.ApiResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Uploads a queue of pictures in the background (ApiClient.uploadImages) and answers the
 * listeners on the main thread, the success with {"imgs": [url, ...]} in the queue's order.
 */
public class ImageUploader {

	public interface UploadSuccessListener {
		void onSuccess(int requestId, int statusCode, String response);
	}

	public interface UploadFailureListener {
		void onFailure(int requestId, int statusCode, String response);
	}

	private UploadSuccessListener successListener;
	private UploadFailureListener failureListener;
	private Map<String, File> files;
	private int requestId;

	public ImageUploader(Context context) {
	}

	public void setOnUploadSuccessListener(UploadSuccessListener successListener) {
		this.successListener = successListener;
	}

	public void setOnUploadFailureListener(UploadFailureListener failureListener) {
		this.failureListener = failureListener;
	}

	/** The server takes no extra parameters for this upload, so params are not sent. */
	public void upload(Map<String, String> params, Map<String, File> files) {
		this.files = files;
		final int id = ++requestId;
		final Map<Integer, String> paths = new HashMap<>();
		for (File file : files.values()) {
			paths.put(paths.size(), file.getPath());
		}
		new BackgroundTask().execute(new TaskCallback() {
			ApiResult result;

			@Override
			public void doInBackground() {
				result = ApiClient.getInstance().uploadImages(paths);
			}

			@Override
			public void onPostExecute() {
				Map<Integer, Object> urls = (Map<Integer, Object>) result.getData();
				if (urls != null && urls.size() == paths.size()) {
					List<Object> imgs = new ArrayList<>();
					for (int i = 0; i < paths.size(); i++) {
						imgs.add(urls.get(i));
					}
					successListener.onSuccess(id, 200, new Gson().toJson(Collections.singletonMap("imgs", imgs)));
				} else {
					failureListener.onFailure(id, -1, result.getMessage());
				}
			}
		});
	}

	/** Empties the queue of the last upload. */
	public void reset() {
		if (files != null) {
			files.clear();
		}
	}
}
