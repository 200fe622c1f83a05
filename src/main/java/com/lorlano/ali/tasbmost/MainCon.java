/*
 * Runs the app's main menu: a fixed list of titles, buttons for the about screen and one more
 * content screen, and a slide-in panel with share, rate and store-search actions. Each navigation
 * first sets pos and val. If an interstitial ad is loaded it is shown, and the ad's callbacks open
 * the chosen screen once it closes; otherwise the screen opens at once. Ad loading starts in
 * most() only after the Mobile Ads SDK finishes initializing. After each dismissed ad, most()
 * loads the next one.
 */
package com.lorlano.ali.tasbmost;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;

public class MainCon extends AppCompatActivity {

    ImageView mun ,share ,rate ,about;
    Animation in_right ,out_right;
    LinearLayout rat , shr ,myapp,inf,slide;
    Typeface myTypeface;
    /**
     * Non-null only from a successful load until the ad starts showing; while null, every
     * navigation method opens its target directly.
     */
    private InterstitialAd mInterstitialAd;
    // val selects the screen opened after the interstitial: 1 list item, 2 about, 3 content 100
    int pos =0 ,val =0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maincon);
        // Initialization is asynchronous, so most() runs later; taps made before an ad has loaded
        // navigate without one.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                most();
            }
        });
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ActionBar mActionBar = getSupportActionBar();
        mActionBar.hide();
        mun = findViewById(R.id.mun);
        share = findViewById(R.id.share);
        rate = findViewById(R.id.rate);
        about = findViewById(R.id.about);
        rat = findViewById(R.id.rat);
        shr = findViewById(R.id.shr);
        myapp = findViewById(R.id.myapp);
        inf = findViewById(R.id.inf);
        slide = findViewById(R.id.slide);
        out_right = AnimationUtils.loadAnimation(this,R.anim.out_right);
        in_right = AnimationUtils.loadAnimation(this,R.anim.in_right);

        super.onAttachedToWindow();
        // Lets the activity appear over the lock screen, turn the screen on and keep it on while
        // visible.
        this.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD|
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON|
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED|
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        myTypeface    = Typeface.createFromAsset(getAssets(), "fonts/thlth.ttf");

        ListView listView = findViewById(R.id.listView);

        ArrayList<String> theList = new ArrayList<>();

        theList.add("عجائب الصلوات على النبي واله مجربات");
        theList.add("تسبيح لدفع البلاء");
        theList.add("تسبيح للخلاص من المشاكل الصعبة وحلها");
        theList.add("الرزق الوفير");
        theList.add("للأمان من الخوف");
        theList.add("مجربات للرزق الوفير");
        theList.add("لقضاء الحوائج و لشراء دار وقضاء الدين مجرب");
        theList.add("تسبيحة مجربة للحمل بذكر");
        theList.add("للخلاص من الحزن والهم");
        theList.add("دعاء للحمى عن الزهراء (ع) مجرب");
        theList.add("تسبيح عظيم للحصول على الاجر والثواب");
        theList.add("للأمان من الخوف والكرب");
        theList.add("تسبيح لتلين قلب أي شخص واقناعه براييك");
        theList.add("لقضاء الحواج الصعبة التوسل بأم البنين مجرب");
        theList.add("تسبيحات عظيمة قبل النوم");
        theList.add("تسبيحات للنجاح");
        theList.add("للنجاة من المصائب والشدائد");
        theList.add("للشفاء من الأمراض المستعصية");
        theList.add("لدفع الوباء والآفات");
        theList.add("لشفاء العليل");
        theList.add("تسبيح للقبول في الوظيفة");
        theList.add("تسبيح الرزق بالمال الوفير مجرب");
        theList.add("تسبيح لهداية الزوج");
        theList.add("تسبيح لفك المسجون");
        theList.add("تسبيح لهداية الاطفال");
        theList.add("للتخلص من الجار السيء");
        theList.add("تسبيح لشراء البيت");
        theList.add("تسبيح لجلب محبة أي شخص");
        theList.add("لحفظ الجنين مجرب");
        theList.add("لتسهيل الولادة");
        theList.add("الهدوء بين الزوجين");
        theList.add("أدعية لراحة القلب ودفع الحزن");
        theList.add("أدعية للرزق والذرية الصالحة");
        theList.add("تسبيحات للرزق بالولد مجربة");
        theList.add("تسبيحات زواج الفتاة");
        theList.add("ختم السيدة زينب لقضاء الحوائج");
        theList.add(" لفتح كل باب مغلق وخاصة الزواج مجرب");
        theList.add("دعاء مجرب في سعة الرزق");
        theList.add("حرز (يا علي) لقضاء الحوائج الصعبة وشفاء المريض");
        theList.add("للوصول إلى المقاصد الكبيرة والرفيعة");
        theList.add("للشفاء من الأمراض");
        theList.add("حرز سورة المؤمنون لرفع البلايا والمصائب");
        theList.add("لحصول الأمور المهمة والمسائل العظيمة");
        theList.add("حرز بسم الله الرحمن الرحيم مجرب");
        theList.add("الختوم المجربة العظيمة");
        theList.add("لتعجيل الزواج");
        theList.add("لفك أسرى المسلمين");
        theList.add("للأمان من الجمعة الى الجمعة التالية");
        theList.add("للعثور على المفقود");
        theList.add("لهلاك العدو والظالم");
        theList.add("لعزل الظالم والانتقام منه");

        // Each string is placed in the text_list view of a row_item row, in list order, so the
        // adapter position equals the index in theList: tapping the first title gives 0, the last
        // (51st) gives 50.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, R.layout.row_item, R.id.text_list, theList);

        listView.setAdapter(arrayAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // pos and val must be set before show(), because the dismissal callback reads them
                // later to decide which screen to open.
                pos = position;

                val = 1;

                // With an ad loaded, navigation is left to the FullScreenContentCallback; starting
                // Content here as well would open it twice.
                if (mInterstitialAd != null) {

                    mInterstitialAd.show(MainCon.this);

                } else {

                    Intent intent = new Intent(MainCon.this, Content.class);
                    intent.putExtra("vvv", pos);
                    startActivity(intent);

                }
            }
        });
    }

    /**
     * Panel action: opens the share chooser, then slides the panel out.
     */
    public  void shr(View v){
        share(v);
        slide(v);
    }

    public  void rat(View v){
        rate(v);
        slide(v);
    }

    /**
     * May show an interstitial before About opens, since about() applies the same ad check.
     */
    public  void inf(View v){
        about(v);
        slide(v);
    }

    public  void myapp(View v){

        // Tries the store app's market: scheme first; if no activity handles it, the
        // ActivityNotFoundException leads to the same search on the web store.
        try {
            startActivity(
                    new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://search?q=pub:Sample Developer")));
        } catch (ActivityNotFoundException anfe) {
            startActivity(
                    new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/search?q=pub:Sample Developer")));
        }
        // Runs after either branch, so the panel closes whether the app or the web page opened.
        slide(v);
    }

    public void share(View v) {

        // Sends plain text through a chooser; the subject and body, including the app's store
        // link, come from fixed strings.
        try{
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "تسبيحات لقضاء الحوائج مجربة");
            sendIntent.putExtra(Intent.EXTRA_TEXT, "\n" + " يمكنك تثبيت التطبيق بالضغط على الرابط .. لطفا لا تنسى تقييم التطبيق "
                    + "\n\n" + "https://play.google.com/store/apps/details?id=com.lorlano.ali.tasbmost"+" \n\n");
            startActivity(Intent.createChooser(sendIntent, "اختر التطبيق للمشاركة:"));

        }catch(Exception e){
            e.toString();
        }
    }

    public void rate(View v) {

        // Uses the running package name rather than a fixed id, so the store page always matches
        // the installed app.
        final String appPackageName = getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id="
                            + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            // Fallback when no app handles market: links; opens the same details page in a
            // browser.
            startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id="
                            + appPackageName)));
        }
    }

    public void about(View v)
    {

        // Value 2 makes either ad callback open About.
        val = 2;

        if (mInterstitialAd != null) {

            mInterstitialAd.show(MainCon.this);

        } else {

            startActivity(new Intent(MainCon.this, About.class));
        }
    }

    public void r(View v) {

        // Value 3 sends Content the fixed index 100, which lies above the list's highest position
        // (50), so it cannot be confused with a list item.
        val = 3;

        if (mInterstitialAd != null) {

            mInterstitialAd.show(MainCon.this);

        } else {

            Intent intent = new Intent(MainCon.this, Content.class);
            intent.putExtra("vvv", 100);
            startActivity(intent);
        }
    }

    public void mun(View v){

        // Plays the slide-in animation and makes the panel visible; slide() reverses both.
        slide.startAnimation(in_right);
        slide.setVisibility(View.VISIBLE);

    }

    public void slide(View v){

        slide.startAnimation(out_right);
        // INVISIBLE keeps the panel's layout space and stops it from drawing.
        slide.setVisibility(View.INVISIBLE);

    }

    /**
     * Loads one interstitial and wires its callbacks; it is called again after each dismissal so
     * an ad is usually ready for the next navigation.
     */
    public void most(){

        InterstitialAd.load(this,"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {

                // Storing the ad here is what switches the navigation methods from direct launch
                // to showing the ad.
                mInterstitialAd = interstitialAd;

                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {

                        // val is set by the last navigation method called and is never reset, so
                        // exactly one of these three branches runs for the values 1, 2 and 3.
                        if(val == 1) {

                            Intent intent = new Intent(MainCon.this, Content.class);
                            intent.putExtra("vvv", pos);
                            startActivity(intent);
                        }
                        if(val == 2) {

                            startActivity(new Intent(MainCon.this, About.class));
                        }
                        if(val == 3) {

                            Intent intent = new Intent(MainCon.this, Content.class);
                            intent.putExtra("vvv", 100);
                            startActivity(intent);
                        }

                        // Reloads only after a dismissal, so each shown ad is replaced by a fresh
                        // request.
                        most();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {

                        // Mirrors the dismissal branches so the user still reaches the chosen
                        // screen when the ad cannot be displayed.
                        if(val == 1) {

                            Intent intent = new Intent(MainCon.this, Content.class);
                            intent.putExtra("vvv", pos);
                            startActivity(intent);
                        }
                        if(val == 2) {

                            startActivity(new Intent(MainCon.this, About.class));
                        }
                        if(val == 3) {

                            Intent intent = new Intent(MainCon.this, Content.class);
                            intent.putExtra("vvv", 100);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // An interstitial is shown only once, so the reference is cleared as soon
                        // as it appears; taps made before the reload in the dismissal callback
                        // navigate directly.
                        mInterstitialAd = null;
                    }
                });
            }
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                // A failed load leaves no ad, so navigation goes direct until a later most() call
                // succeeds.
                mInterstitialAd = null;
            }
        });
    }

}
