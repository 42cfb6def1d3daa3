package complex.controls;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
