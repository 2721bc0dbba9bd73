/*
 * A Runnable that passes its held job to SaveServerJob.execute on whatever thread runs it.
 */
package app.worker;

public final class SaveServerTask implements Runnable {

  public final app.worker.SaveServerJob task;

  public SaveServerTask(app.worker.SaveServerJob job) {
    this.task = job;
  }

  @Override
  public final void run() {
    SaveServerJob.execute(this.task);
  }
}
