/*
 * Callback that the video offer runs after it is dismissed.
 */
package com.jalrinor.wildChery.utils;

public interface Reinitsounds {
	void reinitialiseSounds();
}
