/*
 * Hosts the editing screen where the cut-out from MainActivity.cutoutBitmap sits over a changeable
 * background and can then be saved as a JPEG or shared. A TabLayout swaps tool fragments into one
 * container. Those fragments call back through the ColorSelectListener, BackgroundPickListener and
 * ColorAdjustListener methods to set the background from assets, downloaded files, URLs, gallery
 * images or colors, to tune the cut-out's color, or to blur either layer. backgroundSource,
 * backgroundIndex and imagePath record the last background choice, so onBlurChanged can reload an
 * unblurred copy. Saving and sharing both rasterize finalImageLayout with captureView.
 */
package com.garnovan.cutout.backgroundchanger.backgrounderaser.editor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.tabs.TabLayout;
import com.garnovan.cutout.backgroundchanger.FilePathResolver;
import com.garnovan.cutout.backgroundchanger.R;
import com.garnovan.cutout.backgroundchanger.chooser.editor.BackgroundData;
import com.garnovan.cutout.backgroundchanger.chooser.editor.BackgroundPickListener;
import com.garnovan.cutout.backgroundchanger.chooser.editor.BlurFragment;
import com.garnovan.cutout.backgroundchanger.chooser.editor.ColorAdjustListener;
import com.garnovan.cutout.backgroundchanger.chooser.editor.ColorBalanceFragment;
import com.garnovan.cutout.backgroundchanger.collage.CollageTouchListener;
import com.garnovan.cutout.backgroundchanger.collage.CollageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.util.Calendar;

public class BackgroundActivity extends FragmentActivity implements ColorPickerFragment.ColorSelectListener,BackgroundPickListener,ColorAdjustListener {
    CollageView collageView;
    FloatingActionButton saveButton,shareInstaButton,shareMoreButton,shareFacebookButton;
    ImageView shareImageView;
    /**
     * Path of the last gallery background, set by onGalleryImageSelected and onActivityResult.
     * loadCurrentBackground decodes it again in the GALLERY case.
     */
    String imagePath;
    ImageView backgroundView;
    /**
     * Fragment placed by the last tab selection. It stays null for the ColorBalanceFragment that
     * onCreate commits, and onPostExecute checks it to refresh the background list.
     */
    private Fragment currentFragment;
    private FloatingActionMenu actionMenu;
    RelativeLayout finalImageLayout;
    FrameLayout backgroundContainer;
    /**
     * Position in BackgroundData.backgroundPaths of the last picked background. It starts at 0 to
     * match the asset onCreate shows first, and loadCurrentBackground reads it while
     * backgroundSource is BACKGROUND.
     */
    private int backgroundIndex = 0;
    BitmapDecoder bitmapLoader;
    /**
     * Request code that onActivityResult matches, together with a non-null Intent, to restore the
     * cut-out and reselect a tab.
     */
    private int galleryRequestCode = 100;
    private BackgroundSource backgroundSource = BackgroundSource.BACKGROUND;
    /**
     * Records where the current background came from, so onBlurChanged can load it again. The
     * constructor ignores the int values.
     */
    enum BackgroundSource{
        BACKGROUND(0),
        GALLERY(1),
        COLOR(2);

        BackgroundSource(int value) {}
    }
    private TabLayout tabLayout;

    /**
     * Builds an ACTION_SEND for a JPEG content URI and grants read permission to the receiver.
     * whichApp 1 or 2 pins the intent to one fixed target package, and any other value leaves it
     * open; the chooser is shown in every case.
     */
    private void shareImage(Uri photoUri, int whichApp) {


        Intent i = new Intent(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_STREAM, photoUri);
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        i.setType("image/jpeg");

        if(whichApp==1){
            i.setPackage("com.instagram.android");
        }
        if(whichApp==2){
            i.setPackage("com.facebook.katana");
        }

         startActivity(Intent.createChooser(i,"Share Image"));
    }
    /**
     * Makes a string usable as a single file name by turning '/', ':' and '&' into '-' and spaces
     * into '_'. For example, "a b/c:d&e" becomes "a_b-c-d-e". A null input is returned unchanged.
     */
    public static String sanitizeFileName(String str) {


        if (str != null) {
            str = str.replace("/", "-");
            str = str.replace(" ", "_");
            str = str.replace(":", "-");
            str = str.replace("&", "-");

        }
        return str;
    }

