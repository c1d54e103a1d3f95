/*
 * Runnable that calls the container's startGpsAnimation, which starts only while the top fragment
 * is a MapInteractiveFragment.
 */
package com.autonavi.map.core;

public final class StartGpsAnimationTask implements Runnable{

	final AutoMapContainer container;
	
	public StartGpsAnimationTask(AutoMapContainer container) {
		this.container = container;
	}
	
	@Override
	public final void run() {
		container.startGpsAnimation();
	}

}
