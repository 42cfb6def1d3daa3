package complex.shared;

public class Path
{
	/**
	 * The text after the last dot, without the dot; an empty string when the name has none.
	 */
	public static String GetFileExtension(String fileName)
	{
		int dot = fileName.lastIndexOf('.');
		return dot < 0 ? "" : fileName.substring(dot + 1);
	}
}
