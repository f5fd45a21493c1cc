/*
 * Supplies a GridView with one ImageView a cell, showing the drawable resource id held at that
 * position of the list it was given. The list is kept by reference, not copied.
 */
package com.lanrobex.kitchencabinetdesign.Adopter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The grid's adapter: one image a cell, from the drawable ids it is handed.
 */
public class AdopterGridView extends BaseAdapter {
    Context context;
    ArrayList<Integer> data;

    public AdopterGridView(Context context, ArrayList<Integer> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id only stays tied to a design while the list is
        // not reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is a cell the grid hands back for reuse. Only when none is offered is a new
        // ImageView made and laid out, so the setup runs once per view and each later call just
        // swaps the image.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            // The cell fills its column's width and takes its height from the content. With
            // adjustViewBounds set, that height follows the image's aspect ratio.
            imageView.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT, GridView.LayoutParams.WRAP_CONTENT));
            imageView.setAdjustViewBounds(true);
            imageView.setPadding(4, 4, 4, 4);
        }
        imageView.setImageResource(data.get(position));
        return imageView;
    }
}
