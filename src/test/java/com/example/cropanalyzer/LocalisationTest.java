/*
 * Switches the stored language with LocaleManager and checks that the crop, stage and disease name
 * helpers follow it on the next call, plus one layout inflation.
 */
package com.example.cropanalyzer;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocalisationTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void namesFollowTheStoredLanguage() {
        LocaleManager.setLanguage(ctx, "hi");
        // Lookup ignores case and surrounding spaces, so "Wheat " with a trailing space,
        // "Tillering" and "germination" all match.
        assertEquals("गेहूं", CropNameHelper.getLocalizedName(ctx, "Wheat "));
        assertEquals("कल्ले फूटना", TranslationHelper.translateStageName(ctx, "Tillering"));
        assertEquals("पीलापन", TranslationHelper.translateDiseaseName(ctx, "yellowing"));

        LocaleManager.setLanguage(ctx, "mr");
        assertEquals("ऊस", CropNameHelper.getLocalizedName(ctx, "sugarcane"));
        assertEquals("उगवण", TranslationHelper.translateStageName(ctx, "germination"));

        LocaleManager.setLanguage(ctx, "en");
        // In English, crop names come back capitalised while stage names are returned unchanged.
        assertEquals("Tomato", CropNameHelper.getLocalizedName(ctx, "tomato"));
        assertEquals("tillering", TranslationHelper.translateStageName(ctx, "tillering"));

        LocaleManager.setLanguage(ctx, "hi");
        // Names with no Hindi entry fall back to English: "barley" comes back capitalised, and
        // "Leaf Curl" comes back as given.
        assertEquals("Barley", CropNameHelper.getLocalizedName(ctx, "barley"));
        assertEquals("Leaf Curl", TranslationHelper.translateDiseaseName(ctx, "Leaf Curl"));
    }

    @Test
    public void layoutsInflateUnderTheirCommittedIds() {
        // getClass equality requires the root to be exactly LinearLayout, not a subclass.
        assertEquals(LinearLayout.class,
                LayoutInflater.from(ctx).inflate(R.layout.activity_launcher, null).getClass());
    }
}
