/*
 * Gathers touch input between dispatches: motion samples go into a growable int array as flat x,
 * y, action triples, and key codes go into a fixed array of 32 slots. clear only resets the
 * counts, so both arrays are reused.
 */
package com.brarotra.framework.touch;

public class TouchBuffer
{
    int capacity = 128;
    int keyCount;
    int motionCount;
    int[] motionData;
    int[] keyData;

    final int valuesPerEvent = 3;

    public TouchBuffer()
    {
        motionData = new int[capacity * valuesPerEvent];
        keyData = new int[32];
    }

    public int getMotionCount()
    {
        return motionCount;
    }

    public void addKey(int key)
    {
        // Keys past the 32nd are dropped until clear.
        if (keyCount < 32)
            keyData[keyCount++] = key;
    }

    public void addMotion(int x, int y, int action)
    {
        int index = motionCount * valuesPerEvent;
        motionData[index] = x;
        motionData[index + 1] = y;
        motionData[index + 2] = action;

        motionCount++;

        // Resize buffer if needed
        if (motionCount >= capacity)
        {
            int newCapacity = capacity * 2;

            int[] grown = new int[newCapacity * valuesPerEvent];
            System.arraycopy(motionData, 0, grown, 0, capacity * valuesPerEvent);

            motionData = grown;
            capacity = newCapacity;
        }

    }

    public int[] getMotionData()
    {
        return motionData;
    }

    public int getKeyCount()
    {
        return keyCount;
    }

    public int[] getKeyData()
    {
        return keyData;
    }

    public void clear()
    {
        motionCount = 0;
        keyCount = 0;
    }

}
