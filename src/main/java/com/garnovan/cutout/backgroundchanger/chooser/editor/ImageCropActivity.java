/*
 * Hosts the image crop screen. onCreate reads the image path and orientation from the launching
 * intent, shows a crop fragment in rectangle mode and wires the toolbar buttons. Every preset
 * button rebuilds the crop fragment through showCropFragment, passing the path, orientation and
 * preset name as arguments, and swaps the three preset icons so the chosen one shows its selector
 * drawable. The other buttons forward crop, rotate and flip requests to whichever fragment was
 * created last. All these handlers look up views through a small id-to-view cache.
 */
package com.garnovan.cutout.backgroundchanger.chooser.editor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garnovan.cutout.backgroundchanger.R;
import com.garnovan.cutout.backgroundchanger.ViewIds;

import java.util.HashMap;

public final class ImageCropActivity extends AppCompatActivity {

    private ImageCropFragment cropFragment;
    /**
     * Both defaults are replaced in onCreate before the first fragment is built, since onCreate
     * throws unless the path extra is present.
     */
    private String imagePath = "";
    private int orientation = 90;

    /**
     * Raw map from Integer id to View, created lazily by _$_findCachedViewById.
     */
    private HashMap viewCache;

    // Replaces the crop fragment with a new one using the given preset.
    private final void showCropFragment(CropPreset preset) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A fresh fragment is made on every preset change, and it receives only the path,
        // orientation and preset as arguments.
        this.cropFragment = new ImageCropFragment();
        Bundle bundle = new Bundle();
        bundle.putString("DEMO_PRESET", preset.name());
        bundle.putString("path", this.imagePath);
        bundle.putInt("orientation", this.orientation);
        this.cropFragment.setArguments(bundle);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.container, this.cropFragment);
        // commit is asynchronous, so the new fragment attaches later even though cropFragment
        // already points to it.
        transaction.commit();
    }

    private final void setupClickListeners() {
        _$_findCachedViewById(ViewIds.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The null check covers clicks before the first showCropFragment call; in the
                // shown flow onCreate creates the fragment before attaching any listener.
                if (cropFragment != null) {
                    cropFragment.cropImage();
                }
            }
        });
        _$_findCachedViewById(ViewIds.rotateImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (cropFragment != null) {
                    cropFragment.rotateImage();
                }
            }
        });
        _$_findCachedViewById(ViewIds.flipVertical).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (cropFragment != null) {
                    cropFragment.flipVertical();
                }
            }
        });
        _$_findCachedViewById(ViewIds.flipHorizontal).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (cropFragment != null) {
                    cropFragment.flipHorizontal();
                }
            }
        });
        _$_findCachedViewById(ViewIds.cropCustom).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Each preset handler sets all three icons, not just the chosen one, so exactly
                // one shows its selector drawable after any sequence of clicks.
                showCropFragment(CropPreset.CUSTOMIZED_OVERLAY);
                ((ImageView) _$_findCachedViewById(ViewIds.cropCustom)).setImageResource(R.drawable.crop_custom_selector);
                ((ImageView) _$_findCachedViewById(ViewIds.cropCircle)).setImageResource(R.drawable.crop_circular);
                ((ImageView) _$_findCachedViewById(ViewIds.cropRectangle)).setImageResource(R.drawable.zrop_rectangle);
            }
        });
        _$_findCachedViewById(ViewIds.cropCircle).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                showCropFragment(CropPreset.CIRCULAR);
                ((ImageView) _$_findCachedViewById(ViewIds.cropCustom)).setImageResource(R.drawable.crop_custom);
                ((ImageView) _$_findCachedViewById(ViewIds.cropCircle)).setImageResource(R.drawable.crop_circular_selector);
                ((ImageView) _$_findCachedViewById(ViewIds.cropRectangle)).setImageResource(R.drawable.zrop_rectangle);
            }
        });
        _$_findCachedViewById(ViewIds.cropRectangle).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                showCropFragment(CropPreset.RECT);
                ((ImageView) _$_findCachedViewById(ViewIds.cropCustom)).setImageResource(R.drawable.crop_custom);
                ((ImageView) _$_findCachedViewById(ViewIds.cropCircle)).setImageResource(R.drawable.crop_circular);
                ((ImageView) _$_findCachedViewById(ViewIds.cropRectangle)).setImageResource(R.drawable.zrop_rectangle_selector);
            }
        });
    }

    // Looks up a view by id, caching the result.
    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A null result from findViewById is stored too, but since get then returns null it is
        // looked up again on the next call.
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, which is why it comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_image_crop);
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // A missing extras bundle or path ends in the NullPointerException below, so callers must
        // supply path.
        String string = extras != null ? extras.getString("path") : null;
        if (string != null) {
            this.imagePath = string;
            Intent intent2 = getIntent();
            Bundle extras2 = intent2.getExtras();
            // getInt returns 0 when the orientation key is absent, so a missing orientation
            // becomes 0 rather than the default 90.
            Integer valueOf = extras2 != null ? Integer.valueOf(extras2.getInt("orientation")) : null;
            if (valueOf != null) {
                this.orientation = valueOf.intValue();
                ((ImageView) _$_findCachedViewById(ViewIds.cropCustom)).setImageResource(R.drawable.crop_custom);
                ((ImageView) _$_findCachedViewById(ViewIds.cropCircle)).setImageResource(R.drawable.crop_circular);
                ((ImageView) _$_findCachedViewById(ViewIds.cropRectangle)).setImageResource(R.drawable.zrop_rectangle_selector);
                showCropFragment(CropPreset.RECT);
                setupClickListeners();
                return;
            }
            throw new NullPointerException();
        }
        throw new NullPointerException();
    }
}
