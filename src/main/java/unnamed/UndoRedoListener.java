/*
 * Reports whether undo and redo are available and how many steps each has.
 */
package unnamed;

public interface UndoRedoListener
{
    void onUndoStateChanged(boolean enabled, int undoCount);
    void onRedoStateChanged(boolean enabled, int redoCount);
}
