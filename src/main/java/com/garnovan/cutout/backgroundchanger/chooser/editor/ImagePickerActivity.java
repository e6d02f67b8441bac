/*
 * Runs the start screen: it loads a banner and an interstitial ad, asks for external storage write
 * permission, and leads to PickerImageActivity. The picker button, the interstitial's close
 * callback and the permission result all lead to the same check-then-launch step. Every permission
 * request uses code 0, so onRequestPermissionsResult handles them alike. Back presses show the
 * interstitial if it is ready and then a rating dialog, whose callbacks finish the activity or
 * open the app's store page. Backgrounds load once permission is known to be held.
 */
package com.garnovan.cutout.backgroundchanger.chooser.editor;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.garnovan.cutout.backgroundchanger.PickerImageActivity;
import com.garnovan.cutout.backgroundchanger.R;

public final class ImagePickerActivity extends AppCompatActivity {

    private AdView adView;
    /**
     * Shared by onCreate, which creates and loads it, and by the picker button and onBackPressed,
     * which each replace its single ad listener.
     */
    InterstitialAd interstitialAd;

    public static boolean isNetworkAvailable(Context context) {
        // The string is the connectivity service name. No active network gives null info and so
        // false, and a network that exists but is not connected is also false.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    private boolean needsStoragePermission() {
        // Below API 16 this never reports a need for permission.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED;
    }

    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad unit id must already be set, which is why onCreate calls this only after
        // setAdUnitId.
        interstitialAd.loadAd(adRequest);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void requestStoragePermission() {
        String value = "android.permission.WRITE_EXTERNAL_STORAGE";
        // Either way the request uses code 0, the code onRequestPermissionsResult answers.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, value)) {
            ActivityCompat.requestPermissions(this, new String[]{value}, 0);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{value}, 0);
        }
    }

    private void showRateDialog() {
        Drawable iconDrawable = ContextCompat.getDrawable(this, R.drawable.ic_launcher);
        // The store page address is built from this app's package name and reused by every
        // listener below that opens it.
        final String str = "https://play.google.com/store/apps/details?id=" + getPackageName();
        c.b.a.g.c_2 with = new c.b.a.g.c_2(this);
        with.a(iconDrawable);
        with.d(2);
        with.a(3.0f);
        with.d("How was your experience with us?");
        with.e(R.color.black);
        with.c("Rate Us");
        with.a("Later");
        with.b(R.color.primaryColor);
        with.a(R.color.grey_500);
        with.c(R.color.filter_color_brown);
        with.b(str);
        // Of the six callbacks registered below, three finish this activity (one dismissing the
        // dialog first) and three open the store page.
        with.a(new c.b.a.g.c_2.e_2() {
            @Override
            public void a(c.b.a.g dialog, float rating, boolean thresholdCleared) {
                ImagePickerActivity.this.finish();
            }
        });
        with.a(new c.b.a.g.c_2.f() {
            @Override
            public void a(c.b.a.g dialog, float rating, boolean thresholdCleared) {
                dialog.dismiss();
                ImagePickerActivity.this.finish();
            }
        });
        with.a(new c.b.a.g.c_2.d_2() {
            @Override
            public void a(float rating, boolean thresholdCleared) {
                try {
                    ImagePickerActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
                } catch (ActivityNotFoundException e) {
                }
            }
        });
        with.a(new c.b.a.g.c_2.c_3() {
            @Override
            public void a(String feedback) {
                try {
                    ImagePickerActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
                } catch (ActivityNotFoundException e) {
                }
            }
        });
        with.a(new c.b.a.g.c_2.a_2() {
            @Override
            public void a() {
                ImagePickerActivity.this.finish();
            }
        });
        with.a(new c.b.a.g.c_2.b_2() {
            @Override
            public void a() {
                try {
                    ImagePickerActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
                } catch (ActivityNotFoundException e) {
                }
            }
        });
        with.a().show();
    }

    @Override
    public void onBackPressed() {
        // When the interstitial is ready it is shown, and the rating dialog waits for the close
        // callback set below; otherwise the dialog opens right away. Setting that listener
        // replaces the picker button's, so closing this ad leads to the rating dialog, not the
        // picker. super is not called, so the screen is left only through dialog callbacks that
        // call finish.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            showRateDialog();
        }
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                ImagePickerActivity.this.showRateDialog();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_picker);
        this.adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        this.adView.loadAd(adRequest);
        // The privacy button opens a fixed web page in whatever app handles VIEW intents.
        findViewById(R.id.privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("https://studio.example/"));
                ImagePickerActivity.this.startActivity(intent);
            }
        });
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        loadAd();
        findViewById(R.id.image_picker_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This listener runs only if the interstitial is shown and later closed; the click
                // itself goes on at once to the same permission check below.
                ImagePickerActivity.this.interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        if (ImagePickerActivity.this.needsStoragePermission()) {
                            ImagePickerActivity.this.requestStoragePermission();
                        } else {
                            Intent intent = new Intent(ImagePickerActivity.this, PickerImageActivity.class);
                            ImagePickerActivity.this.startActivity(intent);
                        }
                    }
                });
                if (ImagePickerActivity.this.needsStoragePermission()) {
                    ImagePickerActivity.this.requestStoragePermission();
                } else {
                    Intent intent = new Intent(ImagePickerActivity.this, PickerImageActivity.class);
                    ImagePickerActivity.this.startActivity(intent);
                }
            }
        });
        findViewById(R.id.moreapps).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a connected network the developer page is not opened, and a short toast
                // is shown instead.
                if (ImagePickerActivity.isNetworkAvailable(ImagePickerActivity.this)) {
                    ImagePickerActivity.this.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/apps/developer?id=ExampleStudio")));
                } else {
                    Toast.makeText(ImagePickerActivity.this, "No Internet Available", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Below API 23 the permission is granted at install, so backgrounds load at once;
        // otherwise they load in onRequestPermissionsResult after a grant.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            BackgroundData.loadBackgrounds(getApplicationContext());
        } else {
            requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 0);
        }
        // Runs whether or not permission has been granted yet, after the load or request above.
        BackgroundData.initialize(this);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 0) {
            // A grant under code 0 both opens the picker and loads backgrounds, whether the
            // request came from the startup check or from the picker button. An empty result
            // array, as when the request is interrupted, counts as a denial.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivity(new Intent(this, PickerImageActivity.class));
                BackgroundData.loadBackgrounds(getApplicationContext());
            } else {
                Toast.makeText(this, "Sheet is useless without access to external storage :/", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
