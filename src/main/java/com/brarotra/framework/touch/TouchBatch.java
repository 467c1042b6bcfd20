/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.brarotra.framework.touch;

class TouchBatch
{
}
