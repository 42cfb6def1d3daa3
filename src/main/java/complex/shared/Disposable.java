/*
 * Runs OnDisposed at most once per object, whether Dispose is called directly or by finalization
 * in the garbage collector.
 */
package complex.shared;

public abstract class Disposable implements IDisposable
{
	@Override
	protected void finalize() throws Throwable
	{
		Dispose();
		super.finalize();
	}

	private boolean disposed = false;

	@Override
	public void Dispose()
	{
		if(!disposed)
		{
			disposed = true;
			OnDisposed();
		}
	}

	protected abstract void OnDisposed();

	public boolean IsDisposed()
	{ return disposed; }
}
