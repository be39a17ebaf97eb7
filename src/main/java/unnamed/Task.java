/*
 * Abstract unit of work with a payload, progress, retry count and status held as plain fields, and
 * subclasses supply execute. The accessors only read and write these fields, and nothing here
 * checks their ranges.
 */
package unnamed;

public abstract class Task {
  private Object payload;
  
  private int progress;
  
  private int retryCount;
  
  private int status;
  
  public abstract void execute();
  
  public final Object getPayload() {
    return this.payload;
  }
  
  public final int getProgress() {
    return this.progress;
  }
  
  public final int getRetryCount() {
    return this.retryCount;
  }
  
  public final int getStatus() {
    return this.status;
  }
  
  public final void setPayload(Object payload) {
    this.payload = payload;
  }
  
  public final void setProgress(int progress) {
    this.progress = progress;
  }
  
  public final void setRetryCount(int retryCount) {
    this.retryCount = retryCount;
  }
  
  public final void setStatus(int status) {
    this.status = status;
  }
}
