// Stand-in for the Tanx ad SDK (not served by any registry): what a load asks for.
package com.alimm.tanx.core.request;

public class TanxAdSlot {
    private int adCount = 1;
    private String pid;
    private int adType;
    private String[] nativeTemplateId;

    public int getAdCount() {
        return adCount;
    }

    public String getPid() {
        return pid;
    }

    public static class Builder {
        private final TanxAdSlot slot = new TanxAdSlot();

        public Builder adCount(int adCount) {
            slot.adCount = adCount;
            return this;
        }

        public Builder pid(String pid) {
            slot.pid = pid;
            return this;
        }

        public Builder adType(int adType) {
            slot.adType = adType;
            return this;
        }

        public Builder nativeTemplateId(String[] ids) {
            slot.nativeTemplateId = ids;
            return this;
        }

        public TanxAdSlot build() {
            return slot;
        }
    }
}
