/*
 * Abstract ListView whose subclasses supply an optional header view, an optional footer view and a
 * layout resource id through three factory methods that the constructor calls once. Whichever
 * views are non-null are attached as header and footer before any adapter is set. The list
 * registers itself as its own item click listener, so subclasses handle taps in onItemClick. The
 * plain ListAdapter overload of setAdapter always throws.
 */
package com.autonavi.auto.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.autonavi.minimap.widget.ListViewWithHeaderAdapter;

public abstract class AutoListViewWithHeader extends ListView implements
		AdapterView.OnItemClickListener, ListViewWithHeaderAdapter.OnNotifyViewChangeListener {

	private View headerView;
	private View footerView;
	private int layoutResId;

	/**
	 * 不支持普通ListAdapter，调用即抛出异常
	 * 
	 * @param adapter
	 */
	@Override
	@Deprecated
	public void setAdapter(ListAdapter adapter) {
		// Any call with a plain ListAdapter fails here at run time rather than binding the
		// adapter.
		throw new RuntimeException(
				"please use setAdapter with ListViewWithHeaderAdapter !!!");
	}

	public AutoListViewWithHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		// These abstract methods run from the superclass constructor, before the subclass's own
		// field initializers, so implementations must not depend on subclass fields.
		headerView = createHeaderView();
		footerView = createFooterView();
		layoutResId = getLayoutResId();

		if (headerView != null) {
			addHeaderView(headerView);
			setHeaderDividersEnabled(true);
		}

		if (footerView != null) {
			addFooterView(footerView);
			setFooterDividersEnabled(false);
		}

		// The class declares OnItemClickListener without implementing onItemClick, so each
		// concrete subclass must supply it.
		setOnItemClickListener(this);
	}

	protected abstract View createHeaderView();

	protected abstract View createFooterView();

	protected abstract int getLayoutResId();

}
