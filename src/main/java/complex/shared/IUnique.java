/*
 * Supplies the string key under which UniqueCollection stores an item.
 */
package complex.shared;

public interface IUnique
{
	String ID();
}
