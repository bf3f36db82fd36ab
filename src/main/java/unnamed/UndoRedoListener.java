package unnamed;

/**
 * Reports history changes with an enabled flag and a step count.
 */
public interface UndoRedoListener
{
    void onRedoStateChanged(boolean enabled, int undoCount);
    void onUndoStateChanged(boolean enabled, int redoCount);
}
