package com.mirodex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.yifang.ui.YFImageView;

import java.io.File;

/**
 * A YFImageView drawn inside the circle that fits its bounds (avatars).
 */
public class CircleYFImageView extends YFImageView {
	private final Path circle = new Path();

	public CircleYFImageView(Context context) {
		super(context);
	}

	public CircleYFImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Shows a picture from a local file. */
	public void setImagePath(String path) {
		Glide.with(getContext()).load(new File(path)).into(this);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		circle.reset();
		circle.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
		canvas.clipPath(circle);
		super.onDraw(canvas);
	}
}
