/*
 * Click listener whose onClick ignores every click.
 */
package com.autonavi.map.core;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener
{

	final AutoMapContainer container;
	
	public NoOpClickListener(AutoMapContainer container) {
		this.container = container;
	}

	@Override
	public final void onClick(View view) {
	}	
}
