/*
 * Binds a list of recommended apps to RecyclerView rows inflated from row_recommend.
 * onCreateViewHolder inflates a row and MyViewHolder looks up its five views once.
 * onBindViewHolder then fills those views from the ModelAdList at the row's position each time the
 * row is reused. The row image is fetched by URL through the shared ImageLoader instance, so its
 * configuration comes from wherever that instance was set up.
 */
package com.lanrobex.kitchencabinetdesign.Adopter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrobex.kitchencabinetdesign.Model.ModelAdList;
import com.lanrobex.kitchencabinetdesign.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * The recommended apps' list: one row an app, with its title, image, downloads, rating and size.
 */
public class AdopterRecommened extends RecyclerView.Adapter<AdopterRecommened.MyViewHolder> {
    ArrayList<ModelAdList> data;
    Context context;

    public AdopterRecommened(ArrayList<ModelAdList> data, Context context) {
        this.data = data;
        this.context = context;
    }

    /**
     * Caches the row's view lookups, so findViewById runs once per inflated row rather than on
     * every bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title, numberofdwonload, rating, size;
        ImageView image;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            numberofdwonload = view.findViewById(R.id.numberofdwonload);
            rating = view.findViewById(R.id.rating);
            size = view.findViewById(R.id.size);
            image = view.findViewById(R.id.image);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params without adding it. The RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.row_recommend, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ModelAdList modelAdList = data.get(position);
        holder.title.setText(modelAdList.getTitle());
        // All four fields are Strings in the model, so they are set as text. For example, a rating
        // stored as the JSON number 4.5 arrives here as the string "4.5".
        holder.numberofdwonload.setText(modelAdList.getNumberofdwonload());
        holder.rating.setText(modelAdList.getRating());
        holder.size.setText(modelAdList.getSize());
        // The image loads in the background and is set on this ImageView when ready, so the row
        // can appear before its picture does.
        ImageLoader.getInstance().displayImage(modelAdList.getImageurl(), holder.image);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
