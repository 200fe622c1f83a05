/*
 * Shows one text entry chosen by an intent extra and offers a pop-up menu for copying, sharing,
 * rating and opening the About screen. onCreate binds the views, loads the animations, starts an
 * interstitial load through most(), then fills title and body. The field x records whether the
 * menu is open: op toggles it, can only closes it, and each action handler calls op first. The
 * about handler shows a loaded interstitial, whose callbacks then open About, or opens About
 * directly when no ad is ready.
 */
package com.lorlano.ali.tasbmost;

import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class Content extends AppCompatActivity {
    TextView title , content;
    ImageView op, copy, txtshare, share2, rate2, about2;
    Animation in_buttom, out_buttom, rotat;
    private InterstitialAd mInterstitialAd;
    // 1 while the action menu is open, 0 while it is closed
    int x = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content);
        title = findViewById(R.id.title);
        content = findViewById(R.id.content);
        op = findViewById(R.id.op);
        copy = findViewById(R.id.copy);
        txtshare = findViewById(R.id.txtshare);
        share2 = findViewById(R.id.share2);
        rate2 = findViewById(R.id.rate2);
        about2 = findViewById(R.id.about2);
        in_buttom = AnimationUtils.loadAnimation(this,R.anim.in_buttom);
        out_buttom = AnimationUtils.loadAnimation(this,R.anim.out_buttom);
        rotat = AnimationUtils.loadAnimation(this,R.anim.rotat);
        // Loading starts as soon as the screen is created, and mInterstitialAd stays null until
        // onAdLoaded runs, possibly after the user has already tapped about.
        most();

        // "vvv" is MainCon's list position (0 to 50), or 100 for the entry that MainCon.r opens.
        int vvv = getIntent().getIntExtra("vvv", 0);
        // 100 selects the dedicated intro strings; any other value indexes both arrays at the same
        // position, so titles and texts must stay parallel and hold at least vvv + 1 items. A
        // missing extra defaults to 0, the first entry.
        if (vvv == 100) {
            title.setText(R.string.intro);
            content.setText(R.string.intro_text);
        } else {
            title.setText(getResources().getStringArray(R.array.titles)[vvv]);
            content.setText(getResources().getStringArray(R.array.texts)[vvv]);
        }
    }

    /**
     * The rotation plays on every call, whether the menu opens or closes. x is flipped only after
     * the five buttons have been shown or hidden.
     */
    public void op(View view) {

        op.startAnimation(rotat);

        if(x==0){
            copy.setVisibility(View.VISIBLE);
            txtshare.setVisibility(View.VISIBLE);
            share2.setVisibility(View.VISIBLE);
            rate2.setVisibility(View.VISIBLE);
            about2.setVisibility(View.VISIBLE);

            copy.startAnimation(in_buttom);
            txtshare.startAnimation(in_buttom);
            share2.startAnimation(in_buttom);
            rate2.startAnimation(in_buttom);
            about2.startAnimation(in_buttom);

            x=1;

        }else{

            copy.startAnimation(out_buttom);
            txtshare.startAnimation(out_buttom);
            share2.startAnimation(out_buttom);
            rate2.startAnimation(out_buttom);
            about2.startAnimation(out_buttom);

            copy.setVisibility(View.INVISIBLE);
            txtshare.setVisibility(View.INVISIBLE);
            share2.setVisibility(View.INVISIBLE);
            rate2.setVisibility(View.INVISIBLE);
            about2.setVisibility(View.INVISIBLE);

            x=0;
        }
    }

    /**
     * Unlike op, this never opens the menu. With the menu closed (x == 0) it does nothing, so no
     * exit animation plays on already hidden buttons.
     */
    public void can(View view){
        if (x!=0) {

            copy.startAnimation(out_buttom);
            txtshare.startAnimation(out_buttom);
            share2.startAnimation(out_buttom);
            rate2.startAnimation(out_buttom);
            about2.startAnimation(out_buttom);

            copy.setVisibility(View.INVISIBLE);
            txtshare.setVisibility(View.INVISIBLE);
            share2.setVisibility(View.INVISIBLE);
            rate2.setVisibility(View.INVISIBLE);
            about2.setVisibility(View.INVISIBLE);

            x=0;
        }


    }

    public void txtshare(View view) {

        // op toggles the menu, so when this runs with the menu open it closes it before the share
        // sheet appears.
        op(view);

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // Shares the title, a newline and the body, followed by the appended message and store
        // link.
        sendIntent.putExtra(Intent.EXTRA_TEXT, title.getText()+"\n"+content.getText()+"\n\n\n"+ " يمكنك تثبيت التطبيق بالضغط على الرابط للحصول على المزيد من التسبيحات والمجربات .. لطفا لا تنسى تقييم التطبيق \n\nhttps://play.google.com/store/apps/details?id=com.lorlano.ali.tasbmost \n\n"
        );
        sendIntent.setType("text/plain");
        // createChooser shows the app picker every time instead of reusing a default target.
        startActivity(Intent.createChooser(sendIntent, "اختار التطبيق الذي مشاركة التسبيحة معه :"));
    }

    public void copy(View view) {

        op(view);
        ClipboardManager clipboard = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the title and body are copied, without the promotional text that txtshare adds.
        clipboard.setText(title.getText()+"\n"+content.getText());
        Toast t = Toast.makeText(getApplicationContext(), "تم نسخ", Toast.LENGTH_SHORT);
        t.show();
    }

    public void share(View view) {


        op(view);
        try {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_SUBJECT, "تسبيحات لقضاء الحوائج مجربة");
            // This text holds only the promotional message and the link, not the entry currently
            // shown.
            String sAux = "\n" + " يمكنك تثبيت التطبيق بالضغط على الرابط .. لطفا لا تنسى تقييم التطبيق";
            sAux = sAux + " \n\n";
            sAux = sAux + "https://play.google.com/store/apps/details?id=com.lorlano.ali.tasbmost";
            sAux = sAux + " \n\n";
            i.putExtra(Intent.EXTRA_TEXT, sAux);
            startActivity(Intent.createChooser(i, "اختر التطبيق للمشاركة:"));
        } catch(Exception e) {
            // Any exception from building or starting the chooser ends here, and nothing is shown
            // to the user.
            e.toString();
        }
    }

    public void rate(View view) {


        op(view);
        final String appName = getPackageName();//your application package name
        try {

            // The market: scheme targets an installed store app. If no activity handles it, the
            // catch opens the same package's web page instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName)));
        } catch (ActivityNotFoundException anfe) {

            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appName)));
        }

    }

    public void about(View view) {

        op(view);

        // mInterstitialAd is null before any load finishes, after a failed load, and once an ad
        // has been shown.
        if (mInterstitialAd != null) {

            // About is not started here. It is opened later from the dismissal or show-failure
            // callback set in most().
            mInterstitialAd.show(Content.this);

        } else {

            startActivity(new Intent(this, About.class));

        }
    }

    public void most() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this,"ca-app-pub-0000000000000000/0000000000", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;

                        // Each newly loaded ad gets its own callback, which is where navigation to
                        // About continues after the ad.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                Intent intent = new Intent(Content.this, About.class);
                                startActivity(intent);
                                // Reloading after dismissal means the next about tap can show a
                                // fresh ad once the load finishes.
                                most();


                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                Intent intent = new Intent(Content.this, About.class);
                                // No reload happens on this path. mInterstitialAd is cleared only
                                // in onAdShowedFullScreenContent, so the unshown ad stays
                                // referenced and the next about tap tries to show it again.
                                startActivity(intent);

                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                mInterstitialAd = null;

                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // After a failed load nothing retries here, so every about tap opens About
                        // directly until another most() call succeeds.
                        mInterstitialAd = null;
                    }

                });
    }
}
