/*
 * Keeps one shared loader whose fixed pool decodes each request off the main thread and posts the
 * result back through a main-looper Handler. The view's tag records the path it last asked for,
 * and a posted result is applied only if the tag still matches.
 */
package com.mirodex.view.editor;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.mirodex.utils.CommonUtils;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Loads thumbnails of local pictures on a pool of threads, the newest request first (LIFO) or
 * the oldest (FIFO); a view recycled for another path in the meantime is left alone.
 */
public class SEImageLoader {

	public enum Type {
		FIFO, LIFO
	}

	private static SEImageLoader instance;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final ThreadPoolExecutor pool;

	private SEImageLoader(int threadCount, final Type type) {
		// The core and maximum sizes are the same, so the pool never grows past threadCount; once
		// those threads are busy, execute queues further tasks through offer.
		pool = new ThreadPoolExecutor(threadCount, threadCount, 0, TimeUnit.MILLISECONDS, new LinkedBlockingDeque<Runnable>() {
			@Override
			public boolean offer(Runnable task) {
				// LIFO puts a task at the head of the queue, so the newest request runs next; FIFO
				// keeps arrival order.
				return type == Type.LIFO ? offerFirst(task) : offerLast(task);
			}
		});
	}

	/**
	 * Only the first call's thread count and order take effect; every later call gets that same
	 * loader, whatever it passes.
	 */
	public static synchronized SEImageLoader getInstance(int threadCount, Type type) {
		if (instance == null) {
			instance = new SEImageLoader(threadCount, type);
		}
		return instance;
	}

	public void loadImage(final String path, final ImageView imageView) {
		// A later call for the same view overwrites this tag, and this result is then dropped when
		// it arrives.
		imageView.setTag(path);
		pool.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = CommonUtils.loadScaledBitmap(path, new PointF(300, 300));
				// Views may only be changed on the main thread, so the bitmap is handed back
				// there.
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (path.equals(imageView.getTag())) {
							imageView.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}
}
