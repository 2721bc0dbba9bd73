/*
 * Runnable that takes the task's engine, calls ensureReady, then has the engine process the owner,
 * in that order on every run.
 */
package app.install;

public final class ServiceTaskRunnable
  implements Runnable
{
  public final ServiceTask task;
  public final TaskOwner owner;

  public ServiceTaskRunnable(ServiceTask task, TaskOwner owner) {


    this.task = task;
    this.owner = owner;
  }

  @Override
  public final void run() {

    ServiceEngine engine = this.task.engine;
    engine.ensureReady();
    engine.process(this.owner);
  }
}