    /**
     * Sets the toggle animation of the share menu icon. The icon shrinks to 20% in 50 ms, then
     * grows back in 150 ms with an overshoot of tension 2. At the start of the grow step, the icon
     * is swapped to the cross or the share drawable, depending on isOpened() at that moment.
     */
    private void setupMenuAnimation() {
        AnimatorSet set = new AnimatorSet();

        ObjectAnimator scaleOutX = ObjectAnimator.ofFloat(actionMenu.getMenuIconView(), "scaleX", 1.0f, 0.2f);
        ObjectAnimator scaleOutY = ObjectAnimator.ofFloat(actionMenu.getMenuIconView(), "scaleY", 1.0f, 0.2f);

        ObjectAnimator scaleInX = ObjectAnimator.ofFloat(actionMenu.getMenuIconView(), "scaleX", 0.2f, 1.0f);
        ObjectAnimator scaleInY = ObjectAnimator.ofFloat(actionMenu.getMenuIconView(), "scaleY", 0.2f, 1.0f);

        scaleOutX.setDuration(50);
        scaleOutY.setDuration(50);

        scaleInX.setDuration(150);
        scaleInY.setDuration(150);

        scaleInX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                actionMenu.getMenuIconView().setImageResource(actionMenu.isOpened() ? R.drawable.cross : R.drawable.sharee);
            }
        });

        set.play(scaleOutX).with(scaleOutY);
        // after(scaleOutX) chains the grow pair behind the shrink pair, so the icon swap happens
        // while the icon is small.
        set.play(scaleInX).with(scaleInY).after(scaleOutX);
        set.setInterpolator(new OvershootInterpolator(2));

        actionMenu.setIconToggleAnimatorSet(set);
    }

    /**
     * Rebuilds the current background from its source, so blurring starts from the original image
     * rather than from the view. Entries of backgroundPaths come in three forms: paths containing
     * "/data/user" are decoded as files, entries containing "http" are still being downloaded and
     * give null, and anything else is an asset name under backgrounds/.
     */
    private Bitmap loadCurrentBackground(){
         switch (backgroundSource){
            case BACKGROUND:
                if(BackgroundData.backgroundPaths.get(backgroundIndex).contains("/data/user")){
                    return BitmapFactory.decodeFile(BackgroundData.backgroundPaths.get(backgroundIndex));
                } else  if(BackgroundData.backgroundPaths.get(backgroundIndex).contains("http")){
                      // Returning null makes onBlurChanged skip the blur until the download task
                      // has replaced this entry with a local path.
                      return null;
                }else{
                    try (InputStream stream = getAssets().open("backgrounds/" + BackgroundData.backgroundPaths.get(backgroundIndex))) {
                        return BitmapFactory.decodeStream(stream);
                    }catch (Exception e){
                        Log.e("Error",e.getMessage());
                        return null;
                    }
                }
            case GALLERY:
                return BitmapFactory.decodeFile(new File(imagePath).getAbsolutePath());
            // A color background has no source image, so the view itself is rasterized at its
            // current size.
            case COLOR:
                 return captureView(backgroundView);
             default:
                 return captureView(backgroundView);
         }
    }

    /**
     * Rasterizes finalImageLayout, encodes it as JPEG at quality 100, and writes it to
     * temporary_file.jpg in the external storage root. Each share replaces the previous copy, and
     * a write failure abandons the share. The authority, package name plus ".fileprovider", has to
     * match a FileProvider declared for the app whose paths cover that file, or getUriForFile
     * throws IllegalArgumentException.
     */
    private void shareCollage(int whichApp) {
        Intent imageShareIntent;
        Bitmap bitmap = captureView(finalImageLayout);
        imageShareIntent = new Intent(Intent.ACTION_SEND);
        imageShareIntent.setType("image/jpeg");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        File f = new File(Environment.getExternalStorageDirectory() + File.separator + "temporary_file.jpg");
        try {
            if (f.exists()) {
                f.delete();
            }
            f.createNewFile();
            FileOutputStream fo = new FileOutputStream(f);
            fo.write(bytes.toByteArray());
            fo.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        Uri imageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", f);
        shareImage(imageUri, whichApp);
    }
    /**
     * Draws the view into a new ARGB_8888 bitmap of its current size. The view must already be
     * laid out, because a width or height of 0 makes createBitmap throw IllegalArgumentException.
     */
    protected Bitmap captureView(View view) {
        Bitmap screenshot = Bitmap.createBitmap(view.getWidth(),view.getHeight(),Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(screenshot);
        view.draw(c);
        return screenshot;
    }
    /**
     * Blurs the cut-out when whichImage is 1 and the background otherwise, starting from the
     * unblurred source each time: MainActivity.cutoutBitmap or loadCurrentBackground. A null
     * source, such as a background still downloading, leaves the screen unchanged.
     */
    @Override
    public void onBlurChanged(float radius, int whichImage) {
        Bitmap bitmap;
       if(whichImage==1){
           bitmap = MainActivity.cutoutBitmap;
       }else {
           bitmap = loadCurrentBackground();
       }
        float BITMAP_SCALE = 1f;
        if (bitmap!= null) {
            BITMAP_SCALE = 1f;
            // BITMAP_SCALE is 1, so the scaled copy and outputBitmap have the source's exact size.
            // That keeps outputBitmap the same size as the allocation built from inputBitmap,
            // which copyTo needs.
            int width = Math.round(bitmap.getWidth() * BITMAP_SCALE);
            int height = Math.round(bitmap.getHeight() * BITMAP_SCALE);
            Bitmap inputBitmap;
            // The blur intrinsic is created with U8_4, four bytes per pixel, so any other bitmap
            // config is first copied to ARGB_8888.
            if (bitmap.getConfig() == Bitmap.Config.ARGB_8888) {
                inputBitmap = bitmap;
            } else {
                inputBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            }
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
             final Bitmap outputBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            if (radius > 0) {
                // A RenderScript context is created per call and destroyed after copyTo, so
                // nothing is held between slider changes.
                RenderScript rs = RenderScript.create(getApplicationContext());
                Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
                Allocation tmpOut = Allocation.createTyped(rs, tmpIn.getType());
                ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
                float mRadius = radius;
                Log.e("Blur Radius"," Current Radius : "+ mRadius);

                // setRadius accepts only values above 0 and up to 25. An out-of-range radius is
                // logged, and the blur then runs with the radius the intrinsic already holds.
                try{
                    theIntrinsic.setRadius(mRadius);
                }catch (Exception e){
                    Log.e("Radius error",e.getMessage());
                }
                theIntrinsic.setInput(tmpIn);
                theIntrinsic.forEach(tmpOut);
                tmpOut.copyTo(outputBitmap);
                rs.destroy();
            }
            // At radius 0 the unblurred image is shown again.
            if(whichImage==1){
                collageView.setImageBitmap(radius > 0 ? outputBitmap : bitmap);
            }else{
                BitmapDrawable drawable = new BitmapDrawable(getResources(),radius > 0 ? outputBitmap : bitmap);
                backgroundView.setBackground(drawable);
            }
        }
    }

    /**
     * Called by ColorPickerFragment with the chosen color. Marking the source as COLOR makes later
     * background blurs rasterize the view.
     */
    @Override
    public void onColorSelected(int color) {
        backgroundView.setBackgroundColor(color);
        backgroundSource = BackgroundSource.COLOR;
    }
    /**
     * Writes the bitmap as a JPEG at quality 90 into a "Background Changer" folder in the external
     * storage root, naming it from the current time and date. The raw name uses '/' and ':'
     * separators, which sanitizeFileName turns into '-'. With hour 14, minute 5 and second 7, the
     * name starts "bg_p-14-5-07-", followed by month, day and year. Only seconds are zero-padded,
     * and two saves in the same second overwrite each other because an existing file is deleted
     * first.
     */
    public void saveBitmap(Bitmap bmp) {
        Bitmap imageToSave = bmp;

        File file = new File(Environment.getExternalStorageDirectory(), File.separator + "Background Changer");

        file.mkdirs();


        Calendar c = Calendar.getInstance();

        String strfpath = "bg_p-";
        // Calendar.MONTH is zero-based, hence the +1.
        String month = ((c.get(Calendar.MONTH) + 1)) + "";
        String date = (c.get(Calendar.DATE)) + "";
        String year = (c.get(Calendar.YEAR)) + "";
        String hr = (c.get(Calendar.HOUR_OF_DAY)) + "";
        String min = (c.get(Calendar.MINUTE)) + "";
        int sec = (c.get(Calendar.SECOND));
        String secs = (sec < 10) ? ("0" + sec) : (sec + "");
        strfpath += hr + ":" + min + ":" + secs + "/" + month + "-" + date + "-" + year + ".jpg";


        strfpath = sanitizeFileName(strfpath);
        File outputFile = new File(file, strfpath);
        if (outputFile.exists()) {
            outputFile.delete();
        }
        try (FileOutputStream outputStream = new FileOutputStream(outputFile)) {
            int quality = 90;

            imageToSave.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            outputStream.flush();
            outputStream.close();

            // The toast and the media scan run only when writing threw nothing. The scan makes the
            // new file visible to gallery apps.
            String[] paths = new String[]{outputFile.toString()};
            String[] mimeTypes = new String[]{"image/jpeg"};
            Toast.makeText(getApplicationContext(), "Image Saved to" + paths[0], Toast.LENGTH_LONG).show();
            MediaScannerConnection.scanFile(this, paths, mimeTypes, null);


        } catch (Exception e) {
            // Failures are only printed, and no toast is shown in that case.
            e.printStackTrace();
        }

    }
    @Override
    public void onGalleryImageSelected(String imagePath) {
        backgroundSource = BackgroundSource.GALLERY;
        this.imagePath = imagePath;
        Bitmap bitmap = BitmapFactory.decodeFile(new File(imagePath).getAbsolutePath());
        BitmapDrawable drawable = new BitmapDrawable(getResources(),bitmap);
        backgroundView.setImageBitmap(null);
        backgroundView .setBackground(drawable);
    }
    /**
     * Click handler for the color swatches, where bgColor1 to bgColor10 map to
     * BackgroundData.colors[0] to [9]. The source is set to COLOR before the switch, so it also
     * changes for the custom swatch, which only opens ColorPickerFragment and leaves the color to
     * onColorSelected. Any other id changes only the source.
     */
    public void applyBackgroundColor(View view) {
        backgroundSource = BackgroundSource.COLOR;
        switch (view.getId()) {

            case R.id.bgColorCustom:
                FragmentManager fm =getSupportFragmentManager();
                ColorPickerFragment cp = new ColorPickerFragment();
                cp.show(fm, "Color Fragment");
                return;
            case R.id.bgColor1:
                backgroundView.setBackgroundColor(BackgroundData.colors[0]);
                break;
            case R.id.bgColor2:
                backgroundView.setBackgroundColor(BackgroundData.colors[1]);
                break;
            case R.id.bgColor3:
                backgroundView.setBackgroundColor(BackgroundData.colors[2]);
                break;
            case R.id.bgColor4:
                backgroundView.setBackgroundColor(BackgroundData.colors[3]);
                break;
            case R.id.bgColor5:
                backgroundView.setBackgroundColor(BackgroundData.colors[4]);
                break;
            case R.id.bgColor6:
                backgroundView.setBackgroundColor(BackgroundData.colors[5]);
                break;

            case R.id.bgColor7:
                backgroundView.setBackgroundColor(BackgroundData.colors[6]);
                break;
            case R.id.bgColor8:
                backgroundView.setBackgroundColor(BackgroundData.colors[7]);
                break;
            case R.id.bgColor9:
                backgroundView.setBackgroundColor(BackgroundData.colors[8]);
                break;
            case R.id.bgColor10:
                backgroundView.setBackgroundColor(BackgroundData.colors[9]);
                break;


        }
    }

    /**
     * The ColorAdjustListener setters forward each slider value unchanged to collageView; warmth
     * is applied through setTemperature.
     */
    @Override
    public void setHue(int maxValue) {
         collageView.setHue(maxValue);
    }

    @Override
    public void setBrightness(int maxValue) {
        collageView.setBrightness(maxValue);
    }

    @Override
    public void setWarmth(int maxValue) {
        collageView.setTemperature(maxValue);
    }

    @Override
    public void setContrast(int maxValue) {
        collageView.setContrast(maxValue);
    }

    @Override
    public void setSaturation(int maxValue) {
        collageView.setSaturation(maxValue);
    }
    /**
     * Applies entry pos of BackgroundData.backgroundPaths. A URL entry starts
     * BackgroundDownloadTask with the URL and pos as a string and shows a notice; onPostExecute
     * applies the image later. A "/data/user" path is decoded as a file, and anything else is
     * opened from the backgrounds/ assets, with open failures only logged.
     */
    @Override
    public void onBackgroundSelected(int pos) {
        backgroundSource = BackgroundSource.BACKGROUND;
        backgroundIndex = pos;
        if(BackgroundData.backgroundPaths.get(pos).contains("http")){

            new BackgroundDownloadTask().execute(BackgroundData.backgroundPaths.get(pos),pos+"");
        }
        if(BackgroundData.backgroundPaths.get(pos).contains("/data/user")){
            backgroundView.setImageBitmap(null);
            Bitmap bitmap = BitmapFactory.decodeFile(BackgroundData.backgroundPaths.get(pos));
            BitmapDrawable drawable = new BitmapDrawable(getResources(),bitmap);


            backgroundView.setBackground(drawable);

        }else if(BackgroundData.backgroundPaths.get(pos).contains("http")){
            Toast.makeText(this, "Downloading start... Please background will apply in a few moment!!!", Toast.LENGTH_SHORT).show();
        }
        else{
            try{
                InputStream stream = getAssets().open("backgrounds/" + BackgroundData.backgroundPaths.get(pos));
                backgroundView.setImageBitmap(null);
                Bitmap bitmap = BitmapFactory.decodeStream(stream);
                stream.close();
                BitmapDrawable drawable = new BitmapDrawable(getResources(),bitmap);
                backgroundView .setBackground(drawable);

            }catch (Exception e){
                Log.e("BackgroundImg",""+e.getMessage());
            }
        }

    }


    /**
     * Downloads one background on a worker thread, caches it as a JPEG under files/Backgrounds,
     * and shows it when done. Its parameters are the URL and its list position as a decimal
     * string, which doInBackground parses back with parseInt.
     */
    class BackgroundDownloadTask extends AsyncTask<String,Void, Bitmap>{
        /**
         * Filled in onPreExecute on the main thread, before doInBackground reads it.
         */
        File cacheDir;
        @Override
        protected Bitmap doInBackground(String... url) {
            String urlPath = url[0];
            int currentPos = Integer.parseInt(url[1]);
            // The cache file is named after the last URL segment, so ".../bg/sky.jpg" gives
            // "sky.jpg".
            String fileName = urlPath.substring(urlPath.lastIndexOf("/") + 1,urlPath.length());

            try{
                URL urlObject = new URL(urlPath);
                HttpURLConnection connection = (HttpURLConnection) urlObject.openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                Bitmap bitmap = BitmapFactory.decodeStream(input);
                input.close();
                connection.disconnect();
                // A single mkdir is enough here because getFilesDir() already exists.
                File file = new File(cacheDir.toString()+"/Backgrounds");
                if(!file.exists()){
                    file.mkdir();
                }

                 File outputFile = new File(file, fileName);
                 // If a file of the same name exists, it is not rewritten and the list entry stays
                 // as the URL.
                 if(!outputFile .exists()){
                     FileOutputStream outputStream = new FileOutputStream(outputFile);
                     bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                     outputStream.flush();
                     outputStream.close();
                     // The shared list is read on the UI thread, so it is written there too.
                     final String localPath = outputFile.getAbsolutePath();
                     runOnUiThread(new Runnable() {
                         @Override
                         public void run() {
                             BackgroundData.backgroundPaths.set(currentPos, localPath);
                         }
                     });
                }


                // When decodeStream gives null, either compress throws and the catch returns null,
                // or, if the file already exists, null is returned directly. In both cases
                // onPostExecute does nothing.
                return bitmap;
            }catch (Exception e){
                Log.e("BackgroundError",(e.getMessage()==null)?"null" : e.getMessage());
                e.printStackTrace();
                return null;
            }



        }

        /**
         * Runs on the main thread. The path update posted with runOnUiThread was queued before
         * doInBackground returned, so it reaches the main thread ahead of this call and refresh()
         * sees the local path.
         */
        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);

            if(bitmap != null){
                Toast.makeText(getApplicationContext(), "Background Successfully Downloaded.",Toast.LENGTH_SHORT).show();
                BitmapDrawable drawable = new BitmapDrawable(getResources(),bitmap);
                backgroundView.setImageBitmap(null);
                backgroundView .setBackground(drawable);
                if(currentFragment instanceof  BackgroundContainerFragment){
                    ((BackgroundContainerFragment)currentFragment).refresh();
                }
            }


        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            cacheDir = getFilesDir();
        }
    }

    // Connectivity check by resolving a public host name
    public boolean isNetworkAvailable(){
            // The result is false only when getByName throws, such as when the name cannot be
            // resolved; a successful lookup returns true. The lookup is network I/O and must run
            // off the main thread, as in the Background tab handler.
            boolean isConnected = false;
            try {

                isConnected = InetAddress.getByName("google.com").equals("");
            }catch (Exception e){
                return false;
            }

            return !isConnected;
    }

    /**
     * Request code 1 with RESULT_OK decodes the picked image through bitmapLoader from its
     * resolved file path and shows it as the background. galleryRequestCode with any Intent puts
     * MainActivity.cutoutBitmap back into collageView. It then selects the tab given by the
     * "tabIndex" extra, 0 if absent, after a 500 ms delay.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On this path data is used without a null check.
        if(resultCode==RESULT_OK && requestCode ==1){
            imagePath = FilePathResolver.getPath(this,data.getData());
            Bitmap bitmap = bitmapLoader.decodeSampledBitmap(this, imagePath, 0);
            BitmapDrawable drawable = new BitmapDrawable(getResources(),bitmap);
            backgroundView .setBackground(drawable);
        }

        if(requestCode ==galleryRequestCode && data!=null){
            collageView.setImageBitmap(MainActivity.cutoutBitmap);
             final int tabIndex = data.getIntExtra("tabIndex",0);
            tabLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // getTabAt returns null for an index outside 0 to 4, and select() would then
                    // throw.
                    tabLayout.getTabAt(tabIndex).select();
                }
            },500);

        }

    }
    /**
     * Back returns to the first tab and closes the activity only from the first tab. super is not
     * called, so fragment transactions added to the back stack are never popped by Back.
     */
    @Override
    public void onBackPressed() {

        if(tabLayout.getSelectedTabPosition()==0){
        this.finish();
        }else {
            tabLayout.getTabAt(0).select();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, which would otherwise throw
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_background);
       collageView = (CollageView) findViewById(R.id.collageView1);

        collageView.setImageBitmap(MainActivity.cutoutBitmap);
        saveButton = (FloatingActionButton) findViewById(R.id.save_image);
        shareImageView = (ImageView) findViewById(R.id.share_Image);
        backgroundView = (ImageView) findViewById(R.id.collageBgView);
        finalImageLayout = (RelativeLayout) findViewById(R.id.finalImage);
        backgroundContainer = (FrameLayout) findViewById(R.id.backgroudnContainer);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        actionMenu = (FloatingActionMenu) findViewById(R.id.saveImage);
        shareMoreButton = (FloatingActionButton) findViewById(R.id.shareMore) ;
        shareFacebookButton = (FloatingActionButton) findViewById(R.id.shareFacebook) ;
        shareInstaButton = (FloatingActionButton) findViewById(R.id.shareInsta);
         bitmapLoader = new BitmapDecoder();

        // The first entry is opened as an asset name. If it is a file path or URL, the open fails
        // and is only logged, leaving the layout's own background.
        if(BackgroundData.backgroundPaths.size()>0){
            try{
                InputStream stream = getAssets().open("backgrounds/" + BackgroundData.backgroundPaths.get(0));
                Bitmap bitmap = BitmapFactory.decodeStream(stream);
                stream.close();
                BitmapDrawable drawable = new BitmapDrawable(getResources(),bitmap);
                backgroundView .setBackground(drawable);

            }catch (Exception e){
                Log.e("BackgroundImg",""+e.getMessage());
            }
        }

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Detaches the tool panel so it is not part of the captured image, then puts it back.
                finalImageLayout.removeView(backgroundContainer);
                actionMenu.close(true);
                saveBitmap(captureView(finalImageLayout));
                // Re-adding appends the container as the last child, so it is drawn above the
                // other children of finalImageLayout.
                finalImageLayout.addView(backgroundContainer);
            }
        });
        // The share buttons pass whichApp 0 for the open chooser, and 2 and 1 for the two fixed
        // target packages in shareImage.
        shareMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareCollage(0);
            }
        });
        shareFacebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareCollage(2);
            }
        });
        shareInstaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareCollage(1);
            }
        });

        shareImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Consuming every touch on the background view keeps events from reaching anything beneath
        // it. The cut-out gets its gestures from CollageTouchListener.
        findViewById(R.id.collageBgView).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        collageView.setOnTouchListener(new CollageTouchListener());
        // These positions 0 to 4 must match the cases in onTabSelected. Adding the first tab
        // selects it before the listener is registered, so no callback fires for it, which is why
        // ColorBalanceFragment is committed by hand below.
        tabLayout.addTab(tabLayout.newTab().setText("Color Balance"));
        tabLayout.addTab(tabLayout.newTab().setText("Background"));
        tabLayout.addTab(tabLayout.newTab().setText("Gallery"));
        tabLayout.addTab(tabLayout.newTab().setText("Bg Color"));
        tabLayout.addTab(tabLayout.newTab().setText("Blur"));

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // currentFragment is not set for this initial fragment.
        transaction.replace(R.id.backgroudnContainer,new ColorBalanceFragment());
        transaction.addToBackStack(null);
        transaction.commit();

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                FragmentTransaction transaction;
                switch (tab.getPosition()){
                    case 0:

                         transaction = getSupportFragmentManager().beginTransaction();
                        currentFragment = new ColorBalanceFragment();
                        transaction.replace(R.id.backgroudnContainer,currentFragment);
                        transaction.addToBackStack(null);
                        transaction.commit();
                        break;
                    case 1:
                         transaction = getSupportFragmentManager().beginTransaction();
                        currentFragment = new BackgroundContainerFragment();
                        transaction.replace(R.id.backgroudnContainer,currentFragment);
                        transaction.addToBackStack(null);
                        transaction.commit();

                        // The connectivity check does a DNS lookup, which Android forbids on the
                        // main thread. It therefore runs on a new thread and posts the dialog back
                        // with runOnUiThread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                if(!isNetworkAvailable()){
                                    // The online backgrounds are loaded once the network is back.
                                    BackgroundContainerFragment fragment = BackgroundContainerFragment.getInstance();
                                    // getInstance can return null, in which case nothing is
                                    // scheduled.
                                    if (fragment != null) fragment.loadWhenOnline(null);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The dialog shows while "showAgainDialog" is true,
                                            // which is also the default when the key has never
                                            // been written.
                                            if(getSharedPreferences(getString(R.string.app_name),MODE_PRIVATE).getBoolean("showAgainDialog",true)){

                                                AlertDialog.Builder builder = new AlertDialog.Builder(BackgroundActivity.this);
                                                View dialogView = getLayoutInflater().inflate(R.layout.dialog_chechbox,null);
                                                CheckBox checkBox = (CheckBox) dialogView.findViewById(R.id.checkbox);

                                                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                                    @Override
                                                    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                                                        // Each toggle writes the preference at once with
                                                        // commit, so ticking the box suppresses the dialog
                                                        // on later visits even if OK is never pressed.
                                                        SharedPreferences.Editor editor = getSharedPreferences(getString(R.string.app_name),MODE_PRIVATE).edit();
                                                        if(checked){
                                                            editor.putBoolean("showAgainDialog",false);
                                                        }else {
                                                            editor.putBoolean("showAgainDialog",true);
                                                        }
                                                        editor.commit();
                                                    }
                                                });
                                                builder.setTitle("Internet Connection");
                                                builder.setView(dialogView);
                                                builder.setMessage("Please connect to internet to download more backgrounds!")
                                                        .setCancelable(true)
                                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int id) {


                                                            }
                                                        });

                                                builder.create().show();
                                            }

                                        }
                                    });
                                }
                            }
                        }).start();

                        break;
                    case 2:
                         transaction = getSupportFragmentManager().beginTransaction();
                        currentFragment = new GalleryFragment();
                        transaction.replace(R.id.backgroudnContainer,currentFragment);
                        transaction.addToBackStack(null);
                        transaction.commit();
                        break;

                    case 3:
                         transaction = getSupportFragmentManager().beginTransaction();
                        currentFragment = new BgColorFragment();
                        transaction.replace(R.id.backgroudnContainer,currentFragment);
                        transaction.addToBackStack(null);
                        transaction.commit();
                        break;



                    // As the last case this needs no break, but a case added after it would need
                    // one here.
                    case 4:
                         transaction = getSupportFragmentManager().beginTransaction();
                        currentFragment = new BlurFragment();
                        transaction.replace(R.id.backgroudnContainer,currentFragment);
                        transaction.addToBackStack(null);
                        transaction.commit();

                }

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });



        // Brightness starts at 127, the value collageView holds before any slider moves.
        // setupMenuAnimation runs last, once actionMenu has been found.
        collageView.setVisibility(View.VISIBLE);
        collageView.setBrightness(127);
        setupMenuAnimation();
    }
}
