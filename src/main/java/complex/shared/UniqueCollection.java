/*
 * Keeps items keyed by their ID, so adding an item whose ID is already present replaces the
 * earlier item.
 */
package complex.shared;

import java.util.HashMap;
import java.util.Iterator;

public class UniqueCollection<T extends IUnique>
{
	private HashMap<String, T> items;

	public UniqueCollection()
	{ items = new HashMap<String, T>(); }

	public int Count()
	{ return items.size(); }

	public T Get(String id)
	{ return items.get(id); }

	public void Add(T item)
	{ items.put(item.ID(), item); }

	public void Remove(String id)
	{ items.remove(id); }

	public void Remove(T item)
	{ Remove(item.ID()); }

	public void Clear()
	{ items.clear(); }

	/**
	 * Iterates the values in hash order, not in insertion order.
	 */
	public Iterator GetIterator()
	{ return items.values().iterator(); }
}
