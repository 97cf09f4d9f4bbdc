/*
 * Robolectric tests that drive ConverterActivity only through its views, clipboard, toasts and
 * started intents. The open helper builds the activity with a "type" extra that picks the
 * conversion. The convert helper types into editor1, clicks the button and reads editor2. The clip
 * and shared helpers capture what copying and sharing produced. Even types turn legacy-font text
 * into Unicode and the next odd type reverses it, which is what assertBothWays relies on.
 */
package com.tallato.hindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConverterActivityTest {

    /**
     * Every shared text is expected to end with this suffix, leading newline included.
     */
    private static final String LINK = "\nhttps://play.google.com/store/apps/details?id=com.tallato.hindi";
    /**
     * Used both as the expected Unicode result and as the input of the reverse tests, so each
     * font's pair of tests forms a round trip.
     */
    private static final String HINDI = "भारत एक विशाल देश है।";

    private static ConverterActivity open(int type) {
        // setup() takes the activity through create, start and resume, so its views exist before
        // any helper finds them.
        return Robolectric.buildActivity(ConverterActivity.class, new Intent().putExtra("type", type)).setup().get();
    }

    /** Types text into editor1, presses convert and reads editor2. */
    private static String convert(ConverterActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.editor1)).setText(text);
        // editor2 is read right after the click, so the conversion must be finished by the time
        // performClick returns.
        activity.findViewById(R.id.button).performClick();
        return ((EditText) activity.findViewById(R.id.editor2)).getText().toString();
    }

    private static String clip(ConverterActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Asserting the toast here makes every copy check in the suite also check the
        // confirmation.
        assertEquals("Copied...", ShadowToast.getTextOfLatestToast());
        return activity.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static String shared(ConverterActivity activity) {
        // getNextStartedActivity removes the intent it returns, so each share click needs its own
        // call before the next click.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent, which carries the text.
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    /** Legacy and Unicode forms in turn: each must turn into the other. */
    private static void assertBothWays(int toUnicode, String... pairs) {
        // Pairs alternate legacy then Unicode. For example, assertBothWays(0, "deZ", "कर्म")
        // checks that type 0 gives कर्म and that type 1 turns it back into deZ.
        ConverterActivity to = open(toUnicode), from = open(toUnicode + 1);
        for (int i = 0; i < pairs.length; i += 2) {
            assertEquals(pairs[i + 1], convert(to, pairs[i]));
            assertEquals(pairs[i], convert(from, pairs[i + 1]));
        }
    }

    @Test
    public void launcherOpensEachConversion() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ListView list = main.getListView();
        // Six list entries, and the clicked position must arrive unchanged as the type extra.
        for (int type = 0; type < 6; type++) {
            shadowOf(list).performItemClick(type);
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(ConverterActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(type, started.getIntExtra("type", -1));
        }
    }

    @Test
    public void copyAndShareActOnTheirEditor() {
        ConverterActivity activity = open(0);
        // After converting, editor1 holds the legacy text and editor2 the Unicode result. This
        // shows that copy and share act on editor1, while copy1 and share1 act on editor2.
        convert(activity, "Hkkjr");
        assertEquals("Hkkjr", clip(activity, R.id.copy));
        assertEquals("भारत", clip(activity, R.id.copy1));
        activity.findViewById(R.id.share).performClick();
        assertEquals("Hkkjr\n\nShared via Anuvad" + LINK, shared(activity));
        activity.findViewById(R.id.share1).performClick();
        assertEquals("भारत\n\nShared via Anuvad" + LINK, shared(activity));
    }

    @Test
    public void share1WarnsOnlyWhenTheResultNeedsALegacyFont() {
        // A null entry means share1 must show no toast. Otherwise the toast must name the legacy
        // font the result needs, which applies to each odd type.
        String[] fonts = {null, "Kruti Dev", null, "Chanakaya", null, "Saumil Guj2"};
        for (int type = 0; type < 6; type++) {
            // Without a reset, the latest toast from the previous type would still be read.
            ShadowToast.reset();
            // The editors are left empty, so whether the warning appears depends on the type
            // alone.
            open(type).findViewById(R.id.share1).performClick();
            String toast = ShadowToast.getTextOfLatestToast();
            assertTrue(fonts[type] == null ? toast == null : toast.contains(fonts[type]));
        }
    }

    @Test
    public void menuRatesSharesTheAppAndGoesUp() {
        ConverterActivity activity = open(0);
        shadowOf(activity).clickMenuItem(R.id.rateUs);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.tallato.hindi", rate.getDataString());
        shadowOf(activity).clickMenuItem(R.id.shareApp);
        assertEquals(activity.getString(R.string.about) + "\n\nDownload Anuvad App now" + LINK, shared(activity));
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backFinishesWhileNoInterstitialIsLoaded() {
        ConverterActivity activity = open(0);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void krutiDevToUnicode() {
        assertEquals(HINDI, convert(open(0), "Hkkjr ,d fo'kky ns'k gSA"));
    }

    @Test
    public void unicodeToKrutiDev() {
        assertEquals("Hkkjr ,d fo'kky ns'k gSA", convert(open(1), HINDI));
    }

    @Test
    public void krutiDevRulesHoldBothWays() {
        assertBothWays(0, "fgUnh", "हिन्दी", "deZ", "कर्म", "dhfrZ", "कीर्ति", "fo|ky;", "विद्यालय", "iz'u", "प्रश्न",
                "mÙkj", "उत्तर", "rÙo", "तत्त्व", "jk\"Vªh;", "राष्ट्रीय", "Mªkboj", "ड्राइवर",
                "D;k\\ gk¡] ;g fgUnh&vaxzsth gS-", "क्या? हाँ, यह हिन्दी-अंग्रेजी है.");
        // Checked in one direction only.
        assertEquals("कृपया", convert(open(0), "Ñi;k"));
        // Quotes and the newline must pass through unchanged.
        assertEquals("\"Hkkjr\"\n'gS'", convert(open(1), "\"भारत\"\n'है'"));
    }

    @Test
    public void chanakyaToUnicode() {
        assertEquals(HINDI, convert(open(2), "ÖæÚUÌ °·¤ çßàææÜ Îðàæ ãñÐ"));
    }

    @Test
    public void unicodeToChanakya() {
        assertEquals("ÖæÚUÌ °·¤ çßàææÜ Îðàæ ãñÐ", convert(open(3), HINDI));
    }

    @Test
    public void chanakyaReordersMatraAndReph() {
        // The legacy strings place the short i sign before its consonant cluster and the reph
        // after its consonant, so both directions must reorder.
        assertBothWays(2, "çSÍÌ", "स्थित", "ÂæÅUèü", "पार्टी", "·¤×ü", "कर्म");
    }
}
