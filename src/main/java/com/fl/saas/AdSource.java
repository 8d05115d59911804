/*
 * Holds one ad source's settings, creative data, tracking URL lists and timing values as a
 * serializable object, with a few methods that derive price and classify the ad. Most fields are
 * public and read or written directly by callers. Price depends on shakeState, a cached flag that
 * only updateShakeState sets, using ShakeLimiter and SdkConfig. getPrice, getNonNegativePrice and
 * toString therefore only show shake pricing after updateShakeState has run, and only as of that
 * run. The nested classes carry material, creative and report data, and they are Serializable too.
 */
package com.fl.saas;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdSource implements Serializable {
    public String titleText;
    public String adType;
    public String descText;
    public int format;
    public String brandText;
    public int skipSeconds;
    /**
     * Null until setFloatPosition is called; getFloatPosition replaces null with a default, so
     * read it through the getter.
     */
    private FloatPosition floatPosition;
    public String bidding;
    public int sourceIndex;
    public int maxRetry;
    public int sortWeight;
    public int templateType;
    public int priority;
    public int priorityLevel;
    public int viewTimeout;
    public int rewardType;
    public int gravity;
    public AdCreative creative;
    public int typeCode;
    public int brandFlag;
    public int playTime;
    public int retryCount;
    public long expireTime;
    public int platformCode;
    public long fetchTime;
    public long requestTime;
    public int orderIndex;
    public long firstShowTime;
    public int modeIndex;
    public long lastShowTime;
    public int retainCount;
    public long startTime;
    public String qualityTag;
    public int slotWidth;
    public int fallbackPrice;
    public int cacheTime;
    public int shakeEnabledUnused;
    public double ecpm;
    public long loadStartTime;
    public AdMaterial material;
    public String extraData;
    public long loadTimeoutMillis;
    public double bidRate;
    public long loadEndTime;
    public String buttonText;
    public int priceValue;
    public int landingType;
    public String openUrl;
    public int shakeEnabled;
    public int rewardFlag;
    public String jumpUrl;
    public int shakeThreshold;
    public int skipFlag;
    public int soundFlag;
    public int adSourceId;
    public int stateCode;
    public String shakeUrl;
    public int errorCode;
    /**
     * Fields from here on have explicit defaults, so a new instance has empty strings instead of
     * nulls for its string fields.
     */
    public int adId = 0;
    public String bidToken = "";
    public String filterTag = "";
    public String requestId = "";
    public String helperTag = "";
    public String creativeId = "";
    public String materialUrl = "";
    public int bidType = 0;
    public int loadTimeout = 0;
    public String sourceTagValue = "";
    public String trackId = "";
    public boolean clickable = false;
    private boolean interactiveFlag = false;
    public String adSlotType = "S";
    public int visible = 0;
    public int widthValue = 50;
    public int heightValue = 50;
    public String brandName = "广告";
    public String adTag = "";
    public long videoDuration = 0L;
    public String sourceName = "";
    public int rankValue = -1;
    public String priceStr = "0";
    public String iconUrl = "";
    public String pkgName = "";
    public String packageName = "";
    public int scaleMode = 1;
    public int slotHeight = 0;
    public int uploadFlag = 0;
    public int muteFlag = 0;
    public int shakeReady = 0;
    public int fillMode = 0;
    public boolean autoPlay = false;
    public boolean replayable = false;
    public int closeDelay = 0;
    public int preloadFlag = 0;
    public int reserveFlag = 0;
    public boolean fullscreen = false;
    public int orientation = 0;
    public int showOrder = 1;
    public String landingUrl = "";
    public String textA = "";
    public String textB = "";
    public String textC = "";
    public String textD = "";
    public String textE = "";
    public String textF = "";
    public String textG = "";
    public String textH = "";
    public String textI = "";
    public String textJ = "";
    public String textK = "";
    public String textL = "";
    public String textM = "";
    public String textN = "";
    public int preloadState = 0;
    public int displayCount = 0;
    public int showStyle = 0;
    public int downloadState = 0;
    public int installState = 0;
    /**
     * Each tracking list starts as an empty ArrayList, so callers can iterate or add without a
     * null check unless a caller reassigns the public field.
     */
    public List<String> impressionUrls = new ArrayList<>();
    public List<String> clickUrls = new ArrayList<>();
    public List<String> closeUrls = new ArrayList<>();
    public List<String> startUrls = new ArrayList<>();
    public List<String> endUrls = new ArrayList<>();
    public List<String> errorUrls = new ArrayList<>();
    public List<String> loadUrls = new ArrayList<>();
    public List<String> showUrls = new ArrayList<>();
    public List<String> pauseUrls = new ArrayList<>();
    public List<String> resumeUrls = new ArrayList<>();
    public List<String> skipUrls = new ArrayList<>();
    public List<String> rewardUrls = new ArrayList<>();
    public List<String> playUrls = new ArrayList<>();
    public List<String> completeUrls = new ArrayList<>();
    public List<String> shakeUrls = new ArrayList<>();
    public List<String> slideUrls = new ArrayList<>();
    public List<String> deeplinkUrls = new ArrayList<>();
    public List<String> downloadUrls = new ArrayList<>();
    public List<String> installUrls = new ArrayList<>();
    public List<String> launchUrls = new ArrayList<>();
    public List<String> videoUrls = new ArrayList<>();
    public List<String> imageUrls = new ArrayList<>();
    public List<String> labelUrls = new ArrayList<>();
    public List<String> tagUrls = new ArrayList<>();
    public List<String> noticeUrls = new ArrayList<>();
    public String pageName = "";
    public int pageIndex = 1;
    public String reportKey = "";
    public String reportValue = "";
    public String apiKey = "";
    public String apiVersion = "2";
    public String apiUrl = "";
    public int cacheWindow = 1800;
    public int limit1 = -999;
    public int limit2 = -999;
    public int limit3 = -999;
    public int limit4 = -999;
    public int limit5 = -999;
    public int limit6 = -999;
    public int limit7 = -999;
    public int limit8 = -999;
    public int limit9 = -999;
    public int limit10 = -999;
    public int limit11 = -999;
    public int showCount = 0;
    public int clickCount = 0;
    public int viewCount = 0;
    public int levelA = 1;
    public int levelB = 0;
    public int levelC = 1;
    public int levelD = 1;
    public int levelE = 1;
    public int countA = 0;
    public boolean enabled = true;
    public int mode = 0;
    public int tagType = 0;
    public InteractionMode interactionMode = InteractionMode.NORMAL;
    public int maxCount = 100;
    public String strategy = "1";
    public String strategyAlt = "2";
    public int weight = 1;
    public int weightAlt = 1;
    /**
     * Cached result of the last updateShakeState call; it is false until that method runs and
     * drives getPrice and isShaking.
     */
    private boolean shakeState = false;

    public enum InteractionMode {
        NORMAL,
        SHAKE,
        SLIDE
    }

    /**
     * Maps the raw int through FloatPosition.fromValue; a null result is tolerated because the
     * getter substitutes FLOAT_TOP_RIGHT.
     */
    public void setFloatPosition(int value) {
        this.floatPosition = FloatPosition.fromValue(value);
    }

    /**
     * True only for exactly "A"; null or any other value clears the flag, because TextUtils.equals
     * treats null as unequal to "A".
     */
    public void setInteractive(String value) {
        this.interactiveFlag = TextUtils.equals(value, "A");
    }

    /**
     * Only a preloadState of 1 counts; the default of 0 and any other value read as false.
     */
    public boolean isPreload() {
        return this.preloadState == 1;
    }

    public int getDisplayCount() {
        return this.displayCount;
    }

    public void setSourceIndex(int sourceIndex) {
        this.sourceIndex = sourceIndex;
    }

    /**
     * The cache price is computed first in every case, but when shaking the result is
     * shakeThreshold instead. Example: cacheTime 0 and fallbackPrice 30 give 30, but with shaking
     * on and shakeThreshold 50 the result is 50.
     */
    public int getPrice() {
        int cachePrice = getCachePrice();
        if (isShaking()) {
            // Not clamped here; if cacheTime were negative, a shakeThreshold only above it could
            // still be negative.
            return this.shakeThreshold;
        }
        return cachePrice;
    }

    public FloatPosition getFloatPosition() {
        FloatPosition position = this.floatPosition;
        // Example: a source on which setFloatPosition was never called reports FLOAT_TOP_RIGHT.
        return position == null ? FloatPosition.FLOAT_TOP_RIGHT : position;
    }

    public int getSourceIndex() {
        return this.sourceIndex;
    }

    /**
     * Clamps getPrice at zero. Example: cacheTime -10 with shaking on and shakeThreshold -5 gives
     * getPrice -5, and this method returns 0.
     */
    public int getNonNegativePrice() {
        return Math.max(0, getPrice());
    }

    public int getFormat() {
        return this.format;
    }

    public ShowStyle getShowStyle() {
        // Converts the stored int on every call, so the result follows later writes to the public
        // showStyle field.
        return ShowStyle.fromValue(this.showStyle);
    }

    // Falls back to fallbackPrice when cacheTime is not positive; never negative.
    public int getCachePrice() {
        int price = this.cacheTime;
        // Example: cacheTime 0 and fallbackPrice 120 give 120; cacheTime -3 and fallbackPrice -7
        // give 0 after the clamp.
        if (price <= 0) {
            price = this.fallbackPrice;
        }
        return Math.max(0, price);
    }

    /**
     * Returns heightValue unchanged, which defaults to 50, with no range check.
     */
    public int getHeightPercent() {
        return this.heightValue;
    }

    // Shake pricing applies only when not limited, enabled, a shake URL is set,
    // the threshold exceeds cacheTime and the global switch is on.
    public void updateShakeState() {
        // The limiter is asked first and the rest short-circuits. Example: shakeEnabled 1, a
        // non-empty shakeUrl, shakeThreshold 80 and cacheTime 80 give false, since the threshold
        // must be strictly greater. The flag is a snapshot, so later field changes need another
        // call.
        this.shakeState = !(ShakeLimiter.getInstance().isLimited(this.creativeId, this.adSourceId) || this.shakeEnabled != 1 || TextUtils.isEmpty(this.shakeUrl) || this.shakeThreshold <= this.cacheTime || SdkConfig.getShakeSwitch() != 1);
    }

    public boolean isBidding() {
        // The explicit null check lets a missing bidding value read as non-bidding rather than
        // throwing.
        String str = this.bidding;
        if (str != null) {
            return "A".equals(str);
        }
        return false;
    }

    public boolean isInteractive() {
        return this.interactiveFlag;
    }

    public boolean isBrandAd() {
        return this.brandFlag == 1;
    }

    /**
     * Same test as isAdTypeA; both are true only when adType is exactly "A".
     */
    public boolean isSdkAd() {
        return TextUtils.equals("A", this.adType);
    }

    public boolean isAdTypeA() {
        return TextUtils.equals(this.adType, "A");
    }

    /**
     * Needs adType "A" and format 8; the same adType with format 2 is a banner instead.
     */
    public boolean isLinkAd() {
        return "A".equals(this.adType) && this.format == 8;
    }

    public boolean isShaking() {
        return this.shakeState;
    }

    /**
     * adSlotType defaults to "S", so this is false unless a caller sets it to "A".
     */
    public boolean isVideo() {
        return TextUtils.equals(this.adSlotType, "A");
    }

    /**
     * Needs adType "A" and format 2, so a link ad and a banner ad can never both be true.
     */
    public boolean isBannerAd() {
        return "A".equals(this.adType) && this.format == 2;
    }

    public static class AdMaterial implements Serializable {
        /**
         * Every dimension and format is kept as a string and starts empty, not null.
         */
        public String url = "";
        public String width = "";
        public String height = "";
        public String format = "";
    }

    /**
     * Fields have no defaults, so a new item has a null eventName and zero interval and times.
     */
    public static class ReportItem implements Serializable {
        public String eventName;
        public int interval;
        public int times;
    }

    /**
     * Unlike AdMaterial, these fields start as null or zero, so callers must check infoKey,
     * infoValue and infoReport for null.
     */
    public static class ExtraInfo implements Serializable {
        public String infoKey;
        public int infoStart;
        public int infoEnd;
        public int infoLevel;
        public long infoTime;
        public ReportItem infoReport;
        public String infoValue;
    }

    /**
     * creativeReports is not initialised, so it stays null until a caller assigns a list.
     */
    public static class AdCreative implements Serializable {
        public String creativeName;
        public int creativeType;
        public String creativeUrl;
        public String creativeDesc;
        public String creativeCover;
        public String creativeBrand;
        public ExtraInfo creativeInfo;
        public List<ReportItem> creativeReports;
        public ReportItem creativeMain;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AdSource{");
        sb.append("adv_id=");
        sb.append(this.adId);
        sb.append(", req_id='");
        sb.append(this.requestId);
        sb.append('\'');
        sb.append(", track_id='");
        sb.append(this.trackId);
        sb.append('\'');
        sb.append(", price=");
        sb.append(getPrice());
        sb.append('}');
        return sb.toString();
    }
}
