package app;

/** The platform side that hosts the game (the Android activity); callers cast it to AndroidLauncher. */
public interface LauncherHost {
}
