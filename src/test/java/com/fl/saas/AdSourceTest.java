/*
 * Robolectric JUnit tests of AdSource's pricing, shake-pricing conditions, kind checks,
 * display-code mapping, serialization and toString. Two pieces of state are shared across tests:
 * the static shake switch and the ShakeLimiter singleton. The switch is reset after every test.
 * The limiter is never cleared, so each test gives its candidates distinct creative ids so that
 * one test's limits cannot leak into another.
 */
package com.fl.saas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdSourceTest {

    /**
     * Without this reset, a test that left the switch at 1 would make the switch-off case in a
     * later test shake.
     */
    @After
    public void resetShakeSwitch() {
        SdkConfig.setShakeSwitch(0);
    }

    /**
     * The candidate meets every per-ad shake condition: enabled flag 1, a non-empty URL, threshold
     * 150 above cacheTime 100, and source 7. Only the global switch and the limiter decide whether
     * it shakes.
     */
    private static AdSource shakeSource(String creativeId) {
        AdSource source = new AdSource();
        source.creativeId = creativeId;
        source.adSourceId = 7;
        source.cacheTime = 100;
        source.shakeEnabled = 1;
        source.shakeUrl = "https://example.com/shake";
        source.shakeThreshold = 150;
        return source;
    }

    /**
     * The shaking flag is computed by updateShakeState, not on read, so each check refreshes it
     * first.
     */
    private static boolean shakesAfterUpdate(AdSource source) {
        source.updateShakeState();
        return source.isShaking();
    }

    @Test
    public void priceTakesCacheTimeElseFallbackAndNeverGoesNegative() {
        AdSource source = new AdSource();
        source.cacheTime = 120;
        source.fallbackPrice = 30;
        assertEquals(120, source.getCachePrice());
        assertEquals(120, source.getPrice());
        assertEquals(120, source.getNonNegativePrice());

        // With cacheTime 0, getPrice falls back to fallbackPrice, giving 30.
        source.cacheTime = 0;
        assertEquals(30, source.getPrice());

        // Both values are negative here, yet getCachePrice clamps -5 to 0 and getNonNegativePrice
        // also answers 0.
        source.cacheTime = -5;
        source.fallbackPrice = -10;
        assertEquals(0, source.getCachePrice());
        assertEquals(0, source.getNonNegativePrice());
    }

    @Test
    public void shakePricingAnswersThresholdWhenAllConditionsHold() {
        SdkConfig.setShakeSwitch(1);
        AdSource source = shakeSource("shake-on");
        assertTrue(shakesAfterUpdate(source));
        // While shaking, the price is the threshold of 150 rather than the cacheTime of 100.
        assertEquals(150, source.getPrice());
    }

    @Test
    public void shakePricingStaysOffWhenAnyConditionFails() {
        // The switch is still 0 here, so the candidate does not shake and keeps price 100.
        AdSource switchOff = shakeSource("shake-switch-off");
        assertFalse(shakesAfterUpdate(switchOff));
        assertEquals(100, switchOff.getPrice());

        SdkConfig.setShakeSwitch(1);
        AdSource limited = shakeSource("shake-limited");
        ShakeLimiter.getInstance().limit("shake-limited", 7);
        assertFalse(shakesAfterUpdate(limited));
        // Moving the same creative to source 8 gives a key the limiter never saw, so shaking
        // returns.
        limited.adSourceId = 8;
        assertTrue(shakesAfterUpdate(limited));

        AdSource disabled = shakeSource("shake-disabled");
        // Only 1 counts as enabled, so 2 fails this condition.
        disabled.shakeEnabled = 2;
        assertFalse(shakesAfterUpdate(disabled));

        AdSource noUrl = shakeSource("shake-no-url");
        noUrl.shakeUrl = "";
        assertFalse(shakesAfterUpdate(noUrl));

        AdSource equalThreshold = shakeSource("shake-equal");
        // The threshold must be strictly above cacheTime, so 100 against 100 leaves shaking off
        // and the price at 100.
        equalThreshold.shakeThreshold = 100;
        assertFalse(shakesAfterUpdate(equalThreshold));
        assertEquals(100, equalThreshold.getPrice());
    }

    @Test
    public void kindChecksMatchOnlyTheirExactValues() {
        AdSource source = new AdSource();
        assertFalse(source.isBidding());
        // The match is case-sensitive: "a" is not bidding, only "A" is.
        source.bidding = "a";
        assertFalse(source.isBidding());
        source.bidding = "A";
        assertTrue(source.isBidding());

        assertFalse(source.isSdkAd());
        assertFalse(source.isAdTypeA());
        source.adType = "A";
        assertTrue(source.isSdkAd());
        assertTrue(source.isAdTypeA());
        source.format = 2;
        assertTrue(source.isBannerAd());
        assertFalse(source.isLinkAd());
        source.format = 8;
        assertTrue(source.isLinkAd());
        assertFalse(source.isBannerAd());
        // A link ad needs both adType "A" and format 8, so format 8 alone with "B" is not a link.
        source.adType = "B";
        assertFalse(source.isLinkAd());

        assertFalse(source.isVideo());
        source.adSlotType = "A";
        assertTrue(source.isVideo());

        assertFalse(source.isBrandAd());
        source.brandFlag = 1;
        assertTrue(source.isBrandAd());

        assertFalse(source.isPreload());
        source.preloadState = 1;
        assertTrue(source.isPreload());

        source.setInteractive("A");
        assertTrue(source.isInteractive());
        source.setInteractive("a");
        assertFalse(source.isInteractive());
        // A null interactive value yields false without throwing.
        source.setInteractive(null);
        assertFalse(source.isInteractive());
    }

    @Test
    public void displaySettingsMapCodesWithDefaults() {
        AdSource source = new AdSource();
        // An unset position reads as FLOAT_TOP_RIGHT, and code 9 also lands there because
        // FloatPosition.fromValue returns null for unknown codes.
        assertEquals(FloatPosition.FLOAT_TOP_RIGHT, source.getFloatPosition());
        source.setFloatPosition(3);
        assertEquals(FloatPosition.FLOAT_BOTTOM_LEFT, source.getFloatPosition());
        source.setFloatPosition(1);
        assertEquals(FloatPosition.FLOAT_TOP_LEFT, source.getFloatPosition());
        source.setFloatPosition(9);
        assertEquals(FloatPosition.FLOAT_TOP_RIGHT, source.getFloatPosition());

        assertEquals(ShowStyle.DEFAULT, source.getShowStyle());
        source.showStyle = 1;
        assertEquals(ShowStyle.HALF_SCREEN, source.getShowStyle());
        source.showStyle = 2;
        assertEquals(ShowStyle.FULL_SCREEN, source.getShowStyle());
        // Code 5 has no ShowStyle, so ShowStyle.fromValue answers DEFAULT.
        source.showStyle = 5;
        assertEquals(ShowStyle.DEFAULT, source.getShowStyle());
    }

    @Test
    public void serializationKeepsTheRecord() throws Exception {
        // The switch is on and updateShakeState runs before writing, so the copy is checked for a
        // shaking state and price of 150 without being updated again. This shows the computed
        // state travels with the serialized object.
        SdkConfig.setShakeSwitch(1);
        AdSource source = shakeSource("shake-serialized");
        // The nested creative and material objects and the clickUrls list must survive the round
        // trip as well.
        source.creative = new AdSource.AdCreative();
        source.creative.creativeName = "spring sale";
        source.material = new AdSource.AdMaterial();
        source.material.url = "https://example.com/a.png";
        source.clickUrls.add("https://example.com/click");
        source.setFloatPosition(4);
        source.setInteractive("A");
        source.updateShakeState();

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(source);
        }
        AdSource copy;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            copy = (AdSource) in.readObject();
        }

        assertEquals("spring sale", copy.creative.creativeName);
        assertEquals("https://example.com/a.png", copy.material.url);
        assertEquals(Arrays.asList("https://example.com/click"), copy.clickUrls);
        assertEquals(FloatPosition.FLOAT_BOTTOM_RIGHT, copy.getFloatPosition());
        assertTrue(copy.isInteractive());
        assertTrue(copy.isShaking());
        assertEquals(150, copy.getPrice());
    }

    @Test
    public void toStringCarriesIdsAndCurrentPrice() {
        AdSource source = shakeSource("shake-logged");
        source.adId = 42;
        source.requestId = "req-1";
        source.trackId = "track-1";
        // With the switch off, toString shows the cacheTime of 100. After enabling the switch and
        // updating, it shows 150, so it reports the current getPrice.
        assertEquals("AdSource{adv_id=42, req_id='req-1', track_id='track-1', price=100}", source.toString());

        SdkConfig.setShakeSwitch(1);
        source.updateShakeState();
        assertTrue(source.toString().endsWith("price=150}"));
    }
}
