/*
 * Translates crop growth-stage and disease labels into Hindi or Marathi, based on a language
 * choice kept in shared preferences. Two static tables, filled once when the class loads, map
 * lowercase English keys to three-element arrays ordered English, Hindi, Marathi. Both public
 * methods take the same path: read the language, return the input unchanged for English or for
 * labels with no entry, and otherwise normalize the label and pick a column from the matching
 * array.
 */
package com.example.cropanalyzer;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class TranslationHelper {

    /**
     * Keys are lowercase and trimmed to match the normalization done before lookup. Index 0 holds
     * English, 1 Hindi and 2 Marathi; the shown methods read only indexes 1 and 2.
     */
    private static final Map<String, String[]> STAGE_NAMES = new HashMap<>();
    private static final Map<String, String[]> DISEASE_NAMES = new HashMap<>();

    static {
        // Stage names: { English, Hindi, Marathi }

        STAGE_NAMES.put("germination", new String[]{"Germination", "अंकुरण", "उगवण"});
        STAGE_NAMES.put("vegetative", new String[]{"Vegetative", "वानस्पतिक", "वनस्पती वाढ"});
        STAGE_NAMES.put("vegetative v3", new String[]{"Vegetative V3", "वानस्पतिक V3", "वनस्पती V3"});
        STAGE_NAMES.put("vegetative v6", new String[]{"Vegetative V6", "वानस्पतिक V6", "वनस्पती V6"});
        STAGE_NAMES.put("tillering", new String[]{"Tillering", "कल्ले फूटना", "फुटवे येणे"});
        STAGE_NAMES.put("flowering", new String[]{"Flowering", "फूल आना", "फुलोरा"});
        STAGE_NAMES.put("grain filling", new String[]{"Grain Filling", "दाना भरना", "दाणे भरणे"});
        // Both the "grain filling" and "grain fill" spellings have entries, so either form of the
        // label translates; they carry the same Hindi and Marathi text.
        STAGE_NAMES.put("grain fill", new String[]{"Grain Fill", "दाना भरना", "दाणे भरणे"});
        STAGE_NAMES.put("ripening", new String[]{"Ripening", "पकना", "पक्व होणे"});
        STAGE_NAMES.put("nursery", new String[]{"Nursery", "नर्सरी", "रोपवाटिका"});
        STAGE_NAMES.put("transplanting", new String[]{"Transplanting", "रोपाई", "लागवड"});
        STAGE_NAMES.put("panicle init", new String[]{"Panicle Init", "बाली निकलना", "ओंबी येणे"});
        // Sprouting reuses the germination translations in both languages.
        STAGE_NAMES.put("sprouting", new String[]{"Sprouting", "अंकुरण", "उगवण"});
        STAGE_NAMES.put("tuber init", new String[]{"Tuber Init", "कंद बनना", "कंद तयार होणे"});
        STAGE_NAMES.put("tuber bulking", new String[]{"Tuber Bulking", "कंद विकास", "कंद वाढ"});
        STAGE_NAMES.put("maturity", new String[]{"Maturity", "परिपक्वता", "परिपक्वता"});
        STAGE_NAMES.put("harvest", new String[]{"Harvest", "कटाई", "कापणी"});
        STAGE_NAMES.put("grand growth", new String[]{"Grand Growth", "तेज वृद्धि", "जोमदार वाढ"});
        STAGE_NAMES.put("seedling", new String[]{"Seedling", "पौधा अवस्था", "रोप अवस्था"});
        STAGE_NAMES.put("fruiting", new String[]{"Fruiting", "फल अवस्था", "फळ अवस्था"});


        // Disease names: { English, Hindi, Marathi }
        
        DISEASE_NAMES.put("healthy", new String[]{"Healthy", "स्वस्थ", "निरोगी"});
        // An "unknown" entry lets a placeholder result be shown in the chosen language instead of
        // falling back to English.
        DISEASE_NAMES.put("unknown", new String[]{"Unknown", "अज्ञात", "अज्ञात"});

        // Crop disease names
        DISEASE_NAMES.put("brown spot", new String[]{"Brown Spot", "भूरा धब्बा", "तपकिरी डाग"});
        DISEASE_NAMES.put("leaf blast", new String[]{"Leaf Blast", "पत्ती झुलसा", "पान तुषार"});
        DISEASE_NAMES.put("neck blast", new String[]{"Neck Blast", "गर्दन झुलसा", "मान तुषार"});
        DISEASE_NAMES.put("hispa", new String[]{"Hispa", "हिस्पा", "हिस्पा"});
        DISEASE_NAMES.put("sheath blight", new String[]{"Sheath Blight", "शीथ अंगमारी", "आवरण करपा"});
        DISEASE_NAMES.put("tungro", new String[]{"Tungro", "टुंग्रो", "टुंग्रो"});
        DISEASE_NAMES.put("brown rust", new String[]{"Brown Rust", "भूरा रतुआ", "तपकिरी गंज"});
        DISEASE_NAMES.put("yellow rust", new String[]{"Yellow Rust", "पीला रतुआ", "पिवळा गंज"});
        DISEASE_NAMES.put("black rust", new String[]{"Black Rust", "काला रतुआ", "काळा गंज"});
        DISEASE_NAMES.put("loose smut", new String[]{"Loose Smut", "अनावृत कंड", "मोकळी काजळी"});
        DISEASE_NAMES.put("powdery mildew", new String[]{"Powdery Mildew", "चूर्णिल आसिता", "भुरी"});
        DISEASE_NAMES.put("septoria", new String[]{"Septoria", "सेप्टोरिया", "सेप्टोरिया"});
        DISEASE_NAMES.put("common rust", new String[]{"Common Rust", "सामान्य रतुआ", "सामान्य गंज"});
        DISEASE_NAMES.put("gray leaf spot", new String[]{"Gray Leaf Spot", "धूसर पत्ती धब्बा", "राखाडी पान डाग"});
        DISEASE_NAMES.put("northern leaf blight", new String[]{"Northern Leaf Blight", "उत्तरी पत्ती झुलसा", "उत्तरी पान करपा"});
        DISEASE_NAMES.put("fall armyworm", new String[]{"Fall Armyworm", "फॉल आर्मीवर्म", "फॉल आर्मीवर्म"});
        DISEASE_NAMES.put("early blight", new String[]{"Early Blight", "अगेती झुलसा", "लवकर करपा"});
        DISEASE_NAMES.put("late blight", new String[]{"Late Blight", "पछेती झुलसा", "उशिरा करपा"});
        DISEASE_NAMES.put("black scurf", new String[]{"Black Scurf", "काली पपड़ी", "काळी खरुज"});
        DISEASE_NAMES.put("bacterial spot", new String[]{"Bacterial Spot", "जीवाणु धब्बा", "जिवाणू डाग"});
        DISEASE_NAMES.put("leaf mold", new String[]{"Leaf Mold", "पत्ती फफूंद", "पान बुरशी"});
        DISEASE_NAMES.put("mosaic virus", new String[]{"Mosaic Virus", "मोजेक विषाणु", "मोझॅक विषाणू"});
        // Lookup is an exact key match, not a prefix or substring match, so this longer label
        // needs its own entry apart from "septoria".
        DISEASE_NAMES.put("septoria leaf spot", new String[]{"Septoria Leaf Spot", "सेप्टोरिया धब्बा", "सेप्टोरिया डाग"});
        DISEASE_NAMES.put("spider mites", new String[]{"Spider Mites", "मकड़ी के कीट", "कोळी माइट्स"});
        DISEASE_NAMES.put("target spot", new String[]{"Target Spot", "लक्ष्य धब्बा", "लक्ष्य डाग"});
        DISEASE_NAMES.put("yellow leaf curl virus", new String[]{"Yellow Leaf Curl Virus", "पीली पत्ती कुंचन", "पिवळे पान कुंचन"});
        DISEASE_NAMES.put("two spotted spider mite", new String[]{"Two Spotted Spider Mite", "दो धब्बेदार मकड़ी", "द्विठिपकी कोळी"});
        DISEASE_NAMES.put("red rot", new String[]{"Red Rot", "लाल सड़न", "लाल कुज"});
        DISEASE_NAMES.put("smut", new String[]{"Smut", "कंडुआ", "काजळी"});
        DISEASE_NAMES.put("wilt", new String[]{"Wilt", "म्लानि", "मर"});
        DISEASE_NAMES.put("grassy shoot", new String[]{"Grassy Shoot", "घासीय प्ररोह", "गवती कोंब"});
        DISEASE_NAMES.put("anthracnose", new String[]{"Anthracnose", "एन्थ्रेक्नोज", "अँथ्रॅकनोज"});
        DISEASE_NAMES.put("bacterial wilt", new String[]{"Bacterial Wilt", "जीवाणु म्लानि", "जिवाणू मर"});
        DISEASE_NAMES.put("chilli mosaic virus", new String[]{"Chilli Mosaic Virus", "मिर्च मोजेक", "मिरची मोझॅक"});
        DISEASE_NAMES.put("yellowing", new String[]{"Yellowing", "पीलापन", "पिवळेपणा"});
    }

    public static String translateStageName(Context ctx, String stageName) {
        // Null or empty input is returned as is, which also keeps toLowerCase from being called on
        // null.
        if (stageName == null || stageName.isEmpty()) return stageName;

        String lang = getLanguage(ctx);
        // In English the caller's own text is returned, with its original casing, rather than the
        // table's index 0 value.
        if ("en".equals(lang)) return stageName;

        // Lowercasing and trimming make lookup ignore case and surrounding spaces; for example "
        // Flowering " becomes "flowering", which finds the flowering entry.
        String key = stageName.toLowerCase().trim();
        String[] translations = STAGE_NAMES.get(key);
        // A stage with no entry falls back to the untranslated text, so new labels still display.
        if (translations == null) return stageName;

        // Only "hi" selects Hindi; any other non-English value, such as "mr" or an unexpected
        // string, selects the Marathi column.
        return "hi".equals(lang) ? translations[1] : translations[2];
    }

    public static String translateDiseaseName(Context ctx, String diseaseName) {
        // Disease names follow the same rules as stage names: null or empty input passes through
        // unchanged.
        if (diseaseName == null || diseaseName.isEmpty()) return diseaseName;

        String lang = getLanguage(ctx);
        if ("en".equals(lang)) return diseaseName;

        // Same normalization as for stages; for example "Late Blight" becomes "late blight", and
        // with Marathi selected the method returns the third element of that entry.
        String key = diseaseName.toLowerCase().trim();
        String[] translations = DISEASE_NAMES.get(key);
        // An unlisted disease label is returned exactly as it was given.
        if (translations == null) return diseaseName;

        return "hi".equals(lang) ? translations[1] : translations[2];
    }

    /**
     * Reads the "language" key from the private "farmicon_settings" preferences, defaulting to
     * "en" when nothing is stored, so a fresh install shows English. The value is read on every
     * call and never cached, so a changed setting applies to the next translation; ctx must not be
     * null.
     */
    private static String getLanguage(Context ctx) {
        return ctx.getSharedPreferences("farmicon_settings", Context.MODE_PRIVATE)
                .getString("language", "en");
    }
}
