package complex.shared;

public final class BuildConfig
{
	public final static boolean DEBUG = false;
}
