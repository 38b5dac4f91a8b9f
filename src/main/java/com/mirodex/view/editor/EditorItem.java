package com.mirodex.view.editor;

/**
 * One block of a rich editor's content: a text, or a picture (its local path, and the URL once
 * uploaded).
 */
public class EditorItem {
	private String text;
	private String imagePath;
	private String imageUrl;

	public EditorItem(String text, String imagePath) {
		this.text = text;
		this.imagePath = imagePath;
	}

	public String getText() {
		return text;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/** The block as HTML: the text with its line breaks as <br/>, or the picture as an img tag. */
	public String getContent() {
		if (text != null) {
			return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;").replace("\n", "<br/>");
		}
		return "<img src=\"" + (imageUrl != null ? imageUrl : imagePath) + "\"/>";
	}
}
