/*
 * Declares the single release operation that Disposable implements.
 */
package complex.shared;

public interface IDisposable
{
	void Dispose();
}
