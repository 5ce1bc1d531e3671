package com.raltatia.ui;

import android.view.animation.Animation;

/**
 * Follows the splash animation; LoadDelayThread moves on from the splash, not this listener.
 */
class SplashAnimationListener implements Animation.AnimationListener {

	final LoadActivity owner;

	SplashAnimationListener(LoadActivity owner) {
		this.owner = owner;
	}

	public void onAnimationStart(Animation animation) {
	}

	public void onAnimationRepeat(Animation animation) {
	}

	/**
	 * Does nothing, so the animation's length or cancelling it never changes when the splash
	 * closes.
	 */
	public void onAnimationEnd(Animation animation) {
	}
}
