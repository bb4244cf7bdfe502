/*
 * Builds splash animations through a pluggable strategy: create simply delegates to the strategy
 * given to the constructor. Both strategies return a new AlphaAnimation that plays once and
 * repeats once in reverse. Each clamps its duration to a minimum.
 */
package com.duowan.supersdk.ui;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

public class AnimationFactory {
	private AnimationStrategy strategy;
	public AnimationFactory(AnimationStrategy strategy){
		this.strategy = strategy;
	}
	
	public Animation create() {
		return strategy.create();
	}
	
	public static class FadeInStrategy implements AnimationStrategy {
		private long duration;

		/**淡入的动画，时长至少1000ms
		 * @param duration
		 */
		public FadeInStrategy(long duration) {
			// Clamped to at least 1000 ms, so an argument of 600 gives 1000. Alpha goes from 0.3
			// to 1.0 and back.
			this.duration = (duration < 1000 ? 1000 : duration);
		}

		@Override
		public Animation create() {
			AlphaAnimation anim = new AlphaAnimation(0.3f, 1.0f);
			anim.setInterpolator(new DecelerateInterpolator());
			anim.setDuration(duration);
			anim.setRepeatCount(1);
			anim.setRepeatMode(Animation.REVERSE);
			return anim;
		}

	}

	public static class HoldAnimationStrategy implements AnimationStrategy {
		private long duration;

		/**
		 * 保持不变的动画，时长至少500ms
		 * @param duration
		 */
		public HoldAnimationStrategy(long duration) {
			// Clamped to at least 500 ms. Alpha stays at 1.0, so only the timing matters.
			this.duration = (duration < 500 ? 500 : duration);
		}

		@Override
		public Animation create() {
			AlphaAnimation anim = new AlphaAnimation(1.0f, 1.0f);
			anim.setInterpolator(new DecelerateInterpolator());
			anim.setDuration(duration);
			anim.setRepeatCount(1);
			anim.setRepeatMode(Animation.REVERSE);
			return anim;
		}

	}
	
	public interface AnimationStrategy{
		Animation create();
	}
}
