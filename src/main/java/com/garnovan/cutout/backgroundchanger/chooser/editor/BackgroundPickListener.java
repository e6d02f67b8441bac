package com.garnovan.cutout.backgroundchanger.chooser.editor;

/** What the editor's panels report to the editor. */
public interface BackgroundPickListener {
    /** Blurs the background (which 0) or the cutout (which 1) by the given radius. */
    void onBlurChanged(float radius, int which);

    void onGalleryImageSelected(String imagePath);

    /** The position in BackgroundData.backgroundPaths. */
    void onBackgroundSelected(int position);
}
