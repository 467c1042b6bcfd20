/*
 * The phases FadeController steps through in order; Finished also means idle.
 */
package com.brarotra.framework.ui;

enum FadeState
{
	FadeIn, Stay, FadeOut, Finished;
}
