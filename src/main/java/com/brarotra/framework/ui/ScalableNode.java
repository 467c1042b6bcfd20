/*
 * A Node that also takes a uniform scale; this is the type that actions act on.
 */
package com.brarotra.framework.ui;

public interface ScalableNode extends Node
{
	void setScale(float scale);
}
