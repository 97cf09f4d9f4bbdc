/*
 * Converts text between Unicode and three legacy font encodings by running JavaScript converters
 * from the app's assets in a hidden WebView. The type extra picks the layout, which editor gets
 * the legacy font, and which asset page loads. The floating button passes the input editor's text
 * to the page's conversion function, and the page returns the result through the bridge object,
 * which writes it into the output editor on the UI thread. Copy and share buttons beside each
 * editor act on that editor's text, and a full-screen ad is requested at creation and shown on
 * back press.
 */
package com.tallato.hindi;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ShareCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.json.JSONObject;

/**
 * Both editors and the WebView are assigned in onCreate and used by every click handler and by the
 * JavaScript bridge, so they are set up before any handler can run.
 */
public class ConverterActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The six mode codes are passed through the intent by start() and compared against type
     * throughout; values outside 0 to 5 match no branch in onCreate or onClick.
     */
    public static final int TYPE_KRUTIDEV_TO_UNICODE = 0;
    public static final int TYPE_UNICODE_TO_KRUTIDEV = 1;
    public static final int TYPE_CHANAKYA_TO_UNICODE = 2;
    public static final int TYPE_UNICODE_TO_CHANAKYA = 3;
    public static final int TYPE_GUJ_TO_UNICODE = 4;
    public static final int TYPE_UNICODE_TO_GUJ = 5;
    /**
     * Set once from the launching intent and read by onClick and the share handler to pick the
     * JavaScript function and the font warning.
     */
    public int type;


    private EditText edit1, edit2;

    private WebView webView;
    InterstitialAd mInterstitialAd;

    private ImageView copy, copy1, share, share1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no extra present the activity falls back to mode 0, Kruti Dev to Unicode.
        type = getIntent().getIntExtra("type", TYPE_KRUTIDEV_TO_UNICODE);
        // All three fonts are loaded on every launch, though each mode applies at most one of
        // them.
        Typeface typefaceKruti = Typeface.createFromAsset(getAssets(), "k010.TTF");
        Typeface typefaceChanakya = Typeface.createFromAsset(getAssets(), "Chanakya.ttf");
        Typeface typefaceGuj = Typeface.createFromAsset(getAssets(), "Saumil_guj2.ttf");
        if (type == TYPE_KRUTIDEV_TO_UNICODE) {
            setContentView(R.layout.activity_converter_kruti_to_uni);

            edit1 = (EditText) findViewById(R.id.editor1);
            edit2 = (EditText) findViewById(R.id.editor2);
            // The legacy font goes on whichever editor holds legacy-encoded text: the input for
            // conversions to Unicode and the output for conversions from Unicode, because those
            // characters display correctly only in that font.
            edit1.setTypeface(typefaceKruti);

            // The WebView is never added to the layout; it exists only to host the converter
            // script and its bridge back to Java.
            webView = new WebView(this);
            webView.getSettings().setJavaScriptEnabled(true);
            // Scripts in the page reach the bridge under the global name AndroidFunction, so this
            // string has to match the name the asset page uses.
            webView.addJavascriptInterface(new MyJavaScriptInterface(this), "AndroidFunction");
            webView.loadUrl("file:///android_asset/kruti_dev_to_unicode.html");
            
        } else if (type == TYPE_UNICODE_TO_KRUTIDEV) {
            setContentView(R.layout.activity_converter_uni_to_kruti);
            edit1 = (EditText) findViewById(R.id.editor1);
            edit2 = (EditText) findViewById(R.id.editor2);
            edit2.setTypeface(typefaceKruti);
            webView = new WebView(this);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.addJavascriptInterface(new MyJavaScriptInterface(this), "AndroidFunction");
            webView.loadUrl("file:///android_asset/unicode_to_kruti_dev.html");


        } else if (type == TYPE_CHANAKYA_TO_UNICODE) {
            setContentView(R.layout.activity_converter_chanakya_to_uni);

            edit1 = (EditText) findViewById(R.id.editor1);
            edit2 = (EditText) findViewById(R.id.editor2);
            edit1.setTypeface(typefaceChanakya);

            webView = new WebView(this);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.addJavascriptInterface(new MyJavaScriptInterface(this), "AndroidFunction");
            webView.loadUrl("file:///android_asset/chankaya_to_unicode.html");

        } else if (type == TYPE_UNICODE_TO_CHANAKYA) {
            setContentView(R.layout.activity_converter_uni_to_chanakya);

            edit1 = (EditText) findViewById(R.id.editor1);
            edit2 = (EditText) findViewById(R.id.editor2);
            edit2.setTypeface(typefaceChanakya);
            webView = new WebView(this);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.addJavascriptInterface(new MyJavaScriptInterface(this), "AndroidFunction");
            webView.loadUrl("file:///android_asset/unicode_to_chankaya.html");


        } else if (type == TYPE_GUJ_TO_UNICODE) {

            // Both Gujarati modes reuse the Kruti Dev to Unicode layout and override only the
            // input hint and the font.
            setContentView(R.layout.activity_converter_kruti_to_uni);

            edit1 = (EditText) findViewById(R.id.editor1);
            edit2 = (EditText) findViewById(R.id.editor2);
            edit1.setHint("ગુજરાતી");
            edit1.setTypeface(typefaceGuj);
            webView = new WebView(this);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.addJavascriptInterface(new MyJavaScriptInterface(this), "AndroidFunction");
            webView.loadUrl("file:///android_asset/guj_to_unicode.html");

        }


        if (type == TYPE_UNICODE_TO_GUJ) {

            setContentView(R.layout.activity_converter_kruti_to_uni);

            edit1 = (EditText) findViewById(R.id.editor1);
            edit2 = (EditText) findViewById(R.id.editor2);
            edit1.setHint("ગુજરાતી Unicode here");
            edit2.setTypeface(typefaceGuj);
            webView = new WebView(this);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.addJavascriptInterface(new MyJavaScriptInterface(this), "AndroidFunction");
            webView.loadUrl("file:///android_asset/unicode_to_guj.html");


        }
        // From here on, every layout chosen above must contain the toolbar, button, ad view and
        // the four copy and share icons, since each lookup result is used without a null check.
        Toolbar toolbar = (Toolbar) findViewById(R.id.my_toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        FloatingActionButton b = (FloatingActionButton) findViewById(R.id.button);
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        // A single interstitial is requested at creation; it is shown in onBackPressed only if it
        // has finished loading by then.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.banner_ad_ful_unit_id));
        requestNewInterstitial();



        b.setOnClickListener(this);


        copy = (ImageView) findViewById(R.id.copy);
        share = (ImageView) findViewById(R.id.share);
        copy1 = (ImageView) findViewById(R.id.copy1);
        share1 = (ImageView) findViewById(R.id.share1);




        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyToClipboard(edit1.getText().toString());
            }
        });


        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing sends the input editor's text with a fixed footer appended, as plain
                // text through the system chooser.
                ShareCompat.IntentBuilder
                        .from(ConverterActivity.this)
                        .setText(edit1.getText().toString() + "\n\nShared via Anuvad\nhttps://play.google.com/store/apps/details?id=com.tallato.hindi")
                        .setType("text/plain")
                        .setChooserTitle("Share via..")
                        .startChooser();

            }
        });


        copy1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyToClipboard(edit2.getText().toString());
            }
        });


        share1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareCompat.IntentBuilder
                        .from(ConverterActivity.this)
                        .setText(edit2.getText().toString() + "\n\nShared via Anuvad\nhttps://play.google.com/store/apps/details?id=com.tallato.hindi")
                        .setType("text/plain")
                        .setChooserTitle("Share via..")
                        .startChooser();

                // The warning toasts appear only for conversions into a legacy encoding, since
                // only then is the shared output text in a form other apps may not display.
                if (type == TYPE_UNICODE_TO_CHANAKYA) {
                    Toast.makeText(ConverterActivity.this, "Text will be visible only " +
                            "if that application supports Chanakaya Font", Toast.LENGTH_SHORT).show();
                }


                if (type == TYPE_UNICODE_TO_KRUTIDEV) {
                    Toast.makeText(ConverterActivity.this, "Text will be visible only " +
                            "if that application supports Kruti Dev Font", Toast.LENGTH_SHORT).show();
                }

                if (type == TYPE_UNICODE_TO_GUJ) {
                    Toast.makeText(ConverterActivity.this, "Text will be visible only " +
                            "if that application supports Saumil Guj2 Font", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    /**
     * Loads the interstitial held in mInterstitialAd; it must be constructed and given its ad unit
     * id before this is called.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the activity rather than navigating to a parent.
        if (item.getItemId() ==android.R.id.home) {
            finish();
        }
        else if (item.getItemId() == R.id.rateUs) {
            // Opens the store listing for this app's own package through the market scheme.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
            startActivity(intent);

        }
        else if (item.getItemId() == R.id.shareApp) {
            ShareCompat.IntentBuilder
                    .from(this)
                    .setText(getString(R.string.about) + "\n\nDownload Anuvad App now\nhttps://play.google.com/store/apps/details?id=com.tallato.hindi")
                    .setType("text/plain")
                    .setChooserTitle("Share via..")
                    .startChooser();

        }


        // Every branch falls through to the superclass, and its return value is passed on
        // unchanged.
        return super.onOptionsItemSelected(item);





    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_about, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the superclass has handled the back press, so the ad appears as the activity
        // is closing.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * The key "type" must match the one read in onCreate, or the activity falls back to mode 0.
     */
    public static void start(Context context, int type) {
        Intent starter = new Intent(context, ConverterActivity.class);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    // The input is passed as a quoted JS string literal so quotes and line breaks in it stay text
    @Override
    public void onClick(View v) {
        // Three modes call a function with the same name, convert_to_unicode; which converter runs
        // depends on the asset page onCreate loaded for that mode. For example, in mode 0 the
        // input He said "hi" becomes the call convert_to_unicode("He said \"hi\"").
        if (type == TYPE_KRUTIDEV_TO_UNICODE)
            webView.loadUrl("javascript:convert_to_unicode(" + JSONObject.quote(edit1.getText().toString()) + ")");
        else if (type == TYPE_UNICODE_TO_KRUTIDEV)
            webView.loadUrl("javascript:Convert_to_Kritidev_010_2(" + JSONObject.quote(edit1.getText().toString()) + ")");
        else if (type == TYPE_CHANAKYA_TO_UNICODE)
            webView.loadUrl("javascript:convert_to_unicode(" + JSONObject.quote(edit1.getText().toString()) + ")");
        else if (type == TYPE_UNICODE_TO_CHANAKYA)
            webView.loadUrl("javascript:convert_to_chanakya(" + JSONObject.quote(edit1.getText().toString()) + ")");
        else if (type == TYPE_GUJ_TO_UNICODE)
            webView.loadUrl("javascript:convert_to_unicode(" + JSONObject.quote(edit1.getText().toString()) + ")");
        else if (type == TYPE_UNICODE_TO_GUJ)
            webView.loadUrl("javascript:convert_Unicode_to_Saumil_Guj2(" + JSONObject.quote(edit1.getText().toString()) + ")");
    }

    /**
     * The class is non-static so the bridge method can reach the activity's output editor and its
     * UI thread.
     */
    public class MyJavaScriptInterface {

        Context mContext;

        /**
         * Instantiate the interface and set the context
         */
        MyJavaScriptInterface(Context c) {
            mContext = c;
        }

        /**
         * Only methods with this annotation are callable from the page's script, and the WebView
         * invokes them on a background thread, not the main thread.
         */
        @JavascriptInterface
        public void onClickButton(final String s) {
            // Editing a view must happen on the main thread, so the converted string is posted
            // there instead of being set directly.
            ConverterActivity.this.runOnUiThread(new Runnable() {
                public void run() {
                    edit2.setText(s);
                }
            });

        }

    }


    /**
     * Replaces whatever is on the clipboard with the given text as a plain-text clip and confirms
     * with a short toast.
     */
    private void copyToClipboard(String s) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Copied Text", s);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(this, "Copied...", Toast.LENGTH_SHORT).show();
    }

}
