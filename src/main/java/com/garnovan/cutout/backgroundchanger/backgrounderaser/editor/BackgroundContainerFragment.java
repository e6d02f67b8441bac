/*
 * Shows background images in one sideways-scrolling row and reports the tapped one to the hosting
 * activity, which must implement BackgroundPickListener. The adapter reads each entry from the
 * shared static BackgroundData.backgroundPaths list and loads it with Glide from a local path, a
 * web URL or the app's assets/backgrounds folder. The static instance field is set in onCreateView
 * and cleared in onDestroy. loadWhenOnline polls for connectivity on a worker thread, then loads
 * online backgrounds on the UI thread and redraws the list 5 seconds later. Tapping a web
 * background checks connectivity off the UI thread before selecting it.
 */
package com.garnovan.cutout.backgroundchanger.backgrounderaser.editor;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garnovan.cutout.backgroundchanger.R;
import com.garnovan.cutout.backgroundchanger.chooser.editor.BackgroundData;
import com.garnovan.cutout.backgroundchanger.chooser.editor.BackgroundPickListener;

import java.net.InetAddress;

/**
 * Shows the background list in a single-span grid backed by the static BackgroundData.backgroundPaths
 * list. The most recently inflated instance is reachable through getInstance.
 */
public class BackgroundContainerFragment extends Fragment {
    /**
     * Root view from onCreateView; onViewCreated looks up the list in this field, not in its own
     * view argument.
     */
    private View view;
    private RecyclerView recyclerView;
    /**
     * Static, so it is shared across every instance of this fragment and outlives any one view.
     */
    private static BackgroundContainerFragment instance;
    /**
     * Stays null until onViewCreated runs.
     */
    private BackgroundAdapter adapter;

    public BackgroundContainerFragment() {
    }

    /**
     * Returns null before any view has been inflated and after onDestroy() runs, so callers must check for
     * null.
     */
    public static BackgroundContainerFragment getInstance() {
        return instance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the shared field whichever fragment set it, so getInstance returns null
        // afterwards even if a newer instance had stored itself.
        instance = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.view = inflater.inflate(R.layout.background_container, (ViewGroup)null);
        // Published on inflation, so getInstance only yields a fragment whose view has been
        // created.
        instance = this;
        return this.view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.recyclerView = (RecyclerView)this.view.findViewById(R.id.backgroundImageView);
        // A grid with span count 1 and horizontal orientation puts every item in a single row that
        // scrolls sideways.
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(this.getActivity(), 1);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        // The same adapter is notified by refresh, by loadWhenOnline and by the click handler's
        // delayed redraw.
        this.adapter = new BackgroundAdapter();
        this.recyclerView.setAdapter(this.adapter);
    }

    // Waits until the network is reachable, then loads the online backgrounds and refreshes the list.
    public void loadWhenOnline(final String url) {
        Thread t = new Thread(new Runnable() {
            public void run() {
                // Polls every 300 ms on a worker thread, until the host resolves or this fragment
                // is detached.
                while(BackgroundContainerFragment.this.getActivity() != null && !BackgroundContainerFragment.this.hasInternetConnection()) {
                    try {
                        Thread.sleep(300L);
                    } catch (Exception e) {
                        Log.e("BackgroundContainer", e.getMessage());
                    }
                }

                // Loading the online backgrounds and refreshing the list both run on the UI
                // thread, while the fragment still has its activity.
                final Activity activity = BackgroundContainerFragment.this.getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        BackgroundData.loadOnlineBackgrounds(activity);
                        // Posting through the list view runs the notify on the UI thread 5000 ms
                        // later; the null check covers an adapter not yet created.
                        BackgroundContainerFragment.this.recyclerView.postDelayed(new Runnable() {
                            public void run() {
                                if(adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }

                            }
                        }, 5000L);
                    }
                });
            }
        });
        t.start();
    }

    // Connectivity check: succeeds when a public host name can be resolved.
    public boolean hasInternetConnection() {
        try {
            return !InetAddress.getByName("google.com").equals("");
        } catch (Exception e) {
            return false;
        }
    }

    public void refresh() {
        // Relies on onViewCreated having already created the adapter.
        this.adapter.notifyDataSetChanged();
    }

    class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.BackgroundViewHolder> {
        public BackgroundAdapter() {
        }

        @Override
        public int getItemCount() {
            // The count is read live from the static list, so changes to that list appear only
            // after a notify call.
            return BackgroundData.backgroundPaths.size();
        }

        @Override
        public void onBindViewHolder(final BackgroundContainerFragment.BackgroundAdapter.BackgroundViewHolder holder, final int position) {
            String url = BackgroundData.backgroundPaths.get(position);
            Uri uri;
            if(url.contains("/data/user")) {
                Glide.with(BackgroundContainerFragment.this.getActivity()).load(url).into(holder.getGalleryImage());
                holder.getDownloadLayout().setVisibility(View.GONE);
            } else if (url.contains("http")) {
                uri = Uri.parse(url);
                Glide.with(BackgroundContainerFragment.this.getActivity()).load(uri).into(holder.getGalleryImage());
                holder.getDownloadLayout().setVisibility(View.VISIBLE);
            } else {
                uri = Uri.parse("file:///android_asset/backgrounds/" + url);
                Glide.with(BackgroundContainerFragment.this.getActivity()).load(uri).into(holder.getGalleryImage());
                holder.getDownloadLayout().setVisibility(View.GONE);
            }

            holder.getGalleryImage().setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // The path is read again at click time, using the position captured when the
                    // row was bound.
                    String path = BackgroundData.backgroundPaths.get(position);
                    // Read here, on the UI thread: the fragment has no activity once its tab is left.
                    final Activity activity = BackgroundContainerFragment.this.getActivity();
                    if(path.startsWith("http")) {
                        (new Thread(new Runnable() {
                            public void run() {
                                if(BackgroundContainerFragment.this.hasInternetConnection()) {
                                    activity.runOnUiThread(new Runnable() {
                                        public void run() {
                                            ((BackgroundPickListener) activity).onBackgroundSelected(position);
                                            // Redraws the list 5000 ms after a web background is
                                            // selected.
                                            holder.getGalleryImage().postDelayed(new Runnable() {
                                                public void run() {
                                                    BackgroundAdapter.this.notifyDataSetChanged();
                                                }
                                            }, 5000L);
                                        }
                                    });
                                } else {
                                    activity.runOnUiThread(new Runnable() {
                                        public void run() {
                                            Toast.makeText(activity, "Please connect to internet to download this background!", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }

                            }
                        })).start();
                    } else {
                        ((BackgroundPickListener)BackgroundContainerFragment.this.getActivity()).onBackgroundSelected(position);
                    }

                }
            });
        }

        @Override
        public BackgroundViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BackgroundViewHolder holder = new BackgroundViewHolder(LayoutInflater.from(BackgroundContainerFragment.this.getActivity()).inflate(R.layout.gallery_image_item, parent, false));
            return holder;
        }

        class BackgroundViewHolder extends RecyclerView.ViewHolder {
            private View itemView;
            private ImageView galleryImage;
            private RelativeLayout downloadLayout;

            public BackgroundViewHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
                this.galleryImage = (ImageView) this.itemView.findViewById(R.id.galleryImageView);
                // This overlay is visible only for rows bound from web URLs.
                this.downloadLayout = (RelativeLayout) this.itemView.findViewById(R.id.downloadImage);
            }

            public RelativeLayout getDownloadLayout() {
                return this.downloadLayout;
            }

            public ImageView getGalleryImage() {
                return this.galleryImage;
            }
        }
    }
}
