/*
 * Binds a list of ArticleBean to rows of the item_search_content layout, filling only the tv_name
 * text with each title run through EncyclopediasSearchAdapter.highlight. The list reference is
 * kept as passed, so changes to it show once the caller notifies the adapter.
 */
package com.mirodex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirodex.R;
import com.mirodex.bean.ArticleBean;

import java.util.List;

/**
 * Article search results: each title, with the keyword coloured as in the entry search.
 */
public class ArticleAdapter extends BaseAdapter {
	private Context context;
	private List<ArticleBean> articles;
	private String keyword;

	public ArticleAdapter(Context context, List<ArticleBean> articles) {
		this.context = context;
		this.articles = articles;
	}

	/** Set non-null before rows are drawn, as for EncyclopediasSearchAdapter. */
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	@Override
	public int getCount() {
		return articles.size();
	}

	@Override
	public Object getItem(int position) {
		return articles.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are row positions, so an id stays with the row, not with the article, when the list
		// order changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused without inflating again; only its title text is rewritten
		// below.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_search_content, parent, false);
		}
		TextView name = (TextView) convertView.findViewById(R.id.tv_name);
		// The keyword is read at bind time, so a new one from setKeyword applies to rows bound
		// afterwards.
		name.setText(EncyclopediasSearchAdapter.highlight(articles.get(position).getTitle(), keyword));
		return convertView;
	}
}
