/*
 * Builds three ad candidates and prints how each one is priced, classified and displayed. The
 * banner bids and the link has no cache time but a fallback price. The shake candidate meets every
 * per-ad shake condition. The global shake switch is turned on before printing, so only the shake
 * candidate gets shake pricing. The shake candidate's creative is then limited and printed again,
 * and the second print shows its price dropping back.
 */
import com.fl.saas.AdSource;
import com.fl.saas.SdkConfig;
import com.fl.saas.ShakeLimiter;

/**
 * Fills in three ad candidates and prints their prices, kinds and display settings.
 */
public class AdSourceExample {
    public static void main(String[] args) {
        AdSource banner = new AdSource();
        banner.adId = 101;
        banner.requestId = "req-banner";
        banner.trackId = "track-banner";
        banner.adType = "A";
        banner.format = 2;
        banner.bidding = "A";
        banner.cacheTime = 120;

        AdSource link = new AdSource();
        link.adId = 102;
        link.requestId = "req-link";
        link.trackId = "track-link";
        link.adType = "A";
        link.format = 8;
        // A cache time of 0 makes the price fall back to fallbackPrice, so this link prints
        // price=45.
        link.cacheTime = 0;
        link.fallbackPrice = 45;

        AdSource shake = new AdSource();
        shake.adId = 103;
        shake.requestId = "req-shake";
        shake.trackId = "track-shake";
        shake.adSourceId = 7;
        shake.creativeId = "creative-shake";
        shake.cacheTime = 80;
        shake.shakeEnabled = 1;
        shake.shakeUrl = "https://example.com/shake";
        // 150 exceeds the cacheTime of 80, which the tests require before shake pricing applies,
        // so this candidate prints price=150 while shaking.
        shake.shakeThreshold = 150;
        shake.showStyle = 2;
        shake.setInteractive("A");
        shake.setFloatPosition(3);

        // The switch starts at 0, and without this call no candidate would shake.
        SdkConfig.setShakeSwitch(1);
        for (AdSource source : new AdSource[] {shake, banner, link}) {
            print(source);
        }

        // This limits the pair made of adSourceId 7 and "creative-shake", so the next
        // updateShakeState turns shaking off and the price returns to 80.
        ShakeLimiter.getInstance().limit(shake.creativeId, shake.adSourceId);
        System.out.println("after limiting " + shake.creativeId + ":");
        print(shake);
    }

    private static void print(AdSource source) {
        // isShaking reports the state computed by the last updateShakeState, so it is refreshed
        // here to reflect the current switch and limiter.
        source.updateShakeState();
        System.out.println(source);
        System.out.println("  price=" + source.getNonNegativePrice() + " shaking=" + source.isShaking()
                + " banner=" + source.isBannerAd() + " link=" + source.isLinkAd()
                + " video=" + source.isVideo() + " brand=" + source.isBrandAd()
                + " bidding=" + source.isBidding() + " interactive=" + source.isInteractive()
                + " float=" + source.getFloatPosition() + " style=" + source.getShowStyle());
    }
}
