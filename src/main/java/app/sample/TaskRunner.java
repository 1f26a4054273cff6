/*
 * Stores a StreamRequest via setTask; run passes it to handlePacket, so set it first.
 */
package app.sample;

public abstract class TaskRunner implements Runnable, PacketHandler
{
  private StreamRequest task;
  
  @Override
  public void run()
  {
    handlePacket(this.task);
  }
  
  public void setTask(StreamRequest task)
  {
    this.task = task;
  }
}
