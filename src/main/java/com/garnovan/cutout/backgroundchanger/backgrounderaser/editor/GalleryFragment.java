/*
 * Shows images from the shared static BackgroundData.galleryImages list in one sideways-scrolling
 * row. Tapping an image passes its path to the hosting activity through
 * BackgroundPickListener.onGalleryImageSelected. onViewCreated attaches the adapter and then calls
 * BackgroundData.loadGalleryImages, but only while the list is empty. Because the list is static,
 * paths loaded once are reused when the fragment is created again. Each row loads its file with
 * Glide as a center-cropped file URI.
 */
package com.garnovan.cutout.backgroundchanger.backgrounderaser.editor;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import com.garnovan.cutout.backgroundchanger.R;
import com.garnovan.cutout.backgroundchanger.chooser.editor.BackgroundData;
import com.garnovan.cutout.backgroundchanger.chooser.editor.BackgroundPickListener;

import java.io.File;

public class GalleryFragment extends Fragment {
    private View view;
    private RecyclerView recyclerView;


    public GalleryFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the fragment manager adds the returned view to the
        // container.
        this.view = inflater.inflate(R.layout.fragment_gallery_image, container, false);
        return this.view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.recyclerView = (RecyclerView)this.view.findViewById(R.id.galleryImageView);
        // A grid with span count 1 and horizontal orientation gives a single row that scrolls
        // sideways.
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(this.getActivity(), 1);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is attached before the list may be filled below and is not notified here.
        this.recyclerView.setAdapter(new GalleryFragment.GalleryAdapter());
        // Loads only when the static list is empty, so entries already present are not loaded
        // again.
        if(BackgroundData.galleryImages.isEmpty()) {
            BackgroundData.loadGalleryImages(this.getActivity());
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        this.getContext();
    }


    class GalleryAdapter extends RecyclerView.Adapter<GalleryFragment.GalleryAdapter.GalleryViewHolder> {
        public GalleryAdapter() {
        }

        @Override
        public int getItemCount() {
            // The count is read live from the static list on each call.
            return BackgroundData.galleryImages.size();
        }

        @Override
        public void onBindViewHolder(GalleryFragment.GalleryAdapter.GalleryViewHolder holder, final int position) {
            Uri uri = Uri.fromFile(new File(BackgroundData.galleryImages.get(position)));
            RequestManager requestManager = Glide.with(GalleryFragment.this.getActivity());
            // Sets center-crop as a default on the request manager that Glide.with returns for
            // this activity, so it applies to loads made through that manager.
            requestManager.applyDefaultRequestOptions(new RequestOptions().centerCrop());
            requestManager.load(uri).into(holder.getGalleryImage());
            holder.getGalleryImage().setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ((BackgroundPickListener)GalleryFragment.this.getActivity()).onGalleryImageSelected(BackgroundData.galleryImages.get(position));
                }
            });
        }

        @Override
        public GalleryFragment.GalleryAdapter.GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Uses the same item layout as the background list, but only the image view is looked
            // up.
            GalleryFragment.GalleryAdapter.GalleryViewHolder holder = new GalleryFragment.GalleryAdapter.GalleryViewHolder(LayoutInflater.from(GalleryFragment.this.getActivity()).inflate(R.layout.gallery_image_item, parent, false));
            return holder;
        }

        class GalleryViewHolder extends RecyclerView.ViewHolder {
            private View itemView;
            private ImageView galleryImage;

            public GalleryViewHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
                this.galleryImage = (ImageView)this.itemView.findViewById(R.id.galleryImageView);
            }

            public ImageView getGalleryImage() {
                return this.galleryImage;
            }
        }
    }
}
