package app;

/** The activity as the game's listener (the same object as its LauncherHost). */
public interface GameListener {
}
