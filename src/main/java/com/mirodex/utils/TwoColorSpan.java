/*
 * Replaces the span's text with that text drawn inside an outlined rounded rectangle. getSize and
 * draw compute the same width, so the space reserved on the line matches what is drawn.
 */
package com.mirodex.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Draws its text as a tag: a rounded frame in the frame colour around the text in the text colour.
 */
public class TwoColorSpan extends ReplacementSpan {
	private int frameColor;
	private int textColor;

	public TwoColorSpan(int frameColor, int textColor) {
		this.frameColor = frameColor;
		this.textColor = textColor;
	}

	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
		// Adds half the text size to the text width, a quarter on each side: 40 px of text at size
		// 20 takes 50 px.
		return (int) (paint.measureText(text, start, end) + paint.getTextSize() / 2);
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
		float width = paint.measureText(text, start, end) + paint.getTextSize() / 2;
		// Saves the paint's style and colour and restores them at the end, so the caller's paint
		// comes back unchanged.
		Paint.Style style = paint.getStyle();
		int color = paint.getColor();
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(frameColor);
		// The frame runs from the ascent to the descent around baseline y, inset one pixel on each
		// side, with 4 px corner radii.
		canvas.drawRoundRect(new RectF(x + 1, y + paint.ascent(), x + width - 1, y + paint.descent()), 4, 4, paint);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(textColor);
		canvas.drawText(text, start, end, x + paint.getTextSize() / 4, y, paint);
		paint.setStyle(style);
		paint.setColor(color);
	}
}
