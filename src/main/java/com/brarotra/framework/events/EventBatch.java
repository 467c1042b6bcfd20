/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.brarotra.framework.events;

class EventBatch
{
}
