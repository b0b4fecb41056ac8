/*
 * Immutable holder set as a view's tag so that the view's current LoadTask can be looked up later.
 */
package cn.garnera.lib.image;

/**
 * The view tag that ties an ImageView to its current load task.
 */
final class LoadTaskHolder {
    private final LoadTask task;

    LoadTaskHolder(LoadTask task) {
        this.task = task;
    }

    final LoadTask getTask() {
        return this.task;
    }
}
