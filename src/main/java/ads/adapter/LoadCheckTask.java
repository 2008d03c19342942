package ads.adapter;

public class LoadCheckTask implements Runnable {
   public final NativeExpressLoadListener2 owner;

   public LoadCheckTask(NativeExpressLoadListener2 owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      // Delivers the ads loaded so far when fewer than requested arrived in time
      if (this.owner.ads.size() < this.owner.requestCount) {
         this.owner.listener.onAdLoad(this.owner.ads);
      }

   }
}
