/*
 * Handed to the dialog factory in showMask. It resumes adverts and then, after a delay of 200,
 * sends the mask type with argument -1 to the id it holds, which showMask supplies as channelId.
 */
package unnamed;

class MaskDismissTask implements Runnable {
  final CloudMaskHelper owner;
  
  private int maskType;
  
  private int sessionId;
  
  public MaskDismissTask(CloudMaskHelper owner, int sessionId, int maskType) {
    this.owner = owner;
    this.sessionId = sessionId;
    this.maskType = maskType;
  }
  
  @Override
  public void run() {
    AdvertController.setAdvertPaused(false);
    HandlerUtil.sendArgsDelayed(null, this.sessionId, this.maskType, -1, 200L);
  }
}
