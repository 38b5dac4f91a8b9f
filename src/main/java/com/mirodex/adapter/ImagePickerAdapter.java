/*
 * Shows image paths in a grid through CommonAdapter and lets the user tick photos. Ticks are kept
 * per PhotoPack, so switching between packs keeps each pack's choices. selectedPhotos is always
 * the inner map of the current pack inside selectedByPack, so a checkbox change updates that
 * pack's entry in place. getSelectedPaths flattens every pack's selections, in insertion order,
 * into one array.
 */
package com.mirodex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.mirodex.R;
import com.mirodex.bean.PhotoPack;
import com.mirodex.view.editor.SEImageLoader;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ImagePickerAdapter extends CommonAdapter<String> {
    private SEImageLoader imageLoader;
    private Map<Integer, String> selectedPhotos;// Map<位置, 图片路径>
    private Map<PhotoPack, Map<Integer, String>> selectedByPack;
    private PhotoPack photoPack;

    public ImagePickerAdapter(Context context, List<String> data, int layoutId, PhotoPack photoPack) {
        super(context, data, layoutId);
        imageLoader = SEImageLoader.getInstance(3, SEImageLoader.Type.LIFO);
        this.photoPack = photoPack;
        this.selectedPhotos = new LinkedHashMap<>();
        this.selectedByPack = new LinkedHashMap<>();
        this.selectedByPack.put(photoPack, selectedPhotos);
    }

    @Override
    public void convert(ViewHolder holder, final String path, final int position) {
        ImageView imageView = holder.<ImageView>findView(R.id.iv_photo);
        final CheckBox checkBox = holder.<CheckBox>findView(R.id.checkbox);
        // The empty-photo image is set first, so a recycled cell does not show its previous
        // picture while the new path loads.
        imageView.setImageResource(R.mipmap.icon_empty_photo);
        imageLoader.loadImage(path, imageView);
        // The listener reads position and image view from these tags, which each bind overwrites
        // for the cell's current content.
        checkBox.setTag(R.id.tag_position, position);
        checkBox.setTag(R.id.tag_photo, imageView);
        // The listener is replaced before setChecked below. Restoring the checked state of a
        // recycled cell therefore runs this new listener, which reapplies or clears the darkening
        // filter for the current position and path. The old listener, tied to a stale path, is
        // never called.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int position = (int) buttonView.getTag(R.id.tag_position);
                ImageView photo = (ImageView) buttonView.getTag(R.id.tag_photo);

                if (isChecked) {
                    selectedPhotos.put(position, path);
                    photo.setColorFilter(Color.parseColor("#66000000"));
                } else {
                    selectedPhotos.remove(position);
                    photo.setColorFilter(null);
                }
            }
        });

        // A cell is ticked only if the current pack's map holds this exact path at this position;
        // a position ticked in another pack stays unticked here.
        checkBox.setChecked(path.equals(selectedPhotos.get(position)));
    }


    /**
     * The outgoing pack's entry is dropped only when it holds no selections, so getSelectedByPack
     * keeps packs that have ticks plus the current one. The incoming pack's map is then reused, or
     * created when missing. Switching to the pack already shown keeps its map, even if it is
     * empty.
     */
    public void switchPack(PhotoPack pack) {
        if(this.photoPack != pack && selectedByPack.get(photoPack) != null && selectedByPack.get(photoPack).isEmpty()) {
            selectedByPack.remove(photoPack);
        }
        this.selectedPhotos = selectedByPack.get(pack);
        if(this.selectedPhotos == null) {
            this.selectedPhotos = new LinkedHashMap<>();
            selectedByPack.put(pack, this.selectedPhotos);
        }
        this.photoPack = pack;
    }

    /**
     * Returns the adapter's own map, so changes made by the caller also change the adapter's
     * selection state.
     */
    public Map<PhotoPack, Map<Integer, String>> getSelectedByPack() {
        return selectedByPack;
    }

    public String[] getSelectedPaths() {
        List<String> paths = new ArrayList<>();
        for(Map.Entry<PhotoPack, Map<Integer, String>> entry: selectedByPack.entrySet()) {
            for(Map.Entry<Integer, String> entry1: entry.getValue().entrySet()) {
                paths.add(entry1.getValue());
            }
        }
        String[] pathArray = new String[paths.size()];
        paths.toArray(pathArray);
        return pathArray;
    }

}
