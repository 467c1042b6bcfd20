/*
 * A deque of objects in a fixed-size circular array: head is the first occupied slot and tail the
 * slot after the last. Both start mid-array so either end can grow. One slot always stays free, so
 * capacity n holds at most n - 1 items, and head == tail means empty. beginIteration and next
 * share one iteration cursor.
 */
package com.brarotra.framework.util;

public class RingBuffer
{
    private Object[] elements;
    
    /**
     * These defaults are replaced by the constructor.
     */
    private int capacity = 1024;
    private int head = capacity / 2;
    private int tail = head;
    private int iterIndex = -1;
    
    public RingBuffer(int initialCapacity)
    {
    	capacity = initialCapacity;
    	head = capacity / 2;
    	tail = head;
    	elements = new Object[initialCapacity];
    }
    
    public Object get(int index)
    {
    	// No bounds check; one wrap covers valid indices: capacity 8, head 6 and index 3 give slot
    	// 1.
    	int i = head + index;
    	return elements[i >= capacity ? i - capacity : i];
    }
    
    public void addFirst(Object element)
    {
        head--;
        if (head < 0)
        {
            head = capacity - 1;
        }
        // Meeting tail means the buffer was already full.
        if (head == tail)
        {
            throw new IllegalStateException();
        }
        elements[head] = element;
    }

    public boolean isEmpty()
    {
        return this.head == this.tail;
    }

    public int size()
    {
        final int size = this.tail - this.head;
        // Wrapped case: tail 2, head 6 and capacity 8 give -4 + 8 = 4.
        return size < 0 ? size + this.capacity : size;
    }
    
    public void removeAt(int index)
    {
    	// Index is relative to head. Later elements shift down one slot, then removeLast drops the
    	// duplicated last one. An index outside the stored range changes nothing.
    	int arrayIndex = head + index; 
            if (head < tail && head <= arrayIndex && arrayIndex < tail)
            {
            	for (int i = arrayIndex; i < tail; i++)
            		elements[i] = elements[i + 1];
            	removeLast();
            }
            else if (head > tail && (arrayIndex < tail || arrayIndex >= head))
            {
            	// Wrapped layout: i runs past the array end and % capacity folds it back.
            	for (int i = arrayIndex; i < tail + capacity; i++)
	            {
	                int currIndex = i % capacity;
	                int nextIndex = (i + 1) % capacity;
	                elements[currIndex] = elements[nextIndex];
	            }
	            removeLast();
            }
    }

    public void addLast(Object element)
    {
        elements[tail] = element;
        tail++;
        if (tail >= capacity) tail = 0;
        if (head == tail)
        {
            throw new IllegalStateException();
        }
    }
    
    public Object peekLast()
    {
    	return elements[tail == 0 ? capacity - 1 : tail - 1];
    }
    
    public void removeLast()
    {
    	if (head != tail)
    	{
	        tail--;
	        if (tail < 0)
	            tail = capacity - 1;
	        // Clears the slot so the removed object is no longer held.
	        elements[tail] = null;
    	}
    }
    
    public void clear()
    {
    	// Nulls only the live slots, then recentres head and tail like a new buffer.
    	if (head < tail)
    	{
	        for (int i = head; i < tail; i++)
	        	elements[i] = null;
    	}
    	else if (head > tail)
    	{
	        for (int i = head; i < capacity; i++)
	        	elements[i] = null;
	        for (int i = 0; i < tail; i++)
	        	elements[i] = null;
    	}
        
        head = capacity / 2;
        tail = head;
        iterIndex = -1;
    }
    
    public boolean beginIteration()
    {
    	iterIndex = head;
    	return head != tail;
    }
    
    public Object next()
    {
    	// next does not stop at tail, so callers bound the loop by size() after beginIteration,
    	// which returns false when the buffer is empty.
    	Object element = elements[iterIndex++];
        if (iterIndex == capacity)
        	iterIndex = 0;
        return element;
    }
}
