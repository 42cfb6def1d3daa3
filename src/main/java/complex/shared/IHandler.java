package complex.shared;

// event handler
public interface IHandler
{
	/**
	 * Called when the event fires; arg carries the event data.
	 */
	void Invoke(Object arg);
}
