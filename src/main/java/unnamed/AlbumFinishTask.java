/*
 * Runnable that clears the album engine's current selection when run.
 */
package unnamed;

class AlbumFinishTask implements Runnable {
  final AlbumEngine engine;

  AlbumFinishTask(AlbumEngine albumengine) {
    engine = albumengine;
  }

  @Override
  public void run() {
    engine.resetSelection();
  }
}
